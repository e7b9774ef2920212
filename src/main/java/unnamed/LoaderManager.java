/*
 * Abstract contract for managing loaders by integer id (init, restart, destroy, lookup). setDebug
 * writes the static debug flag on DefaultLoaderManager, and isRetaining reports false unless
 * overridden.
 */
package unnamed;

import android.app.LoaderManager.LoaderCallbacks;
import android.content.Loader;
import android.os.Bundle;

public abstract class LoaderManager {

	public static void setDebug(boolean debug) {
		DefaultLoaderManager.debug = debug;
	}

	public boolean isRetaining() {
		return false;
	}

	public abstract Loader initLoader(int id, Bundle args, LoaderCallbacks callback);

	public abstract Loader restartLoader(int id, Bundle args, LoaderCallbacks callback);

	public abstract void destroyLoader(int id);

	public abstract Loader getLoader(int id);

}
