/*
 * Receives the SDK's event callbacks. Verified login and account-switch JSON is turned into result
 * maps that reach Lua through Interaction_Bridge.javaCallBackForNoneFunc, using the ids that
 * Merge_Bridge stored under API_INIT_LOGIN and API_INIT_LOGOUT. Those ids are passed with
 * isRelease false, so the same Lua function stays registered and receives every later login or
 * switch. A logout calls the Lua global g_logoutFunc instead. The remaining callbacks do nothing.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wt.sdk.IWTSDKListener;
import com.wt.sdk.InitResult;
import com.wt.sdk.PayResult;
import com.wt.sdk.verify.WToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.LogUtil;

public class SmsIAPListener implements IWTSDKListener{
	@Override
	public void onResult(int what, String msg) {
		//不在此回调中处理相关回调结果
	}

	@Override
	public void onInitResult(InitResult data) {
		//不在此回调中处理相关回调结果
	}

	@Override
	public void onPayResult(PayResult data) {
		//不在此回调中处理相关回调结果
	}

	@Override
	public void onLoginResult(String data) {
		Log.e("SmsIAPListener","---------------登陆验证结果");

		try {
			LogUtil.e("登录用户信息(已验证):%s", data);
			// Expected shape is {"data":{"token","userID","platform","WT_ChannelID"}}; any missing
			// key jumps to the catch block, which sends only result and reason.
			JSONObject jso = new JSONObject(data);
			JSONObject child = jso.getJSONObject("data");

			String token = child.getString("token");//用户token
			Log.e("SmsIAPListener","token:"+token);
			String userID = child.getString("userID");
			Log.e("SmsIAPListener","userID:"+userID);
			String platform = child.getString("platform"); //平台
			Log.e("SmsIAPListener","platform:"+platform);
			String WT_ChannelID = child.getString("WT_ChannelID");//渠道ID
			Log.e("SmsIAPListener","WT_ChannelID:"+WT_ChannelID);

			Map<String,Object> datas = new HashMap<>();
			datas.put("result", "success");
			datas.put("reason", "登录成功");
			datas.put("token", token);
			datas.put("userID", userID);
			datas.put("platform", platform);
			datas.put("WT_ChannelID", WT_ChannelID);

			//增加了lua与java之间的交互
			int apiType = Interaction_Bridge.ApiType.API_INIT_LOGIN;
			Log.e("SmsIAPListener","datas:"+datas.toString());
			// Passing false keeps both the registration and the Lua function alive, so the next
			// login also reaches Lua.
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(apiType, datas, false);
		} catch (JSONException e) {
			e.printStackTrace();
			Map<String,Object> datas = new HashMap<>();
			datas.put("result", "failed");
			datas.put("reason", "登录失败");
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGIN, datas, false);
		}
	}

	@Override
	public void onSwitchAccount() {
		//不在此回调中处理相关回调结果
	}

	@Override
	public void onSwitchAccount(String data) {
		try {
			LogUtil.e("切换账号用户信息(已验证):%s", data);
			JSONObject jso = new JSONObject(data);
			JSONObject child = jso.getJSONObject("data");
			String token = child.getString("token");//用户token
			String userID = child.getString("userID");
			String platform = child.getString("platform"); //平台
			String WT_ChannelID = child.getString("WT_ChannelID");//渠道ID

			Map<String,Object> datas = new HashMap<>();
			datas.put("result", "success");
			datas.put("reason", "切换账号成功");
			datas.put("token", token);
			datas.put("userID", userID);
			datas.put("platform", platform);
			datas.put("WT_ChannelID", WT_ChannelID);

			//增加了lua与java之间的交互
			int apiType = Interaction_Bridge.ApiType.API_INIT_LOGOUT;
			// A switched account is reported under the logout API type, matching the id stored by
			// Merge_Bridge.logout.
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(apiType, datas, false);
		} catch (JSONException e) {
			e.printStackTrace();
			Map<String,Object> datas = new HashMap<>();
			datas.put("result", "failed");
			datas.put("reason", "切换账号失败");
			Interaction_Bridge.getInstance().javaCallBackForNoneFunc(Interaction_Bridge.ApiType.API_INIT_LOGOUT, datas, false);
		}
	}

	@Override
	public void onLogout() {
		Map<String,Object> datas = new HashMap<>();
		// No stored id is needed here: the global function is called by name with the JSON of an
		// empty map, and only if an activity has been set on the bridge.
		Interaction_Bridge.getInstance().javaCallLuaGloFun("g_logoutFunc", datas);
	}

	@Override
	public void onAuthResult(WToken data) {
		//不在此回调中处理相关回调结果
	}

}
