/*
 * Static helpers shared across screens. Two of them look up categories by scanning the shared
 * AppState.categories list. Others size views from the screen width, convert dp to pixels, check
 * connectivity, and test phone-number prefixes and lengths.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class AppUtils {

	/**
	 * Linear scan that returns the first category whose id matches, or an empty string when none
	 * does.
	 */
	public static String getNameById(int id) {
		for (int i = 0; i < AppState.categories.size(); i++) {
			if (AppState.categories.get(i).categoryId == id) {
				return AppState.categories.get(i).name;
			}
		}
		return "";
	}

	/**
	 * Compares against friendlyUrl, not the display name, and returns -1 when nothing matches.
	 */
	public static int getIdByName(String name) {
		for (int i = 0; i < AppState.categories.size(); i++) {
			if (AppState.categories.get(i).friendlyUrl.equals(name)) {
				return AppState.categories.get(i).categoryId;
			}
		}
		return -1;
	}

	@SuppressWarnings("deprecation")
	public static float getScreenWidth(Activity con) {
		return con.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static void setViewHeightByRatio(View view, float w, float h,
			Context con) {
		// The Context must be an Activity, or this cast throws.
		float screenWidth = getScreenWidth((Activity) con);
		// Example: w=1, h=9 on a 1080 px wide screen gives 1 * 1080 * 9 / 16 = 607.5, so the
		// height is truncated to 607 px (a 16:9 box).
		float height = w * screenWidth * h / 16.0f;
		view.getLayoutParams().height = (int) height;
		view.invalidate();
	}

	public static float dpToPx(Context ctx, float dp) {
		return ctx.getResources().getDisplayMetrics().density * dp;
	}

	/**
	 * A missing service or any exception is caught and reported as not connected.
	 */
	public static boolean isNetworkConnected(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null
					&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns 0 for a 10–11 character string starting with "0", or a 10–12 character string
	 * starting with "84"; anything else gives -2.
	 */
	public static int validatePhoneNumber(String number) {
		if ((number.length() >= 10 && number.startsWith("0")
				&& number.length() < 12)
				|| (number.length() >= 10 && number
						.startsWith("84") && number.length() < 13)) {

			return 0;
		} else {
			return -2;
		}
	}
}
