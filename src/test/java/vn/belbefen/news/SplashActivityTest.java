/*
 * Checks how SplashActivity starts both online and offline. Online, it opens MainActivity after
 * about seven seconds of looper time and finishes. Offline, it shows a close/reload dialog, and
 * reload keeps retrying until the network is back. Connectivity is faked by setting or clearing
 * the shadow's active network.
 */
package vn.belbefen.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppTestBase;
import vn.vinaphone.spc.R;

public class SplashActivityTest extends AppTestBase {
	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	static void setOnline(boolean online) {
		shadowOf(connectivity()).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * getNextStartedActivity removes the intent from Robolectric's queue, so a started activity is
	 * reported as true only once.
	 */
	static boolean startedMain(SplashActivity s) {
		Intent next = shadowOf(s).getNextStartedActivity();
		return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
	}

	@Test
	public void onlineSplashOpensMainAfterSevenSeconds() {
		setOnline(true);
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(s.findViewById(R.id.table) instanceof ImageView);
		// 6.9 s of looper time is too short and 7.1 s in total is enough, which pins the delay
		// between those two values.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
		assertFalse(startedMain(s));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(startedMain(s));
		assertTrue(s.isFinishing());
	}

	@Test
	public void offlineSplashOffersCloseAndReloadWhichRetriesUntilOnline() throws Exception {
		setOnline(false);
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Đóng", ((TextView) d.findViewById(R.id.btn1)).getText().toString());
		assertEquals("Tải lại", ((TextView) d.findViewById(R.id.btn2)).getText().toString());
		d.findViewById(R.id.btn2).performClick();
		assertFalse(d.isShowing());
		// These are real sleeps, not looper idling. Once online, the loop gives the retry at most
		// 80 × 100 ms = 8 s and stops as soon as the splash is finishing.
		Thread.sleep(1500);
		assertFalse(startedMain(s));
		setOnline(true);
		for (int i = 0; i < 80 && !s.isFinishing(); i++)
			Thread.sleep(100);
		assertTrue(startedMain(s));

		s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// No looper time has passed on this splash, so its timer has not fired. Main starts here
		// only through btn2 of the showMessage dialog.
		assertFalse(startedMain(s));
		s.showMessage("Thông báo", "x");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
		assertTrue(startedMain(s));
		assertTrue(s.isFinishing());
	}
}
