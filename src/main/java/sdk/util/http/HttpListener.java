/*
 * Callback that receives a response body, or exception text on failure.
 */
package sdk.util.http;

public interface HttpListener {
	public void OnResponse(String response,String exception);
}
