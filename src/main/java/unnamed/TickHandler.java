/*
 * Handler that reposts a new message to itself one second after handling each one, so a single
 * message starts a repeating one-second tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TickHandler
		extends Handler
{
	TickHandler( final Looper looper )
	{
		super( looper );
	}

	@Override
	public void handleMessage( final Message msg )
	{
		sendMessageDelayed( obtainMessage(), 1000 );
	}
}
