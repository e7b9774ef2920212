/*
 * Calls Bitmap.getByteCount, an API 12 method, behind a TargetApi marker.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

@TargetApi( 12 )
class BitmapHelper
{
	static int getByteCount( Bitmap bitmap )
	{
		return bitmap.getByteCount();
	}
}
