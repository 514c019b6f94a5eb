/*
 * Bridges the WTSDK layer to the ObdeLixGame SDK: initialization, login and account switching,
 * role-data reporting, payment, exit, and forwarding of Activity lifecycle events. initSDK must
 * run first, because it stores the Activity, reads params, registers the lifecycle adapter and
 * sets mInited, which gates every later call. Login and switch results from ObdeLixGame go to
 * sdkLoginCheck, which verifies them through LoginTask and, when the server returns state 1, sets
 * isLogin and notifies WTSDK. submitExtendData and pay also need isLogin, and pay first fetches an
 * order id through PayTask before calling ObdeLixGame.pay. All of this state lives in the one
 * shared instance.
 */
package com.wt.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.app.yjy.game.ObdeLixGame;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.ObdeLixGameLogoutListener;
import com.obdelix.game.lib.util.Util;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeSDK{
	
	private final static String TAG = "MergeSDK";
	/**
	 * Set by initSDK and used by every later ObdeLixGame call, including inside pay, which still
	 * uses this Activity rather than its own argument.
	 */
	private Activity mActivity;
	/**
	 * Filled from the "uid" field on a successful login or switch, then used in the verification
	 * extension, the role reports and the payment extension.
	 */
	private String mUid;
	private int WT_AppID;
	private String WT_AppKey;
	/**
	 * Added to the verified login data as "WT_ChannelID" before that data reaches WTSDK.
	 */
	private int WT_ChannelID;
	
	/**
	 * The last accepted report, kept so exit can resend it as an exit report.
	 */
	private UserExtraData userExtraData;
	/**
	 * isLogin becomes true only when sdkLoginCheck receives state 1, and login and switchLogin
	 * clear it first. isSwitchAccount picks which WTSDK callback that success goes to.
	 */
	private boolean mInited = false;
	private boolean isLogin = false;
	private boolean isSwitchAccount = false; // 切换账号
	private String gameName = "大明东厂";
	
	private static MergeSDK s_instance;

	/**
	 * Created on the first call, so every caller shares one instance and all of its state.
	 */
	public static MergeSDK getInstance() {
		if (null == s_instance) {
			s_instance = new MergeSDK();
		}
		return s_instance;
	}

	/**初始化SDK*/
	public void initSDK(Activity activity, SDKParams params) {
		// Must be set before the next two calls, because the lifecycle adapter and
		// ObdeLixGame.onCreate both use mActivity.
		this.mActivity = activity;
		parseSDKParams(params);
		setActivityCallBack();
		// 初始化Merge SDK
		initMergeSDK(mActivity);
	}
	
	/** 初始化Merge SDK*/
	public void initMergeSDK(Activity activity) {
		// The logout listener forwards to WTSDK.onLogout only while a verified login exists.
		ObdeLixGame.onCreate(activity, new ObdeLixGameLogoutListener(){
			@Override
			public void onLogoutSuccess() {
				Log.e(TAG, "---------------登出回调");
				if (isLogin)
					WTSDK.getInstance().onLogout();
			}
		});
		// Gates login, switchLogin, submitExtendData, pay and exit; before this is set, those
		// calls do nothing.
		mInited = true;
	}
	
	/**闪屏*/
	public void splash() {
		Log.e(TAG, "闪屏---------------");
		ObdeLixGame.splash(mActivity, false);
	}
	
	/**登陆*/
	public void login() {
		if(mInited) {
			// Cleared so reports and payments stay blocked until the server confirms the new
			// login.
			isLogin = false;
			ObdeLixGame.login(mActivity, new ObdeLixGameCallback() {
				
				@Override
				public void onObdeLixGameSucess(String msg) {
					Log.e(TAG, "登陆成功---------------" + msg);
					JSONObject obj;
					try {
						obj = new JSONObject(msg);
						// optInt gives 0 when "result" is absent, so a reply without it is ignored
						// with no toast.
						int result = obj.optInt("result");
						if (1 == result) {
							mUid = obj.optString("uid");
							String sessionid = obj.optString("session_id");
							Log.e(TAG, "19服务端返回 uid = " + mUid);
							// The extension joins session and uid with "*+*", for example session
							// "s1" and uid "42" give "s1*+*42".
							sdkLoginCheck(sessionid+"*+*"+mUid);
						} 
					} catch (JSONException e) {
						e.printStackTrace();
						// Unparseable JSON is handled like an SDK failure and shows the failure
						// toast.
						onObdeLixGameFailure();
					}
				}
				
				@Override
				public void onObdeLixGameFailure() {
					Util.toast(mActivity, "登陆失败");
				}
				
				@Override
				public void onObdeLixGameCancel() {
					Util.toast(mActivity, "登陆取消");
				}
			});
		}
	}
	
	/**退出登陆*/
	public void logout() {
	}
	
	/**切换用户号*/
	public void switchLogin() {
		Log.e(TAG, "--------11111111111-------切换账号" + mInited + isLogin);
		if (mInited && isLogin) {
			Log.e(TAG, "---------------切换账号");
			// Cleared while switching. Failure and cancel set it back to true because the previous
			// account is still active.
			isLogin = false;
			ObdeLixGame.changeAccount(mActivity, new ObdeLixGameCallback() {
				@Override
				public void onObdeLixGameSucess(String msg) {
					try {
						JSONObject obj = new JSONObject(msg);
						int result = obj.optInt("result");
						if (1 == result) {
							mUid = obj.optString("uid");
							String sessionid = obj.optString("session_id");
							Log.e(TAG, "Merge账号 切换成功 -> " + mUid);
							// Makes sdkLoginCheck report through onSwitchAccount instead of
							// onLoginResult, and that method clears the flag again.
							isSwitchAccount = true;
							sdkLoginCheck(sessionid+"*+*"+mUid);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onObdeLixGameFailure();
					}
				}
				
				@Override
				public void onObdeLixGameFailure() {
					isLogin = true;
					Util.toast(mActivity, "登录失败");
				}
				
				@Override
				public void onObdeLixGameCancel() {
					isLogin = true;
					Util.toast(mActivity, "登录取消");
				}
			});
		}
	}
	
	/**数据上报*/
	public void submitExtendData(UserExtraData extraData) {
		// Before verification, reports are dropped and not stored, so exit has nothing to resend.
		if(mInited && isLogin) {
			userExtraData = extraData;
			Log.e(TAG, "-------------SDK数据上报 " + extraData.getDataType());
			Log.e(TAG, "-------------SDK数据上报信息: mUid->" + mUid 
					+ "serverId->" + checkStringIsEmpty(String.valueOf(extraData.getServerID()))
					+ "serverName->" + checkStringIsEmpty(extraData.getServerName())
					+ "roleID->" + checkStringIsEmpty(extraData.getRoleID())
					+ "roleName->" + checkStringIsEmpty(extraData.getRoleName())
					+ "roleLv->" + checkStringIsEmpty(extraData.getRoleLevel())
					+ "partyName->" + extraData.getLegionName()
					+ "gameName->" + gameName
					+ "roleType->无"
					+ "vip->" + checkStringIsEmpty(String.valueOf(extraData.getVipLevel()))
					+ "gameMoney->" + checkStringIsEmpty(extraData.getGameGold())
					+ "actionType->" + extraData.getDataType()
					+ "roleCTime->" + extraData.getRoleCreateTime()
					+ "roleChangeTime->" + extraData.getRoleChangeTime());
			// Type 2 is role creation, 3 entering the game, 4 a level change and 5 exiting; any
			// other type is only logged. Creation passes roleCreateTime and a level change passes
			// roleChangeTime, with 1L in the remaining time slots. Every field except the legion
			// name goes through checkStringIsEmpty.
			if (extraData.getDataType() == 2) // 角色创建上报
				ObdeLixGame.createRole(mActivity, mUid, checkStringIsEmpty(String.valueOf(extraData.getServerID())), checkStringIsEmpty(extraData.getServerName()), 
						checkStringIsEmpty(extraData.getRoleID()), checkStringIsEmpty(extraData.getRoleName()), checkStringIsEmpty(extraData.getRoleLevel()), 
						extraData.getLegionName(), gameName, "无", checkStringIsEmpty(String.valueOf(extraData.getVipLevel())), checkStringIsEmpty(extraData.getGameGold()), 
						ObdeLixGame.CREATEROLE, extraData.getRoleCreateTime(), 1L);
			else if (extraData.getDataType() == 3) // 角色进入游戏上报
				ObdeLixGame.enterGame(mActivity, mUid, checkStringIsEmpty(String.valueOf(extraData.getServerID())), checkStringIsEmpty(extraData.getServerName()), 
						checkStringIsEmpty(extraData.getRoleID()), checkStringIsEmpty(extraData.getRoleName()), checkStringIsEmpty(extraData.getRoleLevel()), 
						extraData.getLegionName(), gameName, "无", checkStringIsEmpty(String.valueOf(extraData.getVipLevel())), checkStringIsEmpty(extraData.getGameGold()), 
						ObdeLixGame.ENTERGAME, 1L, 1L);
			else if (extraData.getDataType() == 4) // 角色等级变化上报
				ObdeLixGame.levelChange(mActivity, mUid, checkStringIsEmpty(String.valueOf(extraData.getServerID())), checkStringIsEmpty(extraData.getServerName()), 
						checkStringIsEmpty(extraData.getRoleID()), checkStringIsEmpty(extraData.getRoleName()), checkStringIsEmpty(extraData.getRoleLevel()), 
						extraData.getLegionName(), gameName, "无", checkStringIsEmpty(String.valueOf(extraData.getVipLevel())), checkStringIsEmpty(extraData.getGameGold()), 
						ObdeLixGame.LEVELCHANGE, 1L, extraData.getRoleChangeTime());
			else if (extraData.getDataType() == 5) // 角色退出游戏上报
				ObdeLixGame.exitGame(mActivity, mUid, checkStringIsEmpty(String.valueOf(extraData.getServerID())), checkStringIsEmpty(extraData.getServerName()), 
						checkStringIsEmpty(extraData.getRoleID()), checkStringIsEmpty(extraData.getRoleName()), checkStringIsEmpty(extraData.getRoleLevel()), 
						extraData.getLegionName(), gameName, "无", checkStringIsEmpty(String.valueOf(extraData.getVipLevel())), checkStringIsEmpty(extraData.getGameGold()), 
						ObdeLixGame.EXITGAME, 1L, 1L);
		}
	}
	
	/**判断字符串是否为空*/
	private String checkStringIsEmpty(String str) {
		// A null or empty value is replaced by "无", so the SDK never receives an empty field from
		// these callers.
		if (str == null || "".equals(str) || str.length() == 0)
			return "无";
		else
			return str;
	}
	
	/**支付*/
	public void pay(final Activity activity, final PayParams params) {
		// Without init and a verified login, nothing happens and no callback is made.
		if (mInited && isLogin) {
			PayTask payTask = new PayTask(activity, params);
			payTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPostExecute(String result) {
					Log.d(TAG, "获取订单号返回：" + result);
					try {
						JSONObject jsonObj = new JSONObject(result);
						// getInt and getJSONObject throw if a key is missing, and the catch below
						// turns that into the failure toast.
						int state = jsonObj.getInt("state");
						if (state == 1) {
							JSONObject jsonData = jsonObj.getJSONObject("data");
							// 获取服务端的订单号
							String orderId = jsonData.getString("orderID");
							int money = params.getMoney();
							String productId = params.getProductId();
							String productDesc = params.getProductDesc();
							String productName = params.getProductName();
							String yuanbao = "元宝";
							String vip = params.getVip();
							int level =params.getRoleLevel(); // 充值用户的游戏等级
							String partyName = params.getPartyName();
							String roleId = params.getRoleId();
							String roleName = params.getRoleName();
							String serverId = params.getServerId();
							String serverName = params.getServerName();
							// 透传参数，各字段以"**"分隔
							String extension = params.getPuId() + "**" + mUid + "**" + params.getRoleId() + "**" + params.getServerId() + "**" + params.getProductId() + "**" + "1" + "**" + orderId;
							String balance = params.getGameGold(); // 充值用户的游戏货币余额
							Log.e(TAG, "-------------开始支付信息: mUid->" + mUid
									+ "orderId->" + orderId
									+ "money->" + money
									+ "productId->" + productId 
									+ "productDesc->" + productDesc 
									+ "productName->" + productName 
									+ "yuanbao->" + yuanbao 
									+ "vip->" + vip
									+ "level->" + level
									+ "partyName->" + partyName
									+ "roleId->" + roleId
									+ "roleName->" + roleName
									+ "serverId->" + serverId
									+ "serverName->" + serverName
									+ "extension->" + extension
									+ "balance->" + balance
									+ "gameName->" + gameName);
							ObdeLixGame.pay(mActivity, mUid, orderId, money, productId, productDesc, productName, 
									yuanbao, vip, level, partyName, roleId, roleName, serverId, serverName, 
									extension, balance, gameName, 
									new ObdeLixGameCallback() {

										@Override
										public void onObdeLixGameSucess(
												String result) {
											Util.toast(mActivity, result);
											Log.e(TAG, "支付成功！！！！");
											// Only success reaches WTSDK, with an empty PayResult.
											// Failure and cancel only show a toast.
											WTSDK.getInstance().onPayResult(new PayResult());
										}

										@Override
										public void onObdeLixGameFailure() {
											Util.toast(mActivity, "支付失败");
											Log.e(TAG, "支付失败！！！！");
										}

										@Override
										public void onObdeLixGameCancel() {

											Util.toast(mActivity, "支付取消");
											Log.e(TAG, "支付取消！！！！");
										} 
									});
						} else {
							Util.toast(mActivity, "支付失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Util.toast(mActivity, "支付失败");
					}
				}
			});
			// Runs asynchronously. Everything above runs later in onPostExecute.
			payTask.execute();
		}
	}
	
	/**退出*/
	public void exit(ExitIAPListener exitIAPListener) {
		// exitIAPListener is called only from the ObdeLixGame exit callback, so it is never called
		// before init.
		if(mInited) {
			ObdeLixGame.exitGame(mActivity, new ObdeLixGameExitCallback() {
				@Override
				public void exitGame() {
					Log.e("MergeUser", "-------------退出之前先上报数据");
					// Resends the stored report as type 5. It goes through submitExtendData, so it
					// is sent only while isLogin is still true, and it changes the stored object's
					// type.
					if (userExtraData != null) {
						userExtraData.setDataType(5);
						submitExtendData(userExtraData);
					}
					exitIAPListener.onFinish();
				}
			});
		}
	}
	
	/**登录验证*/
	private void sdkLoginCheck(String extension) {
		Log.e(TAG, "登录验证");
		LoginTask loginTask = new LoginTask(mActivity, extension);
		loginTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(String result) {
                Log.d("WTSDK", "执行了这里 " + result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int state = jsonObj.getInt("state");
                    Log.d("WTSDK", "执行了这里 state " + state);
                    // jsonData is nested inside jsonObj, so adding WT_ChannelID here is included
                    // in the string passed to WTSDK.
                    if (state == 1) {
                        isLogin = true;
                        JSONObject jsonData = jsonObj.getJSONObject("data");
                        jsonData.put("WT_ChannelID", WT_ChannelID);
                        if (isSwitchAccount) {
                            isLogin = true;
                            isSwitchAccount = false;
                            WTSDK.getInstance().onSwitchAccount(jsonObj.toString());
                        } else {
                            Log.e("WTSDK","执行了这里 onLoginResult ");
                            WTSDK.getInstance().onLoginResult(jsonObj.toString());
                        }
                    } else {
                        // Any other state, or a parse error below, leaves the user logged out with
                        // no callback to WTSDK.
                        isLogin = false;
                        isSwitchAccount = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    isLogin = false;
                    isSwitchAccount = false;
                }
            }
        });
        loginTask.execute();
    }

    /**解析SDK参数*/
    private void parseSDKParams(SDKParams params) {
        // With null params, the ids stay 0 and the key stays null.
        if (params != null) {
            WT_AppID = params.getInt("WT_AppID");
            WT_AppKey = params.getString("WT_AppKey");
            WT_ChannelID = params.getInt("WT_ChannelID");
        }
    }

    /**生命周期回调*/
    private void setActivityCallBack() {
        // Each override calls super and then the matching ObdeLixGame method with mActivity.
        // onCreate forwards nothing, because initMergeSDK already calls ObdeLixGame.onCreate.
        WTSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onActivityResult(int requestCode, int resultCode,
                                         Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                ObdeLixGame.onActivityResult(mActivity, requestCode, resultCode, data);
            }

            @Override
            public void onPause() {
                super.onPause();
                ObdeLixGame.onPause(mActivity);
            }

            @Override
            public void onResume() {
                super.onResume();
                ObdeLixGame.onResume(mActivity);
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                super.onNewIntent(newIntent);
                ObdeLixGame.onNewIntent(newIntent, mActivity);
            }

            @Override
            public void onStop() {
                super.onStop();
                ObdeLixGame.onStop(mActivity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                ObdeLixGame.onDestroy(mActivity);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                ObdeLixGame.onRestart(mActivity);
            }

            @Override
            public void onCreate() {
                super.onCreate();
            }

            @Override
            public void onStart() {
                super.onStart();
                ObdeLixGame.onStart(mActivity);
            }

            @Override
            @SuppressLint("NewApi")
            public void onBackPressed() {
                super.onBackPressed();
                ObdeLixGame.onBackPressed(mActivity);
            }
        });
    }

}
