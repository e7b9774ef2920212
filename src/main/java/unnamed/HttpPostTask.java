/*
 * Runs one form-encoded POST off the main thread, then routes the body, on the main thread, to the
 * ResponseParser method that matches its request type. doInBackground calls sendPost with the URL
 * passed to execute and gets back the body text, or null on any failure; onPostExecute hands that
 * result to deliverResult. Each instance carries the request type, the callback, the parameter
 * list and, for paged requests, the page number supplied by ApiClient. As an AsyncTask, an
 * instance can be executed only once.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpPostTask extends AsyncTask<String, Void, String> {
	int requestType;
	/**
	 * Meaningful only for request type 1; the three-argument constructor leaves it at 0.
	 */
	int page;
	ResultCallback callback;
	List params;
	
	@Override
	protected String doInBackground(String... params) {
		// Only the first URL passed to execute is used.
		return sendPost(params[0]);
	}
	
	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
	
	public HttpPostTask(int requestType, ResultCallback callback, List params, int page){
		this.requestType = requestType;
		this.callback = callback;
		this.params = params;
		this.page = page;
	}
	
	public HttpPostTask(int requestType, ResultCallback callback, List params){
		this.requestType = requestType;
		this.callback = callback;
		this.params = params;
	}
	
	/**
	 * Returns the body only for HTTP 200. Any other status, and any protocol or I/O error, leaves
	 * content null.
	 */
	protected String sendPost(String... args) {
		String content = null;
		
		HttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(args[0]);
			post.addHeader("Content-Type", "application/x-www-form-urlencoded");
			// With null params the POST goes out without a body, as for request ids 0, 2, 7 and 9.
			if (params != null)
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            
			HttpResponse response = client.execute(post);
            StatusLine statusLine = response.getStatusLine();
            if(statusLine.getStatusCode() == 200){
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    // toString decodes the bytes with the platform default charset.
                    content = out.toString();
            } else{
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    // Throwing here jumps to the IOException handler, so a non-200 reply ends with
                    // a null result, just like a network failure.
                    throw new IOException(statusLine.getReasonPhrase());
            }
		} catch (ClientProtocolException e) { }
		catch (IOException e) { }
		finally {
			// Runs in every case and releases the client created for this single request.
			client.getConnectionManager().shutdown();
		}
		
		return content;
	}

	/**
	 * Runs on the main thread, so parsers may update AppState and the callback may touch the UI. A
	 * body for a type with no case is dropped, and the callback is never called for it.
	 */
	protected void deliverResult(String json) {
		super.onPostExecute(json);
		
		if (json != null) {
			switch(requestType) {
			case 1:
				ResponseParser.parseArticlePage(json, requestType, callback, page);
				break;
			case 2:
				ResponseParser.parseHomeData(json, requestType, callback);
				break;
			case 0:
				ResponseParser.parseCategories(json, requestType, callback);
				break;
			case 3:
				ResponseParser.parseLatestArticles(json, requestType, callback);
				break;
			case 4:
				ResponseParser.parseSearchResults(json, requestType, callback);
				break;
			case 5:
			// Subscribe and unsubscribe share one parser, which maps error_code to a message.
			case 6:
				ResponseParser.parseErrorResult(json, requestType, callback);
				break;
			case 7:
				ResponseParser.parseMsisdn(json, requestType, callback);
				break;
			case 8:
				ResponseParser.parseRegisterStatus(json, requestType, callback);
				break;
			case 11:
				ResponseParser.parseOtpVerify(json, requestType, callback);
				break;
			case 9:
				ResponseParser.parseHomeSettings(json, requestType, callback);
				break;
			case 10:
				ResponseParser.parseOtpRequest(json, requestType, callback);
				break;
			case 12:
				ResponseParser.parseSubscriptionStatus(json, requestType, callback);
				break;
			case 13:
			case 14:
				ResponseParser.parseCheckResult(json, requestType, callback);
				break;
			case 15:
				ResponseParser.parseDailySmsStatus(json, requestType, callback);
				break;
			}
		}
		// No answer (no connection, or a status other than 200): -1 tells the caller.
		else callback.onResult(-1);
	}
}
