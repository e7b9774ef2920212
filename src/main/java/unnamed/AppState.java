/*
 * Process-wide static state shared by the request, parsing and UI code. ApiClient reads ids and
 * credentials from it to build requests, and ResponseParser writes parsed lists, flags and user
 * messages into it before notifying the callback. Readers should consult a field only after the
 * callback for the request that fills it has fired.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AppState {
	/**
	 * Must be set before requests 1 and 3, which send it and also stamp it onto every parsed
	 * article.
	 */
	public static int currentCatId;
	
	public static List<Category> categories = new ArrayList();
	public static List<CategorySection> featuredList = new ArrayList();
	/**
	 * Filled by paged article requests (id 1). It is cleared only when page 0 arrives, so later
	 * pages append.
	 */
	public static List<Article> homeItems = new ArrayList();
	public static List<Article> latestArticles = new ArrayList();
	public static List<Article> searchResults = new ArrayList();
	
	public static String imageBaseUrl = "";
	public static String bannerVideoUrl = "";

	public static boolean smsEnabled = false;
	public static boolean dailySmsEnabled = false;
	public static String regCommand, unregCommand, service;
	public static String subscribeUrl = "http://news.example/api_vas/subscribe";
	public static String unsubscribeUrl = "http://news.example/api_vas/unsubscribe";
	public static String msisdn;
	public static String ip = "";
	public static String password = "";
	/**
	 * User-facing text set by the subscription, OTP and daily-SMS parsers.
	 */
	public static String message;
	public static boolean subscribed = false;
	public static boolean canRegister = false;
	public static boolean hasMsisdn = false;
	public static String inputMsisdn;
	public static boolean registered = false;
	public static String subscriptionInfo;

}
