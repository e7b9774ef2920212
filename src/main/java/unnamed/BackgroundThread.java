/*
 * Runs a given Runnable on a thread that first lowers itself to Android background priority.
 */
package unnamed;

import android.os.Process;

class BackgroundThread extends Thread
{
	public BackgroundThread( final Runnable r )
	{
		super( r );
	}

	@Override
	public void run()
	{
		Process.setThreadPriority( Process.THREAD_PRIORITY_BACKGROUND );
		super.run();
	}
}
