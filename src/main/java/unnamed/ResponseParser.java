/*
 * Turns the JSON body of each request type into shared state in AppState, and page counters in
 * CategoryFragment, then tells the ResultCallback which request finished by passing its id.
 * HttpPostTask.deliverResult calls each method on the main thread with a non-null body. The
 * methods differ on a malformed body: some still report the request id with partial data, some
 * report -1, and some report nothing. parseSubscriptionStatus and parseCheckResult start a
 * follow-up id 15 request through a new ApiClient with the same callback, so that callback can
 * fire again with 15.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	/**
	 * Clears the list first. If a field is missing partway through the array, the list keeps only
	 * the categories read before the failure, and onResult still receives requestId.
	 */
	public static void parseCategories(String json, int requestId, ResultCallback callback) {
		try {
			AppState.categories.clear();
			JSONObject jsObject = new JSONObject(json);
			// code and message are read only to require that they exist; a missing key throws and
			// stops parsing. The other parsers use the same pattern.
			jsObject.getInt("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject jsCat = jsArray.getJSONObject(i);
				Category cat = new Category();
				cat.categoryId = jsCat.getInt("id");
				cat.name = jsCat.getString("name");
				// bcatId is read as a string, while id is read as an int.
				cat.parentCatId = jsCat.getString("bcatId");
				cat.status = jsCat.getInt("status");
				cat.lastUpdate = jsCat.getString("lastUpdate");
				cat.friendlyUrl = jsCat.getString("friendly_url");
				
				AppState.categories.add(cat);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onResult(requestId);
	}
	
	public static void parseArticlePage(String json, int requestId, ResultCallback callback, int page) {
		try {
			List items = new ArrayList();
			// Page 0 starts a fresh list; later pages append to it.
			if (page == 0) {
				AppState.homeItems.clear();
			}
			JSONObject jsObject = new JSONObject(json);
			JSONObject jsonData = jsObject.getJSONObject("data");
			// The server's page counters overwrite CategoryFragment.page and pageCount before the
			// list is read, so they change even if an article later fails to parse.
			CategoryFragment.page =  jsonData.getInt("current_page");
			CategoryFragment.pageCount = jsonData.getInt("total_page");
			JSONArray jsArray = jsonData.getJSONArray("articleList");
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject jsArticle = jsArray.getJSONObject(i);
				Article article = new Article();
				article.id = jsArticle.getInt("id");
				// Articles take their category from AppState.currentCatId, not from the reply.
				article.catId = AppState.currentCatId;
				article.title = jsArticle.getString("title");
				article.sapo = jsArticle.getString("sapo");
				article.imgUrl = jsArticle.getString("img_url");
				article.videoUrl = jsArticle.getString("video_url");
				article.lastUpdate = jsArticle.getString("lastUpdate");
				items.add(article);
			}
			// An empty later page adds nothing and skips the callback, while an empty first page
			// still notifies so the caller sees the cleared list. For example, page 2 with 0
			// articles ends silently, and page 0 with 0 articles calls onResult(1). A JSON error
			// also skips the callback.
			if (items.size() > 0 || page == 0) {
				AppState.homeItems.addAll(items);
				callback.onResult(requestId);
				items.clear();
			}
		} catch (JSONException e) {
			e.printStackTrace();		
		}
	}
	
	/**
	 * Replaces latestArticles. onResult runs only if the whole array parses; on a JSON error the
	 * partial list stays and no callback is made.
	 */
	public static void parseLatestArticles(String json, int requestId, ResultCallback callback) {
		try {
			AppState.latestArticles.clear();
			JSONObject jsObject = new JSONObject(json);
			jsObject.getInt("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject jsArticle = jsArray.getJSONObject(i);
				Article a = new Article();
				a.id = jsArticle.getInt("id");
				a.catId = AppState.currentCatId;
				a.title = jsArticle.getString("title");
				a.sapo = jsArticle.getString("sapo");
				a.imgUrl = jsArticle.getString("img_url");
				a.videoUrl = jsArticle.getString("video_url");
				a.lastUpdate = jsArticle.getString("lastUpdate");
				AppState.latestArticles.add(a);
			}
			callback.onResult(requestId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds featuredList in three passes, in order: featured entries, then one hot-news section
	 * if any hot items exist, then one section per category in content. The callback fires even
	 * when parsing stops partway, leaving the sections added so far.
	 */
	public static void parseHomeData(String json, int requestId, ResultCallback callback) {
		try {			
			AppState.featuredList.clear();
			JSONObject jsObject = new JSONObject(json);
			jsObject.getInt("code");
			jsObject.getString("message");
			JSONArray jsFeatured = jsObject.getJSONObject("data").getJSONArray("falist");
			for (int i = 0; i < jsFeatured.length(); i++) {
						
				JSONObject jsFa = jsFeatured.getJSONObject(i);
				CategorySection fa = new CategorySection();
				// Featured entries are CategorySection objects filled like articles, with an empty
				// nested list.
				fa.id = jsFa.getInt("id");
				fa.catId = jsFa.getInt("catId");
				fa.title = jsFa.getString("title");
				fa.featureImg = jsFa.getString("feature_img");
				fa.friendlyUrl = jsFa.getString("friendly_url");
				fa.isFeatured = true;
				
				AppState.featuredList.add(fa);
			}
			
			JSONArray jsHotNews = jsObject.getJSONObject("data").getJSONArray("hotnews");
			CategorySection hotSection = new CategorySection();
			for (int i = 0; i < jsHotNews.length(); i++) {
				Article article = new Article();
				JSONObject jsHotNew = jsHotNews.getJSONObject(i);
				article.id = jsHotNew.getInt("id");
				article.catId = AppUtils.getIdByName("tin-nong");
				article.title = jsHotNew.getString("title");
				article.sapo = jsHotNew.getString("sapo");
				article.imgUrl = jsHotNew.getString("img_url");
				article.friendlyUrl = jsHotNew.getString("friendly_url");
				
				hotSection.articles.add(article);
			}
			// The hot section is added only when it has articles, and it comes after all featured
			// entries.
			if (hotSection.articles.size() > 0) {
				hotSection.hasHotNews = true;
				hotSection.catId = AppUtils.getIdByName("tin-nong");
				hotSection.categoryName = AppUtils.getNameById(hotSection.catId);
				AppState.featuredList.add(hotSection);
			}
			JSONArray jsContent = jsObject.getJSONObject("data").getJSONArray("content");
			for (int i = 0; i < jsContent.length(); i++) {
				JSONObject jsCat = jsContent.getJSONObject(i);
				int catId = jsCat.getInt("id");
				String catName = jsCat.getString("name");
				String friendlyUrl = jsCat.getString("friendly_url");
				
				CategorySection section = new CategorySection();
				section.catId = catId;
				section.categoryName = catName;
				section.friendlyUrl = friendlyUrl;
				section.isFeatured = false;
				
				JSONArray jsArticles = jsCat.getJSONArray("articleList");
				for (int j = 0; j < jsArticles.length(); j++) {
					Article article = new Article();
					JSONObject jsArticle = jsArticles.getJSONObject(j);
					article.id = jsArticle.getInt("id");
					article.catId = catId;
					article.title = jsArticle.getString("title");
					article.sapo = jsArticle.getString("sapo");
					article.imgUrl = jsArticle.getString("img_url");
					article.friendlyUrl = jsArticle.getString("friendly_url");
					
					section.articles.add(article);
				}
				AppState.featuredList.add(section);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onResult(requestId);
	}

	/**
	 * Search results keep only id, catId, title and sapo. On a JSON error the partial list stays,
	 * and onResult still runs.
	 */
	public static void parseSearchResults(String json, int requestId, ResultCallback callback) {
		try {
			AppState.searchResults.clear();
			JSONObject jsObject = new JSONObject(json);
			jsObject.getInt("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			for (int i = 0; i < jsArray.length(); i++) {
				Article a = new Article();
				JSONObject jsArticle = jsArray.getJSONObject(i);
				a.id = jsArticle.getInt("id");
				a.catId = jsArticle.getInt("catId");
				a.title = jsArticle.getString("title");
				a.sapo = jsArticle.getString("sapo");
				AppState.searchResults.add(a);
			}			
		} catch (JSONException e) { }
		
		callback.onResult(requestId);
	}
	
	/**
	 * Only error_code is used; error_desc and extra_info must be present but are discarded. For
	 * request 5, any well-formed reply sets subscribed to true, whatever the code.
	 */
	public static void parseErrorResult(String json, int requestId, ResultCallback callback){
		try {
			JSONObject jsObject = new JSONObject(json);
			int errorCode = jsObject.getInt("error_code");
			jsObject.getString("error_desc");
			jsObject.getString("extra_info");
			
			AppState.message = getErrorMessage(requestId, errorCode);
			if(requestId == 5) AppState.subscribed = true;
		} catch (JSONException e) { }
		callback.onResult(requestId);
	}
	
	/**
	 * Chooses a message by request, then by code. Unknown codes fall to each request's default
	 * text, and a request other than 5 or 6 gets an empty string; for example (6, 3) takes the
	 * unsubscribe default and (9, 0) returns "".
	 */
	static String getErrorMessage(int requestId, int code) {
		String result = "";
		switch (requestId) {
		case 5: // subscribe
			switch (code) {
			case 0: result = "Đăng ký thành công dịch vụ"; break;
			case 1: result = "Thuê bao này đã tồn tại"; break;
			case 2: result = "Đăng ký rồi và đăng ký lại dịch vụ"; break;
			case 3: result = "Bạn đã đăng ký thành công dịch vụ "; break;
			case 4: result = "Bạn đã đăng ký thành công dịch vụ "; break;
			case 5: result = "Đăng ký không thành công do không đủ tiền trong tài khoản"; break;
			case 6: result = "Nâng cấp gói thành công"; break;
			case 7: result = "Nâng cấp gói thành công và không bị trừ tiền"; break;
			case 8: result = "Nâng cấp gói thành công và không bị trừ tiền"; break;
			case 9: result = "Đăng ký không thành công do thuê bao không thuộc đối tượng khuyến mãi"; break;
			case 10: result = "Thuê bao đang sử dụng gói khác"; break;
			default: result = "Đăng ký không thành công"; break;
			}
			break;

		case 6: // unsubscribe
			switch (code) {
			case 6: result = "Bạn đã Hủy nâng cấp gói thành công "; break;
			case 0: result = "Bạn đã Hủy dịch vụ thành công"; break;
			case 1: result = "Thuê bao không tồn tại"; break;
			default: result = "Bạn đã Hủy đăng ký không thành công"; break;
			}
			break;
		}
		return result;
	}

	/**
	 * Reads data as a two-element array: index 0 goes to msisdn and index 1 to ip. hasMsisdn is
	 * set only after both reads succeed, and the callback runs whether or not parsing worked.
	 */
	public static void parseMsisdn(String json, int requestId, ResultCallback callback) {
		try {
			JSONObject jsObject = new JSONObject(json);
			jsObject.getString("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			AppState.msisdn = jsArray.getString(0);
			AppState.ip = jsArray.getString(1);
			AppState.hasMsisdn = true;
		} catch (JSONException e) { }
		callback.onResult(requestId);
	}

	/**
	 * A value of 0 means true for both flags: index 0 sets canRegister and index 1 sets
	 * subscribed. On a JSON error the callback is not called.
	 */
	public static void parseRegisterStatus(String json, int requestId, ResultCallback callback) {
		try {
			JSONObject jsObject = new JSONObject(json);
			jsObject.getString("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			AppState.canRegister = jsArray.getInt(0) == 0;
			AppState.subscribed = jsArray.getInt(1) == 0;
			callback.onResult(requestId);
		} catch (JSONException e) { }
	}
	
	/**
	 * data[0] == 0 means success, and data[1] is then the confirmed number copied into msisdn;
	 * otherwise data[1] becomes the message. A malformed reply reports -1 instead of the request
	 * id.
	 */
	public static void parseOtpVerify(String json, int requestId, ResultCallback callback){
		try {
			JSONObject jsObject = new JSONObject(json);
			jsObject.getString("code");
			jsObject.getString("message");
			JSONArray jsArray = jsObject.getJSONArray("data");
			int code = jsArray.getInt(0);
			if(code == 0){
				AppState.msisdn = jsArray.getString(1);
				AppState.registered = true;
				AppState.message = "Nhận thực số điện thoại thành công .";
			}
			else AppState.message = jsArray.getString(1);
			callback.onResult(requestId);
		} catch (JSONException e) {
			callback.onResult(-1);
		}
	}

	/**
	 * Fills the media URLs and SMS settings, with smsEnabled true only when enabled equals 1.
	 * Never calls the callback, and any exception stops it silently, leaving the fields set before
	 * the failure.
	 */
	public static void parseHomeSettings(String json, int requestId, ResultCallback callback) {
		try {
			JSONObject jsObject = new JSONObject(json);
			JSONObject jsData = jsObject.getJSONObject("data");
			AppState.imageBaseUrl = jsData.getString("img_url");
			AppState.bannerVideoUrl = jsData.getString("video_url");
			JSONObject jsSms = jsData.getJSONObject("sms");
			AppState.smsEnabled = jsSms.getInt("enabled") == 1;
			AppState.regCommand = jsSms.getString("reg_command");
			AppState.unregCommand = jsSms.getString("unreg_command");
			AppState.service = jsSms.getString("service");
		} catch (Exception e) { }
	}

	public static void parseSubscriptionStatus(String json, int requestId,
			ResultCallback callback) {
		try{
			JSONObject jsObject = new JSONObject(json);
			JSONArray jsArray = jsObject.getJSONArray("data");
			// Status values 1 and 2 set the not-subscribed message; status 0 is treated as active.
			if (jsArray.getInt(0) == 1 || jsArray.getInt(0) == 2)
				AppState.message = "Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục";
			// data[1] is flattened by stripping brackets and quotes, so ["a","b"] becomes a,b.
			AppState.subscriptionInfo = jsArray.getString(1).replace("[", "").replace("\"", "").replace("]", "");
			// With no subscription info, only status 0 sets a message and subscribed stays
			// unchanged. Otherwise subscribed becomes true exactly when the status is 0.
			if(AppState.subscriptionInfo == null || AppState.subscriptionInfo.equals("")){
				if(jsArray.getInt(0) == 0) AppState.message = "Dịch vụ của bạn chưa được gia hạn.";
			}
			else AppState.subscribed = (jsArray.getInt(0) == 0);
			// check the daily SMS status
			new ApiClient(callback).sendRequest(15, "");
			// The follow-up id 15 request starts before onResult(12), so its result arrives later
			// as a separate onResult(15).
			callback.onResult(requestId);
		} catch (Exception e) { }
	}
	
	/**
	 * data[0] == 0 selects the success message and any other value the error message; a malformed
	 * reply reports -1.
	 */
	public static void parseOtpRequest(String json, int requestId, ResultCallback callback){
		try {
			JSONObject jsObject = new JSONObject(json);
			JSONArray jsArray = jsObject.getJSONArray("data");
			if(jsArray.getInt(0) == 0)
				AppState.message = "Gửi thành công , vui lòng đợi trong ít phút để nhận mã OTP qua tin nhắn.";
			else AppState.message = "Có lỗi xảy ra trong quá trình lấy OTP, vui lòng thử lại sau.";
			callback.onResult(requestId);
		} catch (Exception e) {
			callback.onResult(-1);
		}
	}

	/**
	 * Handles enable (13) and disable (14) replies: data is an int result and message is stored as
	 * given. A result of 0 queues a status check (15), which updates dailySmsEnabled.
	 */
	public static void parseCheckResult(String json, int requestId, ResultCallback callback) {
		try {
			JSONObject obj = new JSONObject(json);
			int result = obj.getInt("data");
			AppState.message = obj.getString("message");
			if(result == 0){
				// check the daily SMS status
				new ApiClient(callback).sendRequest(15, "");
			}
			callback.onResult(requestId);
		} catch (Exception e) { }
		
	}

	/**
	 * data == 0 means daily SMS is enabled; any error leaves the flag unchanged and skips the
	 * callback.
	 */
	public static void parseDailySmsStatus(String json, int requestId,
			ResultCallback callback) {
		try {
			JSONObject obj = new JSONObject(json);
			AppState.dailySmsEnabled = obj.getInt("data") == 0;
			callback.onResult(requestId);
		} catch (Exception e) { }
	}
	
}
