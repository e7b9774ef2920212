package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

/**
 * Starts the stub server and forgets what earlier tests left in it and in the app's static state.
 * Requests wait in a queue that idle() runs once the main looper has nothing left, so answers
 * come after the screen's own pending work, as they do over a network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String NUMBER = "84912345678";
	protected static final List<Runnable> requests = new ArrayList<Runnable>();
	protected static int sent;

	@Before
	public void resetState() {
		NewsServer.start();
		NewsServer.reset();
		requests.clear();
		sent = 0;
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			sent++;
			requests.add(r);
		});
		AppState.msisdn = null;
		AppState.inputMsisdn = null;
		AppState.hasMsisdn = false;
		AppState.subscribed = false;
		AppState.registered = false;
		AppState.dailySmsEnabled = false;
		AppState.message = null;
		AppState.currentCatId = 0;
		AppState.searchResults.clear();
		MainActivity.isAnimating = false;
	}

	protected static MainActivity startMain() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return a;
	}

	/** The main screen switched to screen index, with the requests that sends answered. */
	protected static MainActivity startOn(int index) {
		MainActivity a = startMain();
		a.switchFragment(index, null);
		idle();
		return a;
	}

	/** A number the app finds saved today, made paid first when asked. */
	protected static void rememberLogin(boolean paid) {
		if (paid)
			NewsServer.markPaid(NUMBER);
		Context c = RuntimeEnvironment.getApplication();
		PrefsHelper.putString("vas_msisdn", NUMBER, c);
		PrefsHelper.putInt("day_identity", new BaseFragment().getDayIdentity(), c);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		while (!requests.isEmpty()) {
			requests.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the action bar's slide animations run to their end. */
	protected static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	protected static void click(View v) {
		v.performClick();
		idle();
	}

	protected static void pressEnter(View field, String text) {
		((EditText) field).setText(text);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	protected static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	protected static String screen(MainActivity a) {
		return a.getCurrentFragmentTag();
	}

	/** The view of the screen that shows now. */
	protected static View view(MainActivity a) {
		return a.getCurrentFragment().getView();
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The text of the latest message dialog (dialog_message1 or dialog_message2). */
	protected static String dialogText() {
		return text(dialog().findViewById(R.id.content));
	}
}
