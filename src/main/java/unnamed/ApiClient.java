/*
 * Builds the URL and form parameters for each numeric request id, reading ids and credentials from
 * AppState, then starts an HttpPostTask that posts them in the background. When the task finishes,
 * it hands the reply body to a ResponseParser method, which updates AppState and calls the
 * ResultCallback given to this client's constructor. fetchArticlePage handles the paged article
 * list and carries the page number into the task, while sendRequest covers every other id. An id
 * with no matching case leaves the URL empty, and nothing is sent. getLocalIpAddress is a separate
 * helper that returns the first non-loopback address found on any interface.
 */
package unnamed;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ApiClient {
	/**
	 * Passed to every task this client starts, so the results of all its requests arrive through
	 * this one listener.
	 */
	ResultCallback callback;
	public ApiClient(ResultCallback rc){
		callback = rc;
	}
	
	/**
	 * Handles only id 1. The page is sent as a form field and is also kept by the task, so the
	 * parser can tell the first page (0) from later ones.
	 */
	public void fetchArticlePage(int requestId, int page) {
		String url = "";
		List params = null;
		switch(requestId) {
		case 1: // articles of the current category, by page
			params = new ArrayList();
			// The category comes from shared state, so AppState.currentCatId must be set before
			// calling; concatenating with an empty string turns the int into text.
			params.add(new BasicNameValuePair("catId", AppState.currentCatId + ""));
			params.add(new BasicNameValuePair("page", page + ""));
			url = "http://news.example/api/getArticleByPage";
			break;
		}
		
		// An empty URL means requestId matched no case, so the call does nothing and the callback
		// is never invoked.
		if (!url.equals("")){
			HttpPostTask task = new HttpPostTask(requestId, callback, params, page);
			task.execute(url);
		}		
	}
	
	/**
	 * query is used only by id 4 (search text) and id 11 (OTP code); other ids ignore it. Ids 0,
	 * 2, 7 and 9 leave params null, which the task sends as a POST without a body.
	 */
	public void sendRequest(int requestId, String query) {
		String url = "";
		List params = null;
		switch(requestId){
		case 5: // subscribe
			params = new ArrayList();
			// AppState.msisdn and ip are filled by the id 7 reply; a null msisdn becomes the text
			// "null" through this concatenation.
			params.add(new BasicNameValuePair("msisdn",  AppState.msisdn + ""));
			params.add(new BasicNameValuePair("ip",  AppState.ip + ""));
			url = AppState.subscribeUrl;
			break;
		case 6: // unsubscribe
			params = new ArrayList();
			params.add(new BasicNameValuePair("msisdn",  AppState.msisdn + ""));
			params.add(new BasicNameValuePair("ip",  AppState.ip + ""));
			url = AppState.unsubscribeUrl;
			break;
		case 0:
			url = "http://news.example/api/getCategoryList";
			break;
		case 3:
			params = new ArrayList();
			params.add(new BasicNameValuePair("catId", AppState.currentCatId + ""));
			params.add(new BasicNameValuePair("limit", "4"));
			url = "http://news.example/api/getArticleList";
			break;
		case 2:
			url = "http://news.example/api/getHomeData";
			break;
		case 4:
			params = new ArrayList();
			params.add(new BasicNameValuePair("q", query));
			url = "http://news.example/api/search";
			break;
			
        case 7:
        	url = "http://news.example/api/getMsisdn";
			break;
			
        case 12:
        	params = new ArrayList();
			params.add(new BasicNameValuePair("msisdn",  AppState.msisdn + ""));
        	url = "http://news.example/api/checkStatus";
			break;
			
        case 8:
        	params = new ArrayList();
			// Login, OTP request and OTP check send AppState.inputMsisdn rather than
			// AppState.msisdn.
			params.add(new BasicNameValuePair("msisdn",  AppState.inputMsisdn + ""));
			params.add(new BasicNameValuePair("password",  AppState.password + ""));
        	url = "https://news.example/api/login";
			break;

		case 10:
			params = new ArrayList();
			params.add(new BasicNameValuePair("msisdn",  AppState.inputMsisdn + ""));
			url = "http://news.example/api/getOTP";
			break;
			
        case 11:
        	params = new ArrayList();
			params.add(new BasicNameValuePair("msisdn",  AppState.inputMsisdn + ""));
			params.add(new BasicNameValuePair("otp",  query + ""));
        	url = "https://news.example/api/checkOTP";
			break;
			
        case 9:
        	url = "http://news.example/api/init";
			break;
        case 13:
        case 14:
        case 15:
        	// Ids 13, 14 and 15 share one parameter list and differ only in endpoint. 13 and 14
        	// pick their own URL, and the remaining case, 15, gets the status check.
        	url = (requestId == 13? "http://news.example/api/enableDailySms" :
        		(requestId == 14? "http://news.example/api/disableDailySms" : "http://news.example/api/checkDailySmsStatus"));
        	params = new ArrayList();
			// msisdn is added directly here, without the + "" conversion used in the other cases.
			params.add(new BasicNameValuePair("msisdn",  AppState.msisdn));
			break;
		}

		if (!url.equals("")){
			HttpPostTask task = new HttpPostTask(requestId, callback, params);
			task.execute(url);
		}
	}
	
    /**
     * Walks the interfaces in enumeration order and returns the first non-loopback address of any
     * family, so with several interfaces the result depends on that order. Returns null if no such
     * address exists or the interfaces can't be listed.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                    	String ip = inetAddress.getHostAddress();
                    	Log.e("ip address", "" + ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Socket exception in GetIP Address of Utilities", ex.toString());
        }
        return null;
    }
}
