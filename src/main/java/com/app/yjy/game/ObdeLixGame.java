/*
 * Connects a game's static entry points to LehihiGameSDKApi and the Util helpers, with the login
 * session held in static fields that every call shares. onCreate runs first: it initializes Util,
 * records the activity's orientation, and initializes the SDK, which on success registers a
 * relogin hook that forwards to the logout listener. A successful login stores the SDK's username
 * and token; pay, enterGame, levelChange and the role-level exitGame copy them into SDK requests,
 * and the dialog-based exitGame and onDestroy clear them. pay first asks Util.getPayInfo for an
 * order, then either opens a web payment or hands the order to the SDK.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.ObdeLixGameLogoutListener;
import com.obdelix.game.lib.util.SdkTeleUtils;
import com.obdelix.game.lib.util.Util;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.platform.LehihiGameSDKApi;
import com.quavizo.sdk.ui.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the session fields are shared by all callers in the process, and most
 * methods cast the given Context to Activity.
 */
public class ObdeLixGame {
	@Deprecated
	public static void init(Context context) {
		LogUtil.showLog("19you - init()");
	}

	/**
	 * The dialog appears only when LogUtil.isObdeLixGameSplash approves this context; otherwise
	 * the call only logs.
	 */
	public static void splash(Context context, boolean isLandscape) {
		LogUtil.showLog("19you - splash()");
		if (LogUtil.isObdeLixGameSplash(context))
			LogUtil.showSplashDialog(context, isLandscape, 2000);
	}

	private static boolean isShowLogin = true;
	private static boolean isLogoutShowLogin = false;
	/**
	 * Both stay null until a login succeeds, so pay or a game-data report sent before login
	 * carries null username and token.
	 */
	static String lhh_username = null;
	static String lhh_token = null;

	/**
	 * Failure and cancel go straight to the callback, but success does not: the callback is handed
	 * to Util.checkLogin, which decides the final outcome.
	 */
	public static void login(final Context context, final ObdeLixGameCallback callback) {
		// A true flag makes exactly one login call return without doing anything, and resets the
		// flag so the next call proceeds.
		if (isLogoutShowLogin) {
			isLogoutShowLogin = false;
			return;
		}

		if (!isShowLogin)
			return;

		LogUtil.showLog("19you - login()");

		LehihiGameSDKApi.getInstance().login((Activity) context, new LoginCallBack() {

			@Override
			public void onLoginSuccess(String uid, String username, String token) {

				// The session is saved before checkLogin runs, so it is kept even if that check
				// later reports failure.
				lhh_username = username;
				lhh_token = token;

				Util.checkLogin(context, uid, token, username, "", callback);

			}

			@Override
			public void onLoginFailure(String message) {
				callback.onObdeLixGameFailure();
			}

			@Override
			public void onLoginCancel() {
				callback.onObdeLixGameCancel();
			}
		});

	}

	/**
	 * The old username and token are not cleared here; they remain until the new login succeeds
	 * and overwrites them.
	 */
	public static void changeAccount(Context context, ObdeLixGameCallback callback) {
		LogUtil.showLog("19you - changeAccount()");
		login(context, callback);
	}

