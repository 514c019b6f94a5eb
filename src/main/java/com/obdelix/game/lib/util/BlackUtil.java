/*
 * Provides debug and configuration helpers for the SDK. One flag, fixed at class load by whether a
 * marker file exists, decides whether log lines, debug toasts and meta-data dumps are produced.
 * Other methods read the app's manifest meta-data through PackageManager, each with its own
 * fallback value. The pay and submit-data helpers log every argument, gather the arguments into a
 * map keyed by display labels, and pass it to CheckParameters, whose boolean result tells the
 * caller whether all values are well formed.
 */
package com.obdelix.game.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class BlackUtil {
	public static final String TAG = "gamebox";
	
	/**
	 * Evaluated once during class initialization, so creating or deleting the marker file later
	 * has no effect until the process restarts.
	 */
	private static boolean ISDEBUG = isDebug();
	
	// debug output is enabled only when this marker file exists on external storage
	private static boolean isDebug() {
		String path = Environment.getExternalStorageDirectory().toString()+File.separator+"Download/data/com.gamebox.sdk/testmergesdk.jar";
		File file =new File(path);
		
		boolean exists = file.exists();
		// This line is logged whether or not the file exists, so the check itself always leaves a
		// trace.
		Log.d(TAG,"exists = "+exists);
		
		return exists;	
	}
	
	
	// ============================= 调试String Log Start ===========================
	public static void showLog(String log) {
		if(ISDEBUG) {
			Log.d(TAG,log);
		}
	}
	// ============================= 调试String Log End ===========================
	
	
	
	// ============================= 调试Toast Log Start ===========================
	public static void showToast(final Context context, final String msg){
		if(ISDEBUG) {
			// On the main thread the toast is shown directly; from any other thread it must be
			// posted to the UI thread, which needs the context to be an Activity.
			if(Looper.myLooper() == Looper.getMainLooper()){
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}else{
				try {
					((Activity)context).runOnUiThread(new Runnable(){  
			              @Override  
			              public void run() {  
			            	  Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			              }  
			          });
				} catch (ClassCastException e) {
					Log.e(TAG, "Util.toast() -> Context context 不为 con.android.activity");
					e.printStackTrace();
				}
		        
			}
		}
	}
	// ============================= 调试Toast Log End ===========================

	
	
	
	// ============================= 调试MetaData Name Log Start ===========================
	public static void showMetaDatas(Context context, String[] metaDataNames){
		if(ISDEBUG) {
			for (String metaDataName : metaDataNames) {
				String metaData = getMetaData(context,metaDataName);
			    // A missing string entry comes back as null and is printed as "Null" so that it
			    // stands out from an empty value.
			    showLog("meta-data ： " + metaDataName + " = " + (metaData==null?"Null":metaData));
			}
		}
	}
	// ============================= 调试MetaData Name Log End ===========================
	
	
	
	// ============================= 获取MetaData值 start ================
	public static String getMetaData(Context context, String metaDataname) {
		// Returned unchanged when the package lookup fails; only NameNotFoundException is caught,
		// so other exceptions propagate to the caller.
		String metaData = "";
    	try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		// Names containing "gameId" are read as int and turned into text, e.g. 12345 becomes
    		// "12345"; an absent int key yields "0" rather than null.
    		if(metaDataname.contains("gameId")) {
    			metaData = appInfo.metaData.getInt(metaDataname)+"";
    		}else {
    			metaData = appInfo.metaData.getString(metaDataname);
    		}
    	}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	return metaData;
    }	
	public static int getMetaDataInt(Context context, String metaDataname){
		// The fallback of 10 is returned only when the package lookup fails; an absent key makes
		// Bundle.getInt return 0 instead.
		int metaData = 10;
    	try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		metaData = appInfo.metaData.getInt(metaDataname);
    	}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	return metaData;
    }	
	
	public static boolean isScreenOrientation(Context context) {
		boolean isScreenOrientation = true;
		try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		// Both the lookup-failure value and the missing-key default are true, so the result is
    		// false only when the manifest sets it to false.
    		isScreenOrientation = appInfo.metaData.getBoolean("isScreenOrientation",true);
		}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
		}
		return isScreenOrientation;
	}
	
	public static boolean isFinish(Context context) {
		// The initial true survives only a failed lookup; a missing key takes the getBoolean
		// default of false.
		boolean isFinish  = true;
		try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		isFinish = appInfo.metaData.getBoolean("isFinish",false);
		}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
		}
		showLog(TAG+" - Finish()"+isFinish);
		return isFinish;
	}
	
	public static boolean isObdeLixGameSplash(Context context) {
		boolean isObdeLixGameSplash  = true;
		try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		// Defaults to true both when the key is absent and when the lookup fails.
    		isObdeLixGameSplash = appInfo.metaData.getBoolean("isObdeLixGameSplash",true);
		}catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
		}
		return isObdeLixGameSplash;
	}
	// ============================= 获取MetaData值 end ================
	
	
	
	
	public static boolean showLogOfPay(Context context, String uid, String orderId, int amount, String productId,
			String productDesc, String productName, String currencyName, String vip, int level, String partyName,
			String roleId, String roleName, String serverId, String serverName, String ext, String balance,
			String gamename) {
		// Every argument is logged before validation, so a rejected call still shows the full set
		// of values in debug output.
		showLog(TAG + " - pay()");
		showLog("--------*** Start ***--------");
		showLog("uid = (" + uid + ")");
		showLog("orderId = (" + orderId + ")");
		showLog("amount = (" + amount + ")");
		showLog("productId = (" + productId + ")");
		showLog("productDesc = (" + productDesc + ")");
		showLog("productName = (" + productName + ")");
		showLog("currencyName = (" + currencyName + ")");
		showLog("vip = (" + vip + ")");
		showLog("level = (" + level + ")");
		showLog("partyName = (" + partyName + ")");
		showLog("roleId = (" + roleId + ")");
		showLog("roleName = (" + roleName + ")");
		showLog("serverId = (" + serverId + ")");
		showLog("serverName = (" + serverName + ")");
		showLog("ext = (" + ext + ")");
		showLog("balance = (" + balance + ")");
		showLog("gamename = (" + gamename + ")");
		showLog("---------*** End ***---------");
		// The map keys double as the labels shown in the error message, so renaming a key changes
		// what the user sees.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("MergeSdk帐号Uid", uid);
		hashMap.put("游戏订单号OrderId", orderId);
		// Ints are boxed here and later turned into text, so 0 becomes "0" and passes the
		// emptiness check.
		hashMap.put("金额Amount", amount);
		hashMap.put("商品编号ProductId", productId);
		hashMap.put("商品描述ProductDesc", productDesc);
		hashMap.put("商品名称ProductName", productName);
		hashMap.put("游戏币类型CurrencyName", currencyName);
		hashMap.put("贵族等级Vip", vip);
		hashMap.put("玩家等级Level", level);
		hashMap.put("游戏工会PartyName", partyName);
		hashMap.put("角色编号RoleId", roleId);
		hashMap.put("角色昵称RoleName", roleName);
		hashMap.put("区服编号ServerId", serverId);
		hashMap.put("区服名称ServerName", serverName);
		hashMap.put("附加信息Ext", ext);
		hashMap.put("账户余额Balance", balance);
		hashMap.put("游戏名称GameName", gamename);
		return CheckParameters(context, hashMap);
	}
	
	public static boolean showLogOfSubmitData(Context context, String uid, String serviceid, String serviceName,
			String roleId, String roleName, String level, String partyName, String gameName, String roleType,
			String vip, String gamemoney, int action, long roleCTime, long rolechangeTime) {
		showLog(TAG + " - submitData()");
		showLog("--------*** Start ***--------");
		showLog("uid = (" + uid + ")");
		showLog("serviceid = (" + serviceid + ")");
		showLog("serviceName = (" + serviceName + ")");
		showLog("roleId = (" + roleId + ")");
		showLog("roleName = (" + roleName + ")");
		showLog("level = (" + level + ")");
		showLog("partyName = (" + partyName + ")");
		showLog("gameName = (" + gameName + ")");
		showLog("roleType = (" + roleType + ")");
		showLog("vip = (" + vip + ")");
		showLog("gamemoney = (" + gamemoney + ")");
		showLog("action = (" + action + ")");
		showLog("roleCTime = (" + roleCTime + ")");
		showLog("rolechangeTime = (" + rolechangeTime + ")");
		showLog("---------*** End ***---------");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("MergeSdk帐号Uid", uid);
		hashMap.put("区服编号serviceid", serviceid);
		hashMap.put("区服名称serviceName", serviceName);
		hashMap.put("角色编号RoleId", roleId);
		hashMap.put("角色昵称RoleName", roleName);
		hashMap.put("玩家等级Level", level);
		hashMap.put("游戏工会PartyName", partyName);
		hashMap.put("游戏名称GameName", gameName);
		hashMap.put("角色类型RoleType", roleType);
		hashMap.put("贵族等级Vip", vip);
		hashMap.put("游戏余额GameMoney", gamemoney);
		// The int and long values are boxed and always become non-empty text, so they can never
		// fail validation.
		hashMap.put("上传类型Action", action);
		hashMap.put("角色创建时间戳RoleCTime", roleCTime);
		hashMap.put("角色升级时间戳RolechangeTime", rolechangeTime);
		return CheckParameters(context, hashMap);
	}
	
	/**
	 * Both outputs pass through the debug gate, so with the flag off this method does nothing.
	 */
	public static void showLogOfObdeLixInterface(Context context, String MethodName) {
		showLog("gameboxSdk -> " + MethodName);
		showToast(context, "gameboxSdk -> " + MethodName);
	}
	
    // every value must be non-null, non-empty and contain no spaces
    private static boolean CheckParameters(Context context, HashMap<String, Object> hashMap) {
		// HashMap iteration order is unspecified, so when several values are bad, the one reported
		// first does not follow insertion order.
		Set<String> keySet = hashMap.keySet();
		for (String keyName : keySet) {
			String v = "";
			
			if(hashMap.get(keyName) != null) {
				v = ""+hashMap.get(keyName);
				// replaceAll(" ", "") strips only the space character, so any space fails the
				// check, e.g. "Hero One" becomes "HeroOne", the strings differ and false is
				// returned, while tabs or other whitespace still pass.
				if(v.isEmpty() || !v.equals(v.replaceAll(" ", ""))) {
					// Validation failures are reported on stdout whether or not the debug flag is
					// set, and the loop stops at the first bad key.
					System.out.println("["+keyName+"] 参数格式有误");
					Util.toast(context,"["+keyName+"] 参数格式有误");
					return false;
				}
			}else{
				// A null value is rejected the same way as an empty one.
				System.out.println("["+keyName+"] 参数格式有误");
				Util.toast(context,"["+keyName+"] 参数格式有误");
				return false;
			}
		}
		// Reached only when every value passed; an empty map also returns true.
		return true;
	}


}
