/*
 * A one-method callback interface: implementers supply refresh(), which takes and returns nothing.
 */
package unnamed;

interface RefreshHost {
	public void refresh();
}
