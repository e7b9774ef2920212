/*
 * Calls ActivityManager.getLargeMemoryClass, an API 11 method, behind a TargetApi marker; the
 * result is in megabytes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;

@TargetApi( 11 )
class MemoryClassHelper
{
	static int getLargeMemoryClass( ActivityManager activityManager )
	{
		return activityManager.getLargeMemoryClass();
	}
}
