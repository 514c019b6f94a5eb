/*
 * Static helpers for a game SDK that log debug output, read the app's own manifest meta-data, show
 * a timed splash and an exit dialog, and can swap a logged-in uid for a test one. Two flags are
 * set once, at class load, from whether marker files exist under the external-storage Download
 * folder: ISDEBUG gates logs and toasts, and ISDEBUGUSER gates uid simulation. SimulationUid saves
 * the real uid in uid_19you, and the getObdeLixGameUid methods then return it instead of their
 * argument, so substitution only happens after a simulated login. getChargingID chains getMetaData
 * lookups, and ExitGameDialog consults isFinish.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.UtilExitCallback;
import com.obdelix.game.lib.util.SplashDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {
	
	/** 测试参数TestExists */
	private static boolean ISDEBUG = isDebug();
	
	/** 模拟测试用户登录 */
	private static boolean ISDEBUGUSER = isDebugUser();
	
	public static final String MergeLibVersion = "v1.6";
	public static final String TAG = "19you";
	
	static {
		// Runs on class load whatever ISDEBUG is, because it calls Log.e directly rather than
		// showLog.
		Log.e(TAG, "MergeLibVersion = " + MergeLibVersion);
	}
	
	
	/**
	 * 获取测试参数
	 * @return
	 */
	private static boolean isDebug(){
		boolean isDebug = false;
		// Only the file's existence is checked; its contents are never read.
		String destPath = Environment.getExternalStorageDirectory().toString()+ File.separator + "Download/data/com.19you.sdk/test.jar";	
			File test = new File(destPath);
			if(test.exists()){
				isDebug = true;
			}else{
				isDebug = false;
			}
			
			// Logged directly with Log.d because ISDEBUG is still being computed and showLog
			// cannot be used yet.
			Log.d(TAG, "TestExists = "+isDebug);
			
		return isDebug;
	}
	
	private static boolean isDebugUser(){
		boolean isDebug = false;
		
		String destPath = Environment.getExternalStorageDirectory().toString()+ File.separator + "Download/data/com.19you.sdk/testuser.jar";	
			File test = new File(destPath);
			if(test.exists()){
				isDebug = true;
			}else{
				isDebug = false;
			}
			
			Log.d(TAG, "TestUserExists = "+isDebug);
			
		return isDebug;
	}
	
	
	
	
	
	/**
	 * 打印调试Log
	 * @param text
	 */
	public static void showLog(String text){
		if(ISDEBUG)Log.d(TAG, text);
	}
	
	/**
	 * 打印调试错误Log
	 * @param errortext
	 */
	public static void showLogError(String errortext){
		if(ISDEBUG)Log.e(TAG, errortext);
	}
	
	/**
	 * 打印调试Toast
	 * @param context
	 * @param text
	 */
	public static void showToast(final Context context,final String text){
		if(ISDEBUG)
			{
			// On the main thread the toast is shown at once; from any other thread it is posted
			// through Activity.runOnUiThread, so the context must be an Activity.
			if(Looper.myLooper()==Looper.getMainLooper())
			{
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}else
			{
				try {
					((Activity) context).runOnUiThread(new Runnable() {
		                public void run() {
		                	Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		                }
		            });
				} catch (ClassCastException e) {
					// A non-Activity context ends up here, and the toast is silently skipped apart
					// from this log line.
					Log.e(TAG, "Util.toast() -> Context context 不为 con.android.activity");
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * log打印测试结果的MetaData
	 * @param context
	 */
	public static void showMetaDatas(Context context,String[] keyNames){
		if(ISDEBUG){
			for (String keyname : keyNames) {
				String meta = getMetaData(context,keyname);
				// getMetaData gives null for a missing string key, printed here as "Null".
				LogUtil.showLog("meta-data ： "+keyname+" = "+(meta==null?"Null":meta));
			}
			
		}
	}

	
	/////////////////////////////////////////////////////////////////////
	////////////////////////  ApplicationInfo  //////////////////////////
	/////////////////////////////////////////////////////////////////////
	
	/**
	 * 获得Manifest中<meta-data>的String key
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context,String key){
		String value = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			// Keys containing "gameId" are read as ints and turned into text, e.g. a value of 1024
			// gives "1024" and a missing one gives "0", never null. Other keys use
			// Bundle.getString, which yields null when the key is missing or not a String. If the
			// package lookup fails, the empty string from above is returned.
			if(key.contains("gameId")){
				value = appInfo.metaData.getInt(key)+"";
			}else{
				value = appInfo.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// A null result is logged as an error so missing keys stand out in the debug log.
		if(value !=null){
			LogUtil.showLog("MetaData -> "+key+" = "+value);
		}else
			LogUtil.showLogError("MetaData -> "+key+" = "+value);
		
		 return value;
	}
	/**
	 * 获得Manifest中<meta-data>的int值
	 * @param context
	 * @param key
	 * @return
	 */
	public static int getMetaDataInt(Context context,String key){
		// The 10 survives only when the package lookup throws; a missing key gives Bundle.getInt's
		// default of 0.
		int value = 10;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			
				value = appInfo.metaData.getInt(key);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}

	
	
	
	
	
	//////////////////////////////////////////////////////////////////
	//////////////////////  ScreenOrientation  ///////////////////////
	//////////////////////////////////////////////////////////////////
	
	/**
	 * 显示SDK闪屏弹窗
	 * @param context
	 * @param isLandscape		是否横屏
	 * @param time				显示时长(毫秒)
	 */
	public static void showSplashDialog(final Context context,final boolean isLandscape,final long time){
		
		final SplashDialog dialog = new SplashDialog(context,isLandscape);
		// The dialog is shown on the calling thread, so this should be called from the UI thread.
		dialog.show();
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The background thread waits the given milliseconds and then dismisses; an
					// interrupted sleep ends the wait early and dismisses at once.
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//隐藏弹窗帧 
				dialog.dismiss();
				
			}
		}).start();
		
	}
	
	public static boolean isScreenOrientation(Context context)
	{
		boolean isScreenOrientation = true;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			
			// Defaults to true both when the key is missing and when the package lookup fails.
			isScreenOrientation = appInfo.metaData.getBoolean("isScreenOrientation",true);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isScreenOrientation;
	}
	
	
	//////////////////////////////////////////////////////////////////
	//////////////////////  FinishGame  //////////////////////////////
	//////////////////////////////////////////////////////////////////
	
	
	/**
	 * 退出是否关闭游戏
	 * @param context
	 * @return
	 */
	public static boolean isFinish(Context context) {
		boolean isFinish = true;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			
			// A missing key gives false, while a failed package lookup leaves the initial true, so
			// the two fallbacks differ.
			isFinish = appInfo.metaData.getBoolean("isFinish", false);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtil.showLog("19you - Finish() = "+isFinish);
		return isFinish;
	}

	
	//////////////////////////////////////////////////////////////////
	//////////////////////  ObdeLixGameSplash  //////////////////////////////
	//////////////////////////////////////////////////////////////////
	
	
	/**
	 * 是否显示19you闪屏
	 * @param context
	 * @return
	 */
	public static boolean isObdeLixGameSplash(Context context) {
		boolean isObdeLixGameSplash = true;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			// Defaults to true whether the key is missing or the lookup fails, so the splash shows
			// unless explicitly disabled.
			isObdeLixGameSplash = appInfo.metaData.getBoolean("isObdeLixGameSplash", true);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtil.showLog("19you - isObdeLixGameSplash() = "+isObdeLixGameSplash);
		return isObdeLixGameSplash;
	}

	
	//////////////////////////////////////////////////////////////
	////////////////////// 登录发放UID  /////////////////////////////
	//////////////////////////////////////////////////////////////
	private static String uid_19you = null;
	/**
	 * 模拟用户的登录UID
	 * @param msg
	 */
	public static String SimulationUid(String androidId,String msg){
		
		if(ISDEBUGUSER){
			try {
				JSONObject obj = new JSONObject(msg);
				int result =obj.optInt("result");
				// Only a login result with result equal to 1 is rewritten; other results, a parse
				// failure or ISDEBUGUSER being off return msg unchanged.
				if(1 == result){
					uid_19you = obj.optString("uid");				
					// Builds the test uid from "test" plus the first six characters of androidId,
					// e.g. "a1b2c3d4e5" gives "testa1b2c3".
					String simu = "test"+androidId.subSequence(0, 6);
					// A plain text replace over the raw JSON, so every occurrence of the real uid
					// string is changed, not only the uid field.
					msg = msg.replace(uid_19you, simu);
					LogUtil.showLogError("SimulationUid -> Callbacck.msg = "+msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return msg;
	}
	
	
	
	/**
	 * 模拟用户登录UID
	 * @return
	 */
	public static String getObdeLixGameUidOfPay(String uid){
		// Once a login was simulated, the real uid saved by SimulationUid is returned in place of
		// the test uid the caller holds.
		if(ISDEBUGUSER && uid_19you!=null){
			uid = uid_19you;
			showLog("Pay.getSimulationUid -> SimulationUid = "+uid);
		}
		return uid;
	}
	
	/**
	 * 模拟用户登录UID
	 * @return
	 */
	public static String getObdeLixGameUid(String uid){
		if(ISDEBUGUSER && uid_19you!=null){
			uid = uid_19you;
		}
		return uid;
	}
	
	
	//////////////////////////////////////////////////////////////
	////////////////////// 渠道计费点  /////////////////////////////
	//////////////////////////////////////////////////////////////
	
	/**
	 * 获取Manifest中渠道计费点ID
	 * @param context
	 * @param money
	 * @param productName
	 * @param productDesc
	 * @return
	 */
	public static String getChargingID(Context context,int money,String productName,String productDesc){
	
		// Keys are tried in order Money<amount>, Name<trimmed productName>, Desc<trimmed
		// productDesc>, each only when the previous result is null or empty; e.g. money 6 looks up
		// "Money6" first.
		String chargingID = getMetaData(context,"Money"+money);//MetaData中的money
		
			if(TextUtils.isEmpty(chargingID)){
				chargingID = getMetaData(context,"Name"+productName.trim());//MetaData中的productName
			}
			if(TextUtils.isEmpty(chargingID)){
				chargingID = getMetaData(context,"Desc"+productDesc.trim());//MetaData中的productDesc 
			}
			
		
			if(chargingID!=null){
				// The stored value is expected to carry one prefix character, e.g. a meta-data
				// value "x001" yields "001".
				chargingID = chargingID.substring(1);//去掉计费点的首字符前缀
				showLog("ChargingID = "+chargingID);
			}else
				showLogError("渠道计费点获取不正确 -> ChargingID = "+chargingID);
			
		return chargingID;
	}

	
	//////////////////////////////////////////////////////////////
	/////////////////// 调试Log打印  //////////////////
	//////////////////////////////////////////////////////////////

	public static void showLogOfPay(String uid, String orderId, int amount,
			String productId, String productDesc, String productName,
			String currencyName, String vip, int level, String partyName,
			String roleId, String roleName, String serverId, String serverName,
			String ext, String balance, String gamename) {
		
		// Maps a simulated uid back to the real one when simulation is active; a null result ends
		// the dump after one error line.
		String geUid = getObdeLixGameUid(uid);
		
		if(geUid == null){
			showLogError("uid = "+uid);
			return;
		}
		
		showLog("19you - pay()");
		showLog("--------*** Start ***--------");
			// A mismatch means simulation replaced the uid, so it is logged as an error to make
			// the swap visible.
			if(uid.equals(geUid)){
				showLog("uid = ("+geUid+")");
			}else{
				showLogError("uid = ("+geUid+")");
			}
			
			showLog("orderId = ("+orderId+")");
			showLog("amount = ("+amount+")");
			showLog("productId = ("+productId+")");
			showLog("productDesc = ("+productDesc+")");
			showLog("productName = ("+productName+")");
			showLog("currencyName = ("+currencyName+")");
			showLog("vip = ("+vip+")");
			showLog("level = ("+level+")");
			showLog("partyName = ("+partyName+")");
			showLog("roleId = ("+roleId+")");
			showLog("roleName = ("+roleName+")");
			showLog("serverId = ("+serverId+")");
			showLog("serverName = ("+serverName+")");
			showLog("ext = ("+ext+")");
			showLog("balance = ("+balance+")");
			showLog("gamename = ("+gamename+")");
			
	
		showLog("---------*** End ***---------");
	}
	
	
	public static void showLogOfSubmitData(String uid, String serviceid,
			String serviceName, String roleId, String roleName, String level,
			String partyName, String gameName, String roleType, String vip,
			String gamemoney, int action, long roleCTime, long rolechangeTime) {
		
		// Every line goes through showLog, so nothing is printed unless ISDEBUG is set.
		showLog("19you - submitData()");
		showLog("--------*** Start ***--------");
			showLog("uid = (" +uid+")");
			
			showLog("serviceid = ("+serviceid+")");
			showLog("serviceName = ("+serviceName+")");
			showLog("roleId = ("+roleId+")");
			showLog("roleName = ("+roleName+")");
			showLog("level = ("+level+")");
			showLog("partyName = ("+partyName+")");
			showLog("gameName = ("+gameName+")");
			showLog("roleType = ("+roleType+")");
			showLog("vip = ("+vip+")");
			showLog("gamemoney = ("+gamemoney+")");
			showLog("action = ("+action+")");
			showLog("roleCTime = ("+roleCTime+")");
			showLog("rolechangeTime = ("+rolechangeTime+")");
		showLog("---------*** End ***---------");
	}

	
	
	/**
	 * The context is cast to Activity so the dialog can be built on the UI thread, whatever thread
	 * the caller is on.
	 */
	public static void ExitGameDialog(final Context context,final ObdeLixGameExitCallback callback1,final UtilExitCallback addCallback){
        
    	((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
            	LogUtil.showLog("19ExitGameDialog - show()");
            	AlertDialog.Builder builder = new AlertDialog.Builder(context);
            	builder.setTitle("你确定要离开吗？");
            	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton) { 
            			// The confirm handler dismisses first, then calls exitGame, then the extra
            			// exit hook, then finishes the Activity only when isFinish reads true from
            			// the manifest.
            			dialog.dismiss();
            			//action 退出游戏 ： 游戏的退出界面
            			if(callback1!=null)
            				callback1.exitGame();      			
            			
            			// Exceptions from the extra hook or from finish are caught and printed,
            			// but one thrown by exitGame is not caught here.
            			try {	
            				if(addCallback !=null)//实现sdk退出游戏接口 
            					addCallback.addExitFunntion();	
            				
    				   	    //结束当前Activity
			            	if(LogUtil.isFinish(context)){
        		            	
		            			((Activity) context).finish();
		            		}					
            			} catch (Exception e) {
            				e.printStackTrace();
            			} 					
            		}
            	});
            	// Cancel only closes the dialog; no callback is invoked.
            	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton) {
            			dialog.dismiss();
            		}
            	});
            	builder.create().show();
            }
        });
		
    	
    }
}
