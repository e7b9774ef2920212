package unnamed;

import android.content.Context;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;

class CacheFactory
{
	/**
	 * The one place that picks the Cache implementation; each call builds a new LruCache.
	 */
	static Cache createCache( Context context )
	{
		return new LruCache( context );
	}
}
