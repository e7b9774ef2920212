/*
 * Wraps one SharedPreferences file named vas_prefs. Each put writes a single key and commits it at
 * once, and each get returns the stored value or the default the caller passes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved values of the app, all in one private SharedPreferences file.
 */
public class PrefsHelper {
	static SharedPreferences getPrefs(Context ctx) {
		return ctx.getSharedPreferences("vas_prefs", Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value, Context ctx) {
		// commit() writes synchronously before returning, so a read right after sees the value.
		getPrefs(ctx).edit().putString(key, value).commit();
	}

	public static void putInt(String key, int value, Context ctx) {
		getPrefs(ctx).edit().putInt(key, value).commit();
	}

	public static String getString(String key, Context ctx, String defValue) {
		return getPrefs(ctx).getString(key, defValue);
	}

	public static int getInt(String key, Context ctx, int defValue) {
		return getPrefs(ctx).getInt(key, defValue);
	}
}
