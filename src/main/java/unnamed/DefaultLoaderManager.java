/*
 * Holds a single static debug switch that starts out false.
 */
package unnamed;

class DefaultLoaderManager {
	static boolean debug = false;
}
