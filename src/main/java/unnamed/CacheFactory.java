package unnamed;

import android.content.Context;

class CacheFactory
{
	/**
	 * The one place that picks the Cache implementation; each call builds a new DefaultCache.
	 */
	static Cache createCache( Context context )
	{
		return new DefaultCache( context );
	}
}
