/*
 * Thread factory whose threads each run their task at background priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class BackgroundThreadFactory implements ThreadFactory
{
	@Override
	public Thread newThread( final Runnable r )
	{
		return new BackgroundThread( r );
	}
}
