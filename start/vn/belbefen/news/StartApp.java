package vn.belbefen.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppState;
import unnamed.MainFragment;
import vn.vinaphone.spc.R;

/**
 * The start, not a test: runs the app under Robolectric (its host here) as a phone's launcher
 * would, against the stub server, prints what the home screen and the side menu show and draws
 * the home screen to target/start.png. mvn test leaves it out; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		NewsServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		for (int i = 0; i < 100 && (AppState.featuredList.isEmpty() || AppState.categories.isEmpty()); i++)
			run(100);
		// the images
		run(2000);

		System.out.println("== Home");
		ListView list = (ListView) MainFragment.mainView.findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println("row " + i + ":" + texts(list.getAdapter().getView(i, null, list)));
		System.out.println("== Side menu");
		System.out.println(texts(MainActivity.menuLayout));

		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Drawn to target/start.png");
	}

	/** Lets answers from the server's threads reach the main looper for about ms milliseconds. */
	static void run(int ms) throws InterruptedException {
		for (int t = 0; t < ms; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().length() > 0 ? " [" + ((TextView) v).getText() + "]" : "";
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE)
					s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}
}
