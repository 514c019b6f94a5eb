/*
 * Reads configuration values from the app's manifest meta-data and sends key/value form requests
 * to the server through NetAsyncTask. Each getter looks up the package's ApplicationInfo with
 * GET_META_DATA and reads one key. If any step throws, the exception is only printed, so the
 * getter returns its starting value: null, 0 or an empty string. The request methods init,
 * checkLogin, checkVersion, repUserInfo and getPayInfo each build a NameValuePair list from these
 * getters plus TelephoneUtils device data, then start a NetAsyncTask against a UrlManager address.
 * A successful login reply chains into checkVersion, and init and checkVersion may show an
 * InitDialog based on the parsed JSON reply.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.app.yjy.game.LogUtil;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.net.NetAsyncTask;
import com.obdelix.game.lib.net.UrlManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: Util
 * @Description: 工具类
 */
public class Util {

	/**
	 * 获取支付密钥
	 * 
	 * @param context
	 * @return
	 */
	public static String getPayId(Context context) {
		// Stays null when the package lookup fails, metaData is absent, or cutString throws,
		// because the catch below only prints the trace.
		String pid = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			String payid = appinfo.metaData.getString("PAYID");
			// The stored value carries one leading character that cutString drops, so a meta-data
			// value "x123" yields "123". If the key is missing, getString gives null and substring
			// throws, and the method returns null.
			pid = cutString(payid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pid;
	}

	/**
	 * 获取游戏mzs 上传的gameid
	 * 
	 * @param context
	 * @return
	 */
	public static String getGameId(Context context) {
		String gameId = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for a missing key or a non-int value, so an unconfigured id
			// comes back as "0" rather than null. Null results only when the lookup itself throws.
			int id = appinfo.metaData.getInt("ycx_gameid");
			gameId = String.valueOf(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameId;
	}

	/**
	 * Returns the ycx_channeltype string exactly as stored, with no leading character removed. It
	 * is null if the key is absent or the lookup fails, and every request method below sends this
	 * as channel.
	 */
	public static String getChannel(Context context) {
		String channel = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appinfo.metaData.getString("ycx_channeltype");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 获取游戏mzs 上传的cpid
	 * 
	 * @param context
	 * @return
	 */
	public static String getCpId(Context context) {
		String cpId = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			cpId = appinfo.metaData.getString("ONENINEGAMECPID");
			// Same leading-character strip as getPayId, so a missing key ends as null through the
			// caught exception.
			cpId = cutString(cpId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpId;
	}

	/**
	 * 获取游戏mzs 上传的gamename
	 * 
	 * @param context
	 * @return
	 */
	public static String getGameName(Context context) {
		String gameName = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// Unlike the id and key getters, the name is returned as stored, without cutString.
			gameName = appinfo.metaData.getString("ONENINEGAMENAME");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameName;
	}

	/**
	 * 获取游戏mzs 上传的appid
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppId(Context context) {
		String appId = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			appId = appinfo.metaData.getString("ONENINEGAMEAPPID");
			// Stripped of its first character, for example "a42" becomes "42".
			appId = cutString(appId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appId;
	}

	/**
	 * 获取游戏mzs 上传的appKey
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppKey(Context context) {
		String appKey = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			appKey = appinfo.metaData.getString("ONENINEGAMEAPPKEY");
			// Stripped like the app id; a missing key gives null.
			appKey = cutString(appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appKey;
	}

	/**
	 * 获取游戏mzs 上传的appSecret
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppSecret(Context context) {
		String appSecret = null;
		try {
			ApplicationInfo appinfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			appSecret = appinfo.metaData.getString("ONENINEGAMEAPPSECRET");
			// Stripped like the app id; a missing key gives null.
			appSecret = cutString(appSecret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appSecret;
	}

	/**
	 * Drops exactly one leading character, so a one-character input yields an empty string. A null
	 * input throws NullPointerException, which every caller in this class catches, turning it into
	 * a null result.
	 */
	private static String cutString(String str) {
		return str.substring(1);
	}

	/**
	 * 获取游戏名
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String getAppName(Context context) {
		// Starts as an empty string, so a failed lookup returns "". A present metaData without an
		// appName key still returns null from getString. The request methods send this value as
		// gameName.
		String appName = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			appName = appInfo.metaData.getString("appName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}

	/**
	 * GET channel ID
	 * 
	 * @param context
	 * @return
	 */
	public static int getChannelId(Context context) {
		int channelId = 0;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// getInt gives 0 for a missing key, so 0 means both unconfigured and failed lookup.
			// checkVersion sends it as-is.
			channelId = appInfo.metaData.getInt("ycx_channelid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelId;
	}

	/**
	 * @Description: 该方法用于上传支付信息
	 * @param context
	 * @param uid
	 * @param orderId
	 * @param totalPrice
	 * @param productId
	 * @param productDes
	 * @param productName
	 * @param productUnit
	 * @param vip
	 * @param level
	 * @param otherId
	 * @param roleId
	 * @param roleName
	 * @param serverId
	 * @param serverName
	 * @param gameName
	 * @param balance
	 * @param callback
	 */
	public static void getPayInfo(final Context context, String uid,
			String orderId, int totalPrice, String productId,
			String productDes, String productName, String productUnit,
			String vip, int level, String otherId, String roleId,
			String roleName, String serverId, String serverName,
			String gameName, String balance,
			final ObdeLixGameCallback callback) {
		// The caller's uid is mapped through LogUtil before sending, and only the mapped value
		// goes out as uid.
		String gameUid = LogUtil.getObdeLixGameUidOfPay(uid);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("uid", gameUid));
		list.add(new BasicNameValuePair("orderId", orderId));
		// Used as both totalPrice and unitPrice because buyCount below is fixed at 1.
		list.add(new BasicNameValuePair("totalPrice", String
				.valueOf(totalPrice)));
		list.add(new BasicNameValuePair("productId", productId));
		list.add(new BasicNameValuePair("productName", productName));
		list.add(new BasicNameValuePair("productDes", productDes));
		list.add(new BasicNameValuePair("productUnit", productUnit));
		list.add(new BasicNameValuePair("buyCount", "1"));
		list.add(new BasicNameValuePair("unitPrice", String
				.valueOf(totalPrice)));
		list.add(new BasicNameValuePair("productUnit", productUnit));
		list.add(new BasicNameValuePair("vip", String.valueOf(vip)));
		list.add(new BasicNameValuePair("level", String.valueOf(level)));
		list.add(new BasicNameValuePair("roleName", String.valueOf(roleName)));
		// otherId is sent under the name partyName, and the gameName argument is sent as content
		// on a later line.
		list.add(new BasicNameValuePair("partyName", String.valueOf(otherId)));
		list.add(new BasicNameValuePair("roleId", String.valueOf(roleId)));
		list.add(new BasicNameValuePair("content", String.valueOf(gameName)));
		list.add(new BasicNameValuePair("serverName", serverName));
		list.add(new BasicNameValuePair("serverId", serverId));
		list.add(new BasicNameValuePair("balance", balance));
		// payType is always the constant "0" for this request.
		list.add(new BasicNameValuePair("payType", "0"));
		String gameId = getGameId(context);
		list.add(new BasicNameValuePair("gameId", gameId));
		String channel = getChannel(context);
		list.add(new BasicNameValuePair("channel", channel));
		String ip = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", ip));
		String deviceId = TelephoneUtils.getDeviceId(context);
		list.add(new BasicNameValuePair("deviceId", deviceId));
		// The gameName field comes from the appName meta-data key, not from the gameName
		// parameter, which went out as content.
		String gamename = getAppName(context);
		list.add(new BasicNameValuePair("gameName", gamename));
		// Runs asynchronously; the caller's callback receives the server reply directly, with no
		// parsing in this class.
		NetAsyncTask task = new NetAsyncTask(context, UrlManager.PAY_URL, list,
				callback);
		task.execute();
	}

	/**
	 * @Description: 该方法实现版本更新获取
	 * @param context
	 */
	public static void checkVersion(final Context context) {

		// Gathers version, identity and device fields, plus an MD5 value, for the server to decide
		// whether an update is needed.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		String VersionName = TelephoneUtils.getVersionName(context);
		list.add(new BasicNameValuePair("versionName", VersionName));
		int versionCode = TelephoneUtils.getVersionCode(context);
		list.add(new BasicNameValuePair("versionCode", String
				.valueOf(versionCode)));
		String gameId = getGameId(context);
		list.add(new BasicNameValuePair("gameId", gameId));
		int aId = TelephoneUtils.getAId(context);
		list.add(new BasicNameValuePair("aId", String.valueOf(aId)));
		int pId = TelephoneUtils.getPId(context);
		list.add(new BasicNameValuePair("pId", String.valueOf(pId)));
		int channelId = getChannelId(context);
		list.add(new BasicNameValuePair("channelId", String.valueOf(channelId)));
		String md5 = MD5.getMD5(context);
		list.add(new BasicNameValuePair("md5", md5));
		String channel = getChannel(context);
		list.add(new BasicNameValuePair("channel", channel));
		String deviceId = TelephoneUtils.getDeviceId(context);
		list.add(new BasicNameValuePair("deviceId", deviceId));
		String IMEI = TelephoneUtils.getIMEI(context);
		list.add(new BasicNameValuePair("imei", IMEI));
		String IMSI = TelephoneUtils.getIMSI(context);
		list.add(new BasicNameValuePair("imsi", IMSI));
		String mac = TelephoneUtils.getMacAddress(context);
		list.add(new BasicNameValuePair("mac", mac));
		String model = TelephoneUtils.getMachineName();
		list.add(new BasicNameValuePair("pType", model));
		String NetWorkType = TelephoneUtils.getNetWorkType(context);
		list.add(new BasicNameValuePair("netType", NetWorkType));
		int screenWidth = TelephoneUtils.getScreenWidth(context);
		list.add(new BasicNameValuePair("pWidth", String.valueOf(screenWidth)));
		int screenHeigth = TelephoneUtils.getScreenHeight(context);
		list.add(new BasicNameValuePair("pHeight", String
				.valueOf(screenHeigth)));
		int apiLevel = TelephoneUtils.getApiLevel();
		list.add(new BasicNameValuePair("apiLevel", String.valueOf(apiLevel)));
		String phoneIp = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", phoneIp));
		String gamename = getAppName(context);
		list.add(new BasicNameValuePair("gameName", gamename));
		// getChannelId is called again here just for the log line, re-reading the meta-data.
		LogUtil.showLog("channelId = " + getChannelId(context));
		LogUtil.showLog("checkVersion list = " + list.toString());
		// The reply is handled entirely here and nothing reaches any caller; failure and cancel do
		// nothing.
		NetAsyncTask task = new NetAsyncTask(context, UrlManager.VERSIONURL,
				list, new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String msg) {
						try {
							JSONObject obj = new JSONObject(msg);
							// optInt gives 0 when result is missing, so only an explicit 1 counts
							// as success.
							int result = obj.optInt("result");
							if (1 == result) {
								// optString returns the text of data whether it is a nested object
								// or a JSON string, and that text is parsed again. Non-JSON text
								// throws JSONException, caught below.
								String data = obj.optString("data");
								JSONObject object = new JSONObject(data);
								int flag = object.optInt("flag");
								// Only flag 1 shows the update dialog with the server's url; any
								// other flag, including a missing one read as 0, shows nothing.
								if (1 == flag) {
									// 1是提示更新
									@SuppressWarnings("unused")
									String version_code = object
											.optString("version_code");
									String url = object.optString("url");
									InitDialog.Builder builder = new InitDialog.Builder(
											context);
									builder.setConfig(true, "版本更新",
											"请您更新游戏版本", url);
									builder.create().show();
								}
							} else {
								@SuppressWarnings("unused")
								String msg3 = obj.optString("msg");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onObdeLixGameFailure() {

					}

					@Override
					public void onObdeLixGameCancel() {

					}
				});
		task.execute();
	}

	/**
	 * @Description: 该方法，用来验证用户登录
	 * @param context
	 * @param openid
	 * @param token
	 * @param ssoid
	 * @param sign
	 * @param callback
	 */
	public static void checkLogin(final Context context, final String openid,
			String token, String ssoid, String sign,
			final ObdeLixGameCallback callback) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		// openid is sent under chUid, and ssoid under sessionId.
		list.add(new BasicNameValuePair("chUid", openid));
		list.add(new BasicNameValuePair("token", token));
		list.add(new BasicNameValuePair("sessionId", ssoid));

		String gameId = getGameId(context);
		list.add(new BasicNameValuePair("gameId", gameId));
		String channel = getChannel(context);
		list.add(new BasicNameValuePair("channel", channel));
		String deviceId = TelephoneUtils.getDeviceId(context);
		list.add(new BasicNameValuePair("deviceId", deviceId));

		String ip = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", ip));

		// The caller-supplied sign goes out unchanged, and gameName here comes from the
		// ONENINEGAMENAME key rather than appName.
		list.add(new BasicNameValuePair("sign", sign));
		String gameNameTogame = getGameName(context);
		list.add(new BasicNameValuePair("gameName", gameNameTogame));
		NetAsyncTask task = new NetAsyncTask(context,
				UrlManager.CHECKLOGIN_URL, list, new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String msg) {
						LogUtil.showLog("19you -> LoginMsg = " + msg);
						LogUtil.showLog("19you msg =" + msg);
						try {
							JSONObject obj = new JSONObject(msg);
							int result = obj.optInt("result");
							LogUtil.showLog("19you result =" + result);
							
							// On result 1 the reply is rebuilt with only result, uid and
							// session_id, dropping every other field such as ch_uid. Any other
							// result, or a parse failure, leaves msg as received.
							if (1 == result) {
								String uid_togame = obj.optString("uid");
								String sessionid = obj.optString("session_id");
								@SuppressWarnings("unused")
								String ch_uid = obj.optString("ch_uid");
								
								JSONObject newObj = new JSONObject();
								newObj.put("result", 1);
								newObj.put("uid", uid_togame);
								newObj.put("session_id", sessionid);
								msg = newObj.toString();
								LogUtil.showLog("19you -> LoginMsg ->newObj " + msg );

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						String deviceId = TelephoneUtils.getDeviceId(context);
						// The reply passes through SimulationUid with the device id before the
						// caller sees it, whether or not the rebuild above happened.
						msg = LogUtil.SimulationUid(deviceId, msg);

						// callback may be null; the reply is then used only for the log, the toast
						// and the version check below.
						if (callback != null) {
							callback.onObdeLixGameSucess(msg);
						}


						try {
							// msg is parsed again after SimulationUid, so the uid in the toast
							// matches what the caller received.
							JSONObject obj = new JSONObject(msg);
							int result = obj.optInt("result");
							
							if (1 == result) {
								String uid_togame = obj.optString("uid");
								String sessionid = obj.optString("session_id");
								String uid_19game = LogUtil.getObdeLixGameUid(uid_togame);
								// The toast wording depends only on whether the mapped uid equals
								// the uid sent to the game.
								if ( uid_19game.equals(uid_togame)) {
									LogUtil.showLog("19服务端返回 uid = " + uid_togame + " sessionid = " + sessionid);
									LogUtil.showToast(context, "Merge账号 登录成功 -> " + uid_togame);
								} else {
									LogUtil.showLog("19服务端返回 uid_19game = " + uid_19game + " uid_togame = " + uid_togame + " sessionid = " + sessionid);
									LogUtil.showToast(context, "Merge账号 登录成功 -> toGame = " + uid_togame + " <-> 19You = " + uid_19game);
								}

								
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Runs after every success callback, even when result is not 1. Failure
						// and cancel below never start it.
						Util.checkVersion(context);
					}

					@Override
					public void onObdeLixGameFailure() {
						// Failure and cancel are forwarded unchanged when a callback was given.
						if(callback!=null){
							callback.onObdeLixGameFailure();
						}
					}

					@Override
					public void onObdeLixGameCancel() {
						if(callback!=null){
							callback.onObdeLixGameCancel();
						}
					}
				});

		task.execute();
	}

	/**
	 * @Description: 该方法用来上传用户信息
	 * @param context
	 * @param openid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param grade
	 * @param otherId
	 * @param roleCTime
	 * @param rolechangeTime
	 * @param type
	 */
	public static void repUserInfo(Context context, String openid,
			String serviceid, String serviceName, String roleId,
			String roleName, String grade, String otherId, long roleCTime,
			long rolechangeTime, int type) {
		// openid goes out as uid, otherId as partyName and type as action.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("serviceId", serviceid));
		list.add(new BasicNameValuePair("serviceName", String
				.valueOf(serviceName)));
		list.add(new BasicNameValuePair("roleId", String.valueOf(roleId)));
		list.add(new BasicNameValuePair("roleName", String.valueOf(roleName)));
		list.add(new BasicNameValuePair("rolechangeTime", String
				.valueOf(rolechangeTime)));
		list.add(new BasicNameValuePair("grade", String.valueOf(grade)));
		list.add(new BasicNameValuePair("partyName", String.valueOf(otherId)));
		list.add(new BasicNameValuePair("roleCTime", String.valueOf(roleCTime)));
		String gameId = getGameId(context);
		list.add(new BasicNameValuePair("gameId", gameId));
		String channel = getChannel(context);
		list.add(new BasicNameValuePair("channel", channel));
		list.add(new BasicNameValuePair("uid", openid));
		String deviceId = TelephoneUtils.getDeviceId(context);
		list.add(new BasicNameValuePair("deviceId", deviceId));
		list.add(new BasicNameValuePair("action", String.valueOf(type)));
		String ip = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", ip));
		String gamename = getAppName(context);
		list.add(new BasicNameValuePair("gameName", gamename));
		// The reply, failure and cancel are all ignored, so the caller cannot learn whether the
		// report arrived.
		NetAsyncTask task = new NetAsyncTask(context, UrlManager.REPINFO_URL,
				list, new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String msg) {
						// 不写任何操作
					}

					@Override
					public void onObdeLixGameFailure() {

					}

					@Override
					public void onObdeLixGameCancel() {

					}
				});
		task.execute();
	}

	/**
	 * @Description: 该方法用来初始化应用
	 * @param context
	 */
	public static void init(final Context context) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		// 获取deviceId
		String deviceId = TelephoneUtils.getDeviceId(context);
		list.add(new BasicNameValuePair("deviceId", deviceId));
		// 获取 IMEI
		String IMEI = TelephoneUtils.getIMEI(context);
		list.add(new BasicNameValuePair("imei", IMEI));
		// 获取 IMSI
		String IMSI = TelephoneUtils.getIMSI(context);
		list.add(new BasicNameValuePair("imsi", IMSI));
		// 获取 MacAddress
		String mac = TelephoneUtils.getMacAddress(context);
		list.add(new BasicNameValuePair("mac", mac));
		// 获取机型
		String model = TelephoneUtils.getMachineName();
		list.add(new BasicNameValuePair("pType", model));
		// 获取网络类型
		String NetWorkType = TelephoneUtils.getNetWorkType(context);
		list.add(new BasicNameValuePair("netType", NetWorkType));
		// 获取屏幕宽度
		int screenWidth = TelephoneUtils.getScreenWidth(context);
		list.add(new BasicNameValuePair("pWidth", String.valueOf(screenWidth)));
		// 获取屏幕高度
		int screenHeigth = TelephoneUtils.getScreenHeight(context);
		list.add(new BasicNameValuePair("pHeight", String
				.valueOf(screenHeigth)));
		// 获取apiLevel
		int apiLevel = TelephoneUtils.getApiLevel();
		list.add(new BasicNameValuePair("apiLevel", String.valueOf(apiLevel)));
		// 获取ip
		String phoneIp = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", phoneIp));
		// 获取versionCode
		int versionCode = TelephoneUtils.getVersionCode(context);
		list.add(new BasicNameValuePair("versionCode", String
				.valueOf(versionCode)));
		// 获取 VersionName
		String VersionName = TelephoneUtils.getVersionName(context);
		list.add(new BasicNameValuePair("versionName", VersionName));
		// 获取游戏gameId
		String gameId = getGameId(context);
		list.add(new BasicNameValuePair("gameId", gameId));
		// 获取渠道标识
		String channel = getChannel(context);
		list.add(new BasicNameValuePair("channel", channel));
		// 获取ip
		String ip = TelephoneUtils.getPhoneIp();
		list.add(new BasicNameValuePair("ip", ip));
		String gamename = getAppName(context);
		list.add(new BasicNameValuePair("gameName", gamename));

		// A result of 1 only logs. Any other value, including a missing one read as 0, shows a
		// notice dialog with the server's msg text.
		NetAsyncTask task = new NetAsyncTask(context, UrlManager.INIT_URL,
				list, new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String msg) {
						LogUtil.showLog("init msg=" + msg);

						try {
							JSONObject obj = new JSONObject(msg);
							int result = obj.optInt("result");
							if (1 == result) {
								// 联网激活成功
								LogUtil.showLog("激活成功");
							} else {
								// 联网激活失败
								String msg2 = obj.optString("msg");
								InitDialog.Builder builder = new InitDialog.Builder(
										context);
								// Passed false and an empty url, unlike the update dialog in
								// checkVersion, which passes true and a download url.
								builder.setConfig(false, "温馨提示", msg2, "");
								builder.create().show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onObdeLixGameFailure() {

					}

					@Override
					public void onObdeLixGameCancel() {

					}
				});
		task.execute();
	}

	public static void toast(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}

}
