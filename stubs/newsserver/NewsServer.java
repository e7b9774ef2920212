// A stand-in for the news server, for running the app here: answers the app's API on 127.0.0.1
// port 80, and over TLS on port 443 with the key in javax.net.ssl.keyStore (news.example and
// portal.example point here through stubs/hosts). News comes from news.json; sign-in and billing
// are plain stand-ins (every number is unpaid unless markPaid).
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsServer {
	static final int PAGE_SIZE = 5;
	static final int FEATURED = 4;
	static final int SECTION_SIZE = 10;
	static final String PACKAGE = "SPC";
	static final String[] LIST_FIELDS = { "id", "title", "sapo", "img_url", "video_url", "lastUpdate" };
	static final String[] HOME_FIELDS = { "id", "title", "sapo", "img_url", "friendly_url" };

	private static HttpServer server;
	private static JSONObject settings;
	private static final List<JSONObject> categories = new ArrayList<>();
	private static final List<JSONObject> articles = new ArrayList<>(); // latest first
	private static byte[] placeholder;

	private static final Map<String, String> msisdnByAddress = new ConcurrentHashMap<>();
	private static final Map<String, String> otps = new ConcurrentHashMap<>();
	private static final Set<String> paid = ConcurrentHashMap.newKeySet();
	private static final Set<String> dailySms = ConcurrentHashMap.newKeySet();
	private static final SecureRandom random = new SecureRandom();

	/** Binds 127.0.0.1:80 and 127.0.0.1:443 the first time; later calls do nothing. */
	public static synchronized void start() {
		if (server != null)
			return;
		try {
			load();
			HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			tls.setHttpsConfigurator(new HttpsConfigurator(tls()));
			tls.createContext("/", NewsServer::handle);
			tls.start();
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/", NewsServer::handle);
			s.start();
			server = s;
		} catch (IOException | JSONException | GeneralSecurityException e) {
			throw new IllegalStateException("the stand-in news server could not start", e);
		}
	}

	/** For tests only (no HTTP route): the number counts as paid from now on. */
	public static void markPaid(String msisdn) {
		paid.add(msisdn);
	}

	/** For tests only (no HTTP route): forgets every sign-in, payment, code and SMS setting. */
	public static void reset() {
		msisdnByAddress.clear();
		otps.clear();
		paid.clear();
		dailySms.clear();
	}

	static void load() throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(resource("news.json"), StandardCharsets.UTF_8));
		settings = data.getJSONObject("init");
		categories.clear();
		articles.clear();
		JSONArray cats = data.getJSONArray("categories");
		for (int i = 0; i < cats.length(); i++)
			categories.add(cats.getJSONObject(i));
		JSONArray arts = data.getJSONArray("articles");
		for (int i = 0; i < arts.length(); i++)
			articles.add(arts.getJSONObject(i));
		articles.sort(Comparator.comparing((JSONObject a) -> a.optString("lastUpdate"))
				.thenComparingInt(a -> a.optInt("id")).reversed());
		placeholder = resource("placeholder.png");
	}

	/** The TLS side, with the key pair and certificate that the build makes with keytool. */
	static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(managers.getKeyManagers(), null, null);
		return context;
	}

	static byte[] resource(String name) throws IOException {
		try (InputStream in = NewsServer.class.getResourceAsStream(name)) {
			return Objects.requireNonNull(in, name + " is not on the class path").readAllBytes();
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			if (path.startsWith("/images/")) {
				send(ex, 200, "image/png", placeholder);
				return;
			}
			if ((path.equals("/api/login") || path.equals("/api/checkOTP")) && !(ex instanceof HttpsExchange)) {
				send(ex, 403, "text/plain", "Credentials only over TLS".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			JSONObject a = path.equals("/content/get") ? article(number(p.get("id"), -1)) : null;
			JSONObject answer = a == null ? answer(path, p, ex.getRemoteAddress().getAddress().getHostAddress()) : null;
			if (a != null)
				send(ex, 200, "text/html; charset=utf-8", page(a).getBytes(StandardCharsets.US_ASCII));
			else if (answer != null)
				send(ex, 200, "application/json; charset=utf-8", escape(answer.toString(), false).getBytes(StandardCharsets.US_ASCII));
			else
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.US_ASCII));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		} finally {
			ex.close();
		}
	}

	static JSONObject answer(String path, Map<String, String> p, String address) throws JSONException {
		String msisdn = p.getOrDefault("msisdn", "").trim();
		switch (path) {
		case "/api/init":
			return new JSONObject().put("data", settings);
		case "/api/getCategoryList":
			return ok(new JSONArray(categories));
		case "/api/getHomeData": {
			JSONArray falist = new JSONArray(), hotnews = new JSONArray(), content = new JSONArray();
			for (JSONObject a : articles.subList(0, Math.min(FEATURED, articles.size())))
				falist.put(pick(a, "id", "catId", "title", "friendly_url").put("feature_img", a.getString("img_url")));
			for (JSONObject c : categories) {
				List<JSONObject> list = articlesOf(c.getInt("id"));
				if (list.isEmpty())
					continue;
				if (c.getString("friendly_url").equals("tin-nong"))
					hotnews = pickAll(list, HOME_FIELDS);
				else
					content.put(pick(c, "id", "name", "friendly_url")
							.put("articleList", pickAll(list.subList(0, Math.min(SECTION_SIZE, list.size())), HOME_FIELDS)));
			}
			return ok(new JSONObject().put("falist", falist).put("hotnews", hotnews).put("content", content));
		}
		case "/api/getArticleByPage": {
			List<JSONObject> list = articlesOf(number(p.get("catId"), -1));
			int page = Math.max(0, number(p.get("page"), 0));
			int from = (int) Math.min((long) page * PAGE_SIZE, list.size());
			List<JSONObject> slice = list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
			return ok(new JSONObject().put("current_page", page)
					.put("total_page", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE)
					.put("articleList", pickAll(slice, LIST_FIELDS)));
		}
		case "/api/getArticleList": {
			List<JSONObject> list = articlesOf(number(p.get("catId"), -1));
			int limit = Math.max(0, number(p.get("limit"), PAGE_SIZE));
			return ok(pickAll(list.subList(0, Math.min(limit, list.size())), LIST_FIELDS));
		}
		case "/api/search": {
			String q = fold(p.getOrDefault("q", "").trim());
			JSONArray found = new JSONArray();
			for (JSONObject a : articles)
				if (!q.isEmpty() && (fold(a.getString("title")).contains(q) || fold(a.getString("sapo")).contains(q)))
					found.put(pick(a, "id", "catId", "title", "sapo"));
			return ok(found);
		}
		case "/api/getMsisdn": {
			String known = msisdnByAddress.get(address);
			if (known == null)
				return new JSONObject().put("code", 1).put("message", "Không nhận diện được thuê bao");
			return ok(new JSONArray().put(known).put(address));
		}
		case "/api/login":
			if (msisdn.isEmpty() || p.getOrDefault("password", "").isEmpty())
				return new JSONObject().put("code", 1).put("message", "Sai số điện thoại hoặc mật khẩu");
			msisdnByAddress.put(address, msisdn);
			return ok(new JSONArray().put(0).put(paid.contains(msisdn) ? 0 : 1));
		case "/api/getOTP": {
			if (msisdn.isEmpty())
				return new JSONObject().put("data", new JSONArray().put(1));
			String otp = String.format("%06d", random.nextInt(1000000));
			otps.put(msisdn, otp);
			System.out.println("OTP for " + msisdn + ": " + otp);
			return new JSONObject().put("data", new JSONArray().put(0));
		}
		case "/api/checkOTP":
			if (!msisdn.isEmpty() && otps.remove(msisdn, p.getOrDefault("otp", "").trim())) {
				msisdnByAddress.put(address, msisdn);
				return ok(new JSONArray().put(0).put(msisdn));
			}
			return new JSONObject().put("code", 1).put("message", "Thất bại")
					.put("data", new JSONArray().put(1).put("Mã OTP không đúng hoặc đã hết hạn, vui lòng thử lại."));
		case "/api_vas/subscribe":
			return paid.contains(msisdn) ? vas(1, "Subscriber already exists", msisdn)
					: vas(5, "Not enough money in the account", msisdn);
		case "/api_vas/unsubscribe":
			return paid.remove(msisdn) ? vas(0, "Unsubscribed", msisdn)
					: vas(1, "Subscriber does not exist", msisdn);
		case "/api/checkStatus":
			return new JSONObject().put("data", new JSONArray().put(paid.contains(msisdn) ? 0 : 1)
					.put(new JSONArray().put(PACKAGE).toString()));
		case "/api/enableDailySms":
		case "/api/disableDailySms": {
			if (msisdn.isEmpty())
				return new JSONObject().put("data", 1).put("message", "Không xác định được số thuê bao.");
			boolean on = path.equals("/api/enableDailySms");
			if (on)
				dailySms.add(msisdn);
			else
				dailySms.remove(msisdn);
			return new JSONObject().put("data", 0).put("message",
					on ? "Bạn đã bật nhận tin hằng ngày qua SMS." : "Bạn đã tắt nhận tin hằng ngày qua SMS.");
		}
		case "/api/checkDailySmsStatus":
			return new JSONObject().put("data", dailySms.contains(msisdn) ? 0 : 1);
		default:
			return null;
		}
	}

	static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("code", 0).put("message", "Thành công").put("data", data);
	}

	static JSONObject vas(int code, String desc, String msisdn) throws JSONException {
		return new JSONObject().put("error_code", code).put("error_desc", desc).put("extra_info", msisdn);
	}

	static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys)
			o.put(k, from.get(k));
		return o;
	}

	static JSONArray pickAll(List<JSONObject> list, String... keys) throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject o : list)
			a.put(pick(o, keys));
		return a;
	}

	/** The category's articles, latest first. */
	static List<JSONObject> articlesOf(int catId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : articles)
			if (a.optInt("catId") == catId)
				list.add(a);
		return list;
	}

	static JSONObject article(int id) {
		for (JSONObject a : articles)
			if (a.optInt("id") == id)
				return a;
		return null;
	}

	static String page(JSONObject a) throws JSONException {
		String title = escape(a.getString("title"), true);
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
				+ "</title></head><body><h1>" + title + "</h1><p><small>" + a.getString("lastUpdate")
				+ "</small></p><img style=\"width:100%\" src=\"" + settings.getString("img_url") + escape(a.getString("img_url"), true)
				+ "\"><p><b>" + escape(a.getString("sapo"), true) + "</b></p></body></html>";
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String fold(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
	}

	/** Query string and form body, both UTF-8 URL-encoded. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : new String[] { ex.getRequestURI().getRawQuery(), body }) {
			if (part == null)
				continue;
			for (String pair : part.split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	/**
	 * Plain ASCII out: in JSON every char above 0x7F as \\uXXXX (the app decodes the body with the
	 * platform's charset); in HTML those and the markup characters as &#N;.
	 */
	static String escape(String s, boolean html) {
		StringBuilder b = new StringBuilder(s.length());
		(html ? s.codePoints() : s.chars()).forEach(c -> {
			if (html && (c > 0x7F || c == '<' || c == '>' || c == '&' || c == '"'))
				b.append("&#").append(c).append(';');
			else if (c > 0x7F)
				b.append(String.format("\\u%04x", c));
			else
				b.append((char) c);
		});
		return b.toString();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			ex.getResponseBody().write(body);
	}
}