	public static void pay(final Context context, final String uid, final String orderId, final int amount,
			String productId, String productDesc, final String productName, String currencyName, String vip,
			int level, String partyName, final String roleId, final String roleName, final String serverId,
			final String serverName, String content, String balance, final String gameName,
			final ObdeLixGameCallback callback) {

		LogUtil.showLogOfPay(uid, orderId, amount, productId, productDesc, productName, currencyName, vip, level,
				partyName, roleId, roleName, serverId, serverName, content, balance, gameName);

		// gameName is not sent to getPayInfo; it is used only on the web-payment path.
		Util.getPayInfo(context, uid, orderId, amount, productId, productDesc, productName, currencyName, vip, level,
				partyName, roleId, roleName, serverId, serverName, content, balance, new ObdeLixGameCallback() {

					@Override
					public void onObdeLixGameSucess(String msg) {
						try {
							JSONObject obj = new JSONObject(msg);
							// optInt yields 0 for a missing key, so a response without "result"
							// counts as a failure.
							int result = obj.optInt("result");

							if (1 != result) {
								callback.onObdeLixGameFailure();
								return;
							}

							// A missing "swop" also reads as 0 and takes the SDK path below.
							int swop = obj.optInt("swop");

							if (swop == 1) {
								String url = obj.optString("url");

								// On this path SdkTeleUtils receives the caller's callback and
								// reports the outcome itself.
								SdkTeleUtils.open19PayWeb(context, url, uid, amount, roleId, roleName, serverId,
										productName, orderId, gameName, callback);

							} else {
								String callbackUrl = obj.optString("callBack");
								String orderId_19 = obj.optString("order_id");
								String ch_uid = obj.optString("ch_uid");
								LogUtil.showLog(
										"orderId_19 = " + orderId_19 + " ch_uid = " + ch_uid + " callbackUrl = "
												+ callbackUrl);
								LogUtil.showLogError("lhh_username = " + lhh_username);
								PayParams params = new PayParams();
								// Division by 100.0 is done in double before the float cast, so
								// 599 becomes 5.99f rather than 5.
								params.amount = (float) (amount / 100.0);
								params.username = lhh_username;
								params.token = lhh_token;
								params.serverid = serverId;
								params.servername = serverName;
								params.role_id = roleId;
								params.role_name = roleName;
								params.product_name = productName;
								// The order id returned by the server, not the game's own orderId,
								// is attached to the SDK payment.
								params.extendsinfo = orderId_19;

								LehihiGameSDKApi.getInstance().pay((Activity) context, params, new PayCallBack() {

									@Override
									public void onPaySuccess(String result) {
										// A fixed message is reported, and the SDK's result string
										// is not passed on.
										callback.onObdeLixGameSucess("支付成功");
									}

									@Override
									public void onPayFailure(String message) {
										callback.onObdeLixGameFailure();
									}

									@Override
									public void onPayCancel() {
										callback.onObdeLixGameCancel();
									}
								});
							}

						} catch (JSONException e) {
							// Malformed JSON in msg ends as a failure rather than an exception
							// thrown to the caller.
							e.printStackTrace();
							callback.onObdeLixGameFailure();
						}
					}

					// Failure or cancel from getPayInfo is forwarded unchanged, and the SDK is
					// never called.
					@Override
					public void onObdeLixGameFailure() {
						callback.onObdeLixGameFailure();
					}

					@Override
					public void onObdeLixGameCancel() {
						callback.onObdeLixGameCancel();
					}
				});
	}

	public static final boolean isTestUrl = false;
	public static final int testAmount = 100;

	/**
	 * onCreate sets this false only for portrait or sensor-portrait orientation; any other
	 * requested orientation, including unspecified, leaves it true.
	 */
	public static boolean isLandscape = true;

