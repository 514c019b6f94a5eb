// Stand-in for the three back ends this project talks to, which are not available here: the 19you server
// (UrlManager's paths, the update APK, the web-pay page, the pay-type list), the WT server (under /wt/) and the
// LY log server (under /ly/). One local HTTP server on 127.0.0.1; every answer is computed from the request and
// from what the server has been told, and each request it serves is kept in a log for runs and tests to print.
package com.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {
	/** The port the config assets name. */
	public static final int PORT = 18090;

	private static StandInServer instance;

	private final HttpServer server;
	private final List<String> log = new ArrayList<String>();

	// 19you
	private String gameId = "1001";
	private int swop = 0;
	private int latestVersion = 1;
	private int apkSize = 3 * 1024 * 1024 + 123456;
	private boolean apkRanged = true;
	private boolean payTypesBroken = false;
	private final List<JSONObject> payTypes = new ArrayList<JSONObject>();
	private final Map<String, String> uids = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();
	private final Set<String> paidOrders = new HashSet<String>();
	private final List<Map<String, String>> roleReports = new ArrayList<Map<String, String>>();
	private String lastOrderId;
	private int counter;

	// WT
	private final Map<String, String> wtUsers = new HashMap<String, String>();
	private final Set<String> wtClosedChannels = new HashSet<String>();

	// LY
	private final Map<String, String> lySecrets = new HashMap<String, String>();

	private StandInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		addPayType("1", "alipay", "支付宝", 2);
		addPayType("2", "weixin", "微信支付", 1);
		addPayType("3", "unionpay", "银联", 3);
		lySecrets.put("lyKey", "lySecret");
	}

	/** Starts the server on this port once, or gives the one already running. */
	public static synchronized StandInServer start(int port) throws IOException {
		if (instance == null) {
			instance = new StandInServer(port);
		}
		return instance;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + getPort() + path;
	}

	/** The requests served since the last call, oldest first. */
	public synchronized List<String> takeLog() {
		List<String> taken = new ArrayList<String>(log);
		log.clear();
		return taken;
	}

	public synchronized void setGameId(String id) {
		gameId = id;
	}

	public synchronized void setSwop(int value) {
		swop = value;
	}

	public synchronized void setLatestVersion(int version) {
		latestVersion = version;
	}

	/** Whether the update APK is served in byte ranges (a server that ignores Range sends it whole). */
	public synchronized void setApkRanged(boolean ranged) {
		apkRanged = ranged;
	}

	public synchronized void setPayTypesBroken(boolean broken) {
		payTypesBroken = broken;
	}

	public synchronized void addPayType(String id, String code, String name, int sort) {
		try {
			payTypes.add(new JSONObject().put("id", id).put("code", code).put("name", name)
					.put("icon", url("/icon/" + code + ".png")).put("sort", sort));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A test's own call: the order's web-pay page says paid from now on. */
	public synchronized void markPaid(String orderId) {
		paidOrders.add(orderId);
	}

	/** A test's own call: whether the WT server refuses logins from this channel id. */
	public synchronized void setWtChannelClosed(String channelId, boolean closed) {
		if (closed) {
			wtClosedChannels.add(channelId);
		} else {
			wtClosedChannels.remove(channelId);
		}
	}

	public synchronized String getLastOrderId() {
		return lastOrderId;
	}

	public synchronized List<Map<String, String>> getRoleReports() {
		return new ArrayList<Map<String, String>>(roleReports);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
			if (path.startsWith("/apk/")) {
				serveApk(exchange, path);
				return;
			}
			String answer;
			String type = "application/json; charset=utf-8";
			synchronized (this) {
				if (path.equals("/webpay")) {
					type = "text/html; charset=utf-8";
				}
				answer = answer(path, form);
				log.add(exchange.getRequestMethod() + " " + path + " " + form + " -> " + answer);
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(answer.startsWith("404") ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
		} catch (JSONException e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private String answer(String path, Map<String, String> f) throws JSONException {
		switch (path) {
		case "/Apiactivate":
			if (gameId.equals(f.get("gameId"))) {
				return new JSONObject().put("result", 1).put("msg", "激活成功").toString();
			}
			return new JSONObject().put("result", 0).put("msg", "游戏 " + f.get("gameId") + " 未开通，请联系客服").toString();
		case "/Apilogin":
			return login(f);
		case "/Apipay":
			return pay(f);
		case "/Apigameinfo":
			if (empty(f.get("uid")) || empty(f.get("serviceId"))) {
				return new JSONObject().put("result", 0).put("msg", "uid或serviceId为空").toString();
			}
			roleReports.add(f);
			return new JSONObject().put("result", 1).put("msg", "上报成功").toString();
		case "/Apicheckversion":
			return checkVersion(f);
		case "/webpay":
			String orderId = f.get("order_id");
			if (!orders.containsKey(orderId)) {
				return "404 订单不存在";
			}
			return "<html><body>" + (paidOrders.contains(orderId) ? "支付成功" : "未支付") + " " + orderId + "</body></html>";
		case "/Apipaytype":
			return payTypes(f);
		case "/wt/user/verify":
			return wtVerify(f);
		case "/wt/pay/order":
			return wtOrder(f);
		case "/ly/api/order":
			return lyOrder(f);
		case "/ly/api/enterGame":
		case "/ly/api/uploadUser":
			if (empty(f.get("roleId")) || empty(f.get("serverId"))) {
				return new JSONObject().put("code", 400).put("error_msg", "roleId or serverId missing").toString();
			}
			roleReports.add(f);
			return new JSONObject().put("code", 200).put("error_msg", "").toString();
		default:
			return "404 " + path;
		}
	}

	private String login(Map<String, String> f) throws JSONException {
		String chUid = f.get("chUid");
		if (empty(chUid) || empty(f.get("token"))) {
			return new JSONObject().put("result", 0).put("msg", "chUid或token为空").toString();
		}
		String key = f.get("channel") + "/" + chUid;
		String uid = uids.get(key);
		if (uid == null) {
			uid = String.valueOf(190000 + uids.size() + 1);
			uids.put(key, uid);
		}
		String sessionId = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sessionId, uid);
		return new JSONObject().put("result", 1).put("uid", uid).put("session_id", sessionId).put("ch_uid", chUid)
				.toString();
	}

	private String pay(Map<String, String> f) throws JSONException {
		int totalPrice = toInt(f.get("totalPrice"));
		if (empty(f.get("uid")) || empty(f.get("orderId")) || totalPrice <= 0) {
			return new JSONObject().put("result", 0).put("msg", "订单参数有误").toString();
		}
		String orderId = "19" + System.currentTimeMillis() + (++counter);
		orders.put(orderId, f);
		lastOrderId = orderId;
		JSONObject obj = new JSONObject().put("result", 1).put("order_id", orderId).put("ch_uid", f.get("uid"))
				.put("callBack", url("/Apinotify")).put("swop", swop);
		if (swop == 1) {
			obj.put("url", url("/webpay?order_id=" + orderId));
		}
		return obj.toString();
	}

	private String checkVersion(Map<String, String> f) throws JSONException {
		JSONObject data = new JSONObject();
		if (latestVersion > toInt(f.get("versionCode"))) {
			data.put("flag", 1).put("version_code", latestVersion).put("url", url("/apk/game-v" + latestVersion + ".apk"));
		} else {
			data.put("flag", 0);
		}
		return new JSONObject().put("result", 1).put("data", data).toString();
	}

	private String payTypes(Map<String, String> f) throws JSONException {
		if (!gameId.equals(f.get("gameId"))) {
			return new JSONObject().put("result", 0).put("msg", "没有可用的支付方式").toString();
		}
		String answer = new JSONObject().put("result", 1).put("datas", new JSONArray(payTypes)).toString();
		return payTypesBroken ? answer.substring(0, answer.length() / 2) : answer;
	}

	private String wtVerify(Map<String, String> f) throws JSONException {
		String extension = f.get("extension");
		String[] parts = extension == null ? new String[0] : extension.split("\\*\\+\\*");
		if (parts.length != 2 || !parts[1].equals(sessions.get(parts[0])) || wtClosedChannels.contains(f.get("channelID"))) {
			return new JSONObject().put("state", 0).put("msg", "登录验证失败").toString();
		}
		String userId = wtUsers.get(parts[1]);
		if (userId == null) {
			userId = String.valueOf(880000 + wtUsers.size() + 1);
			wtUsers.put(parts[1], userId);
		}
		JSONObject data = new JSONObject().put("userID", userId).put("token", UUID.randomUUID().toString())
				.put("platform", f.get("channelID"));
		return new JSONObject().put("state", 1).put("data", data).toString();
	}

	private String wtOrder(Map<String, String> f) throws JSONException {
		if (toInt(f.get("money")) <= 0 || empty(f.get("productID"))) {
			return new JSONObject().put("state", 0).put("msg", "订单参数有误").toString();
		}
		String orderId = "WT" + System.currentTimeMillis() + (++counter);
		return new JSONObject().put("state", 1).put("data", new JSONObject().put("orderID", orderId)).toString();
	}

	private String lyOrder(Map<String, String> f) throws JSONException {
		String secret = lySecrets.get(f.get("appKey"));
		String sign = md5(f.get("userId") + f.get("productId") + f.get("channel") + f.get("gameZoneId") + f.get("roleId")
				+ f.get("gameOrderId") + f.get("appKey") + secret);
		if (secret == null || !sign.equals(f.get("sign"))) {
			return new JSONObject().put("code", 403).put("error_msg", "sign error").toString();
		}
		String transactionId = "LY" + System.currentTimeMillis() + (++counter);
		JSONObject data = new JSONObject().put("transactionId", transactionId)
				.put("oExInfo", f.get("channel") + "|" + f.get("gameOrderId"));
		return new JSONObject().put("code", 200).put("error_msg", "").put("data", data).toString();
	}

	private void serveApk(HttpExchange exchange, String path) throws IOException {
		int size;
		boolean ranged;
		synchronized (this) {
			size = apkSize;
			ranged = apkRanged;
		}
		int from = 0;
		int to = size - 1;
		String range = ranged ? exchange.getRequestHeaders().getFirst("Range") : null;
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-", -1);
			from = Integer.parseInt(ends[0]);
			if (!ends[1].isEmpty()) {
				to = Math.min(to, Integer.parseInt(ends[1]));
			}
		}
		synchronized (this) {
			log.add(exchange.getRequestMethod() + " " + path + " bytes " + from + "-" + to + " of " + size);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		if (ranged) {
			exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		}
		boolean head = "HEAD".equals(exchange.getRequestMethod());
		if (range != null) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
		}
		if (head) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(size));
		}
		exchange.sendResponseHeaders(range != null ? 206 : 200, head ? -1 : to - from + 1);
		if (!head) {
			OutputStream out = exchange.getResponseBody();
			byte[] buffer = new byte[8192];
			for (int at = from; at <= to;) {
				int n = Math.min(buffer.length, to - at + 1);
				for (int i = 0; i < n; i++) {
					buffer[i] = (byte) ((at + i) * 31 >> 3);
				}
				out.write(buffer, 0, n);
				at += n;
			}
		}
		exchange.close();
	}

	private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty() || "null".equals(value);
	}

	private static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
