/*
 * Drives MainActivity through the base-class helpers and checks back navigation, the logo, bars
 * hiding on scroll, referrer and tracker logging, dialogs and SMS result toasts. Screens are named
 * by the numbers given to startOn and switchFragment, and screen(a) reports the current one as a
 * string, so "2" is the screen that both the logo and the back stack end on. Trackers and
 * receivers write to the log, so several checks read ShadowLog.
 */
package vn.belbefen.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppTestBase;
import unnamed.TrackerType;
import vn.belbefen.news.views.MyListView;
import vn.belbefen.news.views.MyScrollView;
import vn.belbefen.news.views.MyWebView;
import vn.vinaphone.spc.R;

public class MainActivityTest extends AppTestBase {
	/**
	 * True only when the action bar and the qc view are both visible, so a state with just one of
	 * them shown counts as hidden.
	 */
	static boolean barsShown(MainActivity a) {
		return a.findViewById(R.id.action_bar).getVisibility() == View.VISIBLE
				&& a.findViewById(R.id.qc).getVisibility() == View.VISIBLE;
	}

	/**
	 * Matches text as a substring of any message under tag. ShadowLog keeps entries until it is
	 * cleared, so a match may come from any earlier step in the same test.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				return true;
		return false;
	}

	@Test
	public void backWarnsAtTheRootAndOtherwisePopsOneScreen() {
		// Starting on 9 and switching to 7 gives a stack that back unwinds one screen at a time:
		// first to 9, then to 2.
		MainActivity a = startOn(9);
		a.switchFragment(7, null);
		idle();
		a.onBackPressed();
		idle();
		assertEquals("9", screen(a));
		a.onBackPressed();
		idle();
		assertEquals("2", screen(a));
		// At screen 2, back no longer pops a screen: it only shows the exit toast, and the
		// activity keeps running.
		a.onBackPressed();
		assertEquals("Nhấn thêm 1 lần nữa để thoát", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void logoGoesHomeUnlessHomeShows() {
		MainActivity a = startMain();
		// Tapping the logo while home already shows must not add a back-stack entry, so the count
		// stays 0.
		click(a.findViewById(R.id.img_logo));
		assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
		a.switchFragment(9, null);
		idle();
		click(a.findViewById(R.id.img_logo));
		assertEquals("2", screen(a));
	}

	@Test
	public void scrollingDownHidesTheBarsAndUpShowsThem() {
		MainActivity a = startMain();
		AbsListView list = new MyListView(a);
		// Reads AbsListView's private listener field, so the test only sees a listener that
		// MyListView set through setOnScrollListener.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// The arguments are first visible item, visible count and total count. Moving the first
		// visible item from the top to 3 is expected to hide both bars.
		scroll.onScroll(list, 3, 2, 10);
		settle();
		assertFalse(barsShown(a));
		// Going back to first item 2 with 8 of 10 rows visible still leaves the bars hidden.
		scroll.onScroll(list, 2, 8, 10);
		settle();
		assertFalse(barsShown(a));
		// The bars come back only after two calls in which the first visible item falls, from 5 to
		// 4.
		scroll.onScroll(list, 5, 2, 10);
		scroll.onScroll(list, 4, 2, 10);
		settle();
		assertTrue(barsShown(a));

		// A 2000-pixel child inside a 400-pixel-high view leaves room to scroll. The view is
		// measured and laid out by hand because it is never attached to a window.
		MyScrollView page = new MyScrollView(a);
		View content = new View(a);
		content.setMinimumHeight(2000);
		page.addView(content);
		page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, 320, 400);
		// onScrollChanged is protected, hence the reflective call. A new top of 10 against an old
		// top of 0 is a 10-pixel scroll down, which should hide the bars again.
		ReflectionHelpers.callInstanceMethod(page, "onScrollChanged", ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(int.class, 10), ReflectionHelpers.ClassParameter.from(int.class, 0),
				ReflectionHelpers.ClassParameter.from(int.class, 0));
		settle();
		assertFalse(barsShown(a));

		MyWebView web = new MyWebView(a);
		// Lifting a finger on the web view (ACTION_UP at 0,0) is expected to show the bars.
		web.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		settle();
		assertTrue(barsShown(a));
	}

	@Test
	public void installReferrerReachesTheThreeTrackersOnly() {
		// Sent through the application, so every receiver registered for this action gets it.
		// Idling the main looper delivers the broadcast before the logs are read.
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
		RuntimeEnvironment.getApplication().sendBroadcast(referrer);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("CampaignTrackingReceiver", "utm_source=test"));
		assertTrue(logged("MultipleInstallReceiver", "utm_source=test"));
		assertTrue(logged("AppsFlyerLib", "utm_source=test"));
		// Clearing the log stops the AppsFlyerLib line from the first broadcast from counting
		// below.
		ShadowLog.clear();
		// Receiver is called directly with a different action. The empty AppsFlyerLib log shows
		// that the test expects it to forward only install-referrer intents.
		new Receiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("other").putExtra("referrer", "x"));
		assertTrue(ShadowLog.getLogsForTag("AppsFlyerLib").isEmpty());
	}

	@Test
	public void eachScreenSwitchSendsAScreenViewOnOneTrackerPerType() {
		MainActivity a = startMain();
		a.switchFragment(9, null);
		// Tracker logs its id, the hit type and the screen name, so these are the screen views for
		// the start screen and for the switch to 9.
		assertTrue(logged("Tracker", "screenview 2"));
		assertTrue(logged("Tracker", "screenview 9"));
		MyApplication app = (MyApplication) a.getApplication();
		// Trackers are cached per type: two requests for the app tracker give one instance, while
		// two different types give different ones.
		assertSame(app.getTracker(TrackerType.APP_TRACKER), app.getTracker(TrackerType.APP_TRACKER));
		assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));
	}

	@Test
	public void messageAndChoiceDialogsShowTheirTextAndCloseOnTap() {
		MainActivity a = startMain();
		a.showMessageDialog("Xin chào");
		Dialog d = dialog();
		assertEquals("Xin chào", dialogText());
		click(d.findViewById(R.id.close));
		assertFalse(d.isShowing());
		// The dialog is fetched again after each new show instead of reusing d, so the checks
		// apply to the newest dialog.
		a.showMessageDialog("Lần nữa");
		click(dialog().findViewById(R.id.rl_content));
		assertFalse(dialog().isShowing());

		// The choice dialog is reached through MainActivity's static home fragment. Its second
		// argument is the text shown, and btn1 or a tap on the content area closes it.
		MainActivity.homeFragment.showChoiceDialog("Thông báo", "Chọn", 0, 2);
		d = dialog();
		assertEquals("Chọn", dialogText());
		click(d.findViewById(R.id.btn1));
		assertFalse(d.isShowing());
		MainActivity.homeFragment.showChoiceDialog("Thông báo", "Chọn", 0, 2);
		click(dialog().findViewById(R.id.rl_content));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void packageScreenShowsItsLayout() {
		MainActivity a = startOn(7);
		assertEquals("7", screen(a));
		assertTrue(view(a) instanceof RelativeLayout);
	}

	@Test
	public void smsResultsShowTheirToastOthersNone() {
		MainActivity a = startMain();
		// With request code 0, Activity.RESULT_OK and each SmsManager error code map to one fixed
		// toast text.
		a.onActivityResult(0, Activity.RESULT_OK, null);
		assertEquals("OK", toast());
		a.onActivityResult(0, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		assertEquals("Generic Failure", toast());
		a.onActivityResult(0, SmsManager.RESULT_ERROR_RADIO_OFF, null);
		assertEquals("Radio Off", toast());
		a.onActivityResult(0, SmsManager.RESULT_ERROR_NULL_PDU, null);
		assertEquals("Null Pdu", toast());
		// Comparing toast counts before and after shows that another request code, or an unknown
		// result such as 99, shows no toast.
		int shown = ShadowToast.shownToastCount();
		a.onActivityResult(1, Activity.RESULT_OK, null);
		a.onActivityResult(0, 99, null);
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
