package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vn.belbefen.news.MainActivity;

/**
 * Starts the stub server, forgets what earlier tests left in it and in the app's static state,
 * and runs each request in the calling thread so that an idle main looper has every answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Before
	public void resetState() {
		NewsServer.start();
		NewsServer.reset();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppState.msisdn = null;
		AppState.inputMsisdn = null;
		AppState.hasMsisdn = false;
		AppState.subscribed = false;
		AppState.registered = false;
		AppState.dailySmsEnabled = false;
		AppState.message = null;
		AppState.currentCatId = 0;
		MainActivity.isAnimating = false;
	}

	static MainActivity startMain() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return a;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View v) {
		v.performClick();
		idle();
	}

	static void pressEnter(View field, String text) {
		((EditText) field).setText(text);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