	/**
	 * The SDK exit call is posted to the activity's UI thread, so the method returns before the
	 * user answers.
	 */
	public static void exitGame(final Context context, final ObdeLixGameExitCallback callback) {
		LogUtil.showLog("19you - exitGame()");

		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The SDK receives 0 when isLandscape is true and 1 otherwise.
				int orientation = 0;
				if (!isLandscape) {
					orientation = 1;
				}

				LehihiGameSDKApi.getInstance().exit((Activity) context, orientation, new ExitCallBack() {
					@Override
					public void onExit() {
						// On a confirmed exit the session is cleared, the activity is finished
						// only if LogUtil.isFinish allows it, and the caller is notified last.
						lhh_username = null;
						lhh_token = null;

						if (LogUtil.isFinish(context))
							((Activity) context).finish();

						callback.exitGame();
					}

					// Continuing or cancelling leaves the session and the activity as they are and
					// never calls the exit callback.
					@Override
					public void onContinueGame() {
					}

					@Override
					public void onCancel() {
						LogUtil.showLog("乐嗨嗨 退出取消");
					}
				}, null);
			}
		});
	}

	/**
	 * The methods below forward whatever action they receive to Util.repUserInfo without comparing
	 * it to these values.
	 */
	public static final int SELECTSERVER = 1;
	public static final int CREATEROLE = 2;
	public static final int ENTERGAME = 3;
	public static final int LEVELCHANGE = 4;
	public static final int EXITGAME = 5;

	public static void selectServer(Context context, String uid, String serviceid, String serviceName,
			String gameName, int action) {
		LogUtil.showLog("19you - selectServer()");
		// Role fields are sent as the literal string "NULL", both times as 0, and gameName is
		// dropped.
		submitData(context, uid, serviceid, serviceName, "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL",
				"NULL", action, 0, 0);
	}

	public static void createRole(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		LogUtil.showLog("19you - createRole()");
		// Unlike enterGame and levelChange, role creation is reported only through Util and not
		// pushed to the SDK.
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, action, roleCTime, rolechangeTime);
	}

	public static void enterGame(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		LogUtil.showLog("19you - enterGame()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, action, roleCTime, rolechangeTime);

		// These defaults remain when a string is not an integer; null also throws
		// NumberFormatException here, so roleId "abc" gives 0 while level "12" gives 12.
		int lhh_serviceid = 1;
		int lhh_roleId = 0;
		int lhh_level = 0;
		try {
			lhh_serviceid = Integer.parseInt(serviceid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_roleId = Integer.parseInt(roleId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_level = Integer.parseInt(level);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		GameDataParams gdp = new GameDataParams();
		gdp.setUsername(lhh_username);
		gdp.setToken(lhh_token);
		gdp.setServerid(lhh_serviceid);
		gdp.setServername(serviceName);
		gdp.setRole_id(lhh_roleId);
		gdp.setRole_name(roleName);
		// The op value is the only field that differs among these reports: 1 here, 2 for
		// levelChange, 3 for the role-level exitGame.
		gdp.setOp(1);
		gdp.setGame_level(lhh_level);

		// Both refresh outcomes are ignored, so a failed update is silent.
		LehihiGameSDKApi.getInstance().reFreshGameData((Activity) context, gdp, new GameDataReFreshCallBack() {

			@Override
			public void reFreshOk() {
			}

			@Override
			public void reFreshFailure(String message) {
			}
		});

	}

	public static void levelChange(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		LogUtil.showLog("19you - levelChange()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, action, roleCTime, rolechangeTime);

		int lhh_serviceid = 1;
		int lhh_roleId = 0;
		int lhh_level = 0;
		try {
			lhh_serviceid = Integer.parseInt(serviceid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_roleId = Integer.parseInt(roleId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_level = Integer.parseInt(level);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		GameDataParams gdp = new GameDataParams();
		gdp.setUsername(lhh_username);
		gdp.setToken(lhh_token);
		gdp.setServerid(lhh_serviceid);
		gdp.setServername(serviceName);
		gdp.setRole_id(lhh_roleId);
		gdp.setRole_name(roleName);
		gdp.setOp(2);
		gdp.setGame_level(lhh_level);

		LehihiGameSDKApi.getInstance().reFreshGameData((Activity) context, gdp, new GameDataReFreshCallBack() {

			@Override
			public void reFreshOk() {
			}

			@Override
			public void reFreshFailure(String message) {
			}
		});

	}

	/**
	 * This overload only reports role data, and unlike the dialog-based exitGame it neither clears
	 * the session nor finishes the activity.
	 */
	public static void exitGame(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		LogUtil.showLog("19you - exitGame()");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip,
				gamemoney, action, roleCTime, rolechangeTime);

		int lhh_serviceid = 1;
		int lhh_roleId = 0;
		int lhh_level = 0;
		try {
			lhh_serviceid = Integer.parseInt(serviceid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_roleId = Integer.parseInt(roleId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			lhh_level = Integer.parseInt(level);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		GameDataParams gdp = new GameDataParams();
		gdp.setUsername(lhh_username);
		gdp.setToken(lhh_token);
		gdp.setServerid(lhh_serviceid);
		gdp.setServername(serviceName);
		gdp.setRole_id(lhh_roleId);
		gdp.setRole_name(roleName);
		gdp.setOp(3);
		gdp.setGame_level(lhh_level);

		LehihiGameSDKApi.getInstance().reFreshGameData((Activity) context, gdp, new GameDataReFreshCallBack() {

			@Override
			public void reFreshOk() {
			}

			@Override
			public void reFreshFailure(String message) {
			}
		});

	}

	/**
	 * gameName, roleType, vip and gamemoney are only logged; repUserInfo receives the two times
	 * before action, in a different order from this signature.
	 */
	private static void submitData(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		LogUtil.showLogOfSubmitData(uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName,
				roleType, vip, gamemoney, action, roleCTime, rolechangeTime);

		Util.repUserInfo(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, roleCTime,
				rolechangeTime, action);
	}

	/**
	 * This hook is registered with the SDK only after init succeeds, so a failed init leaves
	 * relogin events unhandled.
	 */
	private static ReLoginCallBack reLoginCallBack;

	public static void onCreate(Context context) {
		LogUtil.showLog("19you - onCreate()");

		// Util is initialized before getCpId and getAppKey are read for the SDK init below.
		Util.init(context);

		// 获取横竖屏
		int ori = ((Activity) context).getRequestedOrientation();
		if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				|| ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
			isLandscape = false;
		}

		reLoginCallBack = new ReLoginCallBack() {
			@Override
			public void onReLogin() {
				// The listener is read when the event fires, so without one, as with the
				// single-argument onCreate, the relogin event is dropped.
				if (mLogoutListener != null)
					mLogoutListener.onLogoutSuccess();
			}
		};

		// The cp id is kept as a string by Util and parsed to int here.
		LehihiGameSDKApi.getInstance().init((Activity) context, Integer.parseInt(Util.getCpId(context)),
				Util.getAppKey(context), new InitCallBack() {

					@Override
					public void onInitSuccess() {
						LogUtil.showLog("乐嗨嗨 初始化成功");
						LehihiGameSDKApi.getInstance().registerReLoginCallBack(reLoginCallBack);
					}

					@Override
					public void onInitFailure(String message) {
						LogUtil.showLogError("乐嗨嗨 初始化失败");
					}
				});
	}

	private static ObdeLixGameLogoutListener mLogoutListener = null;

	public static void onCreate(Context context, ObdeLixGameLogoutListener listener) {
		LogUtil.showLog("19you - onCreate new()");
		// The listener is stored before onCreate, so the relogin hook built there can already
		// reach it.
		mLogoutListener = listener;
		onCreate(context);
	}

	public static void onStart(Context context) {
		LogUtil.showLog("19you - onStart()");
	}

	public static void onResume(Context context) {
		LogUtil.showLog("19you - onResume()");
		// The floating window is shown on resume, hidden on stop and destroyed on destroy, always
		// through the application context.
		FloatWindowManager.getInstance(context.getApplicationContext()).showFloat();
	}

	public static void onPause(Context context) {
		LogUtil.showLog("19you - onPause()");
	}

	public static void onStop(Context context) {
		LogUtil.showLog("19you - onStop()");
		FloatWindowManager.getInstance(context.getApplicationContext()).hideFloat();
	}

	public static void onRestart(Context context) {
		LogUtil.showLog("19you - onRestart()");
	}

	public static void onDestroy(Context context) {
		LogUtil.showLog("19you - onDestroy()");

		FloatWindowManager.getInstance(context.getApplicationContext()).destroyFloat();

		// Clearing the session means a later pay or report sends null credentials until login
		// succeeds again.
		lhh_username = null;
		lhh_token = null;

	}

	public static void onNewIntent(Intent newIntent, Context context) {
		LogUtil.showLog("19you - onNewIntent()");
	}

	public static void onBackPressed(Context context) {
		LogUtil.showLog("19you - onBackPressed()");

	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		LogUtil.showLog("19you - onActivityResult()");
	}

}
