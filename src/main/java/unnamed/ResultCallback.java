/*
 * Single-method listener through which requests report completion: the request id on success, or
 * -1 when no body came back or some parsers fail.
 */
package unnamed;

public interface ResultCallback {
	public void onResult(int code);
}
