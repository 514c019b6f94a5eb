/*
 * Connects Java to the Lua layer of a Cocos2d-x activity. Lua can be called back in three ways: by
 * an id stored for an API type (javaCallBackForNoneFunc), by an explicit function id, or by global
 * function name. Each path posts the call with runOnGLThread so Lua runs on the GL thread. Calls
 * are silently dropped while no activity is set, that is before setCocos2dx or after
 * releaseCoco2dx.
 */
package sdk.bridge;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Interaction_Bridge {
    /**
     * Null means every outbound call to Lua is skipped without error.
     */
    private Cocos2dxActivity mCocos2dx = null;

    @SuppressLint("UseSparseArrays")
    private static Map<Integer, Integer> luaFuncLists = new HashMap<Integer, Integer>();

    private static class SingletonHolder {
        public static final Interaction_Bridge INSTANCE = new Interaction_Bridge();
    }

    private Interaction_Bridge() {}

    public static Interaction_Bridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setCocos2dx(Cocos2dxActivity cocos2dx) {
        this.mCocos2dx = cocos2dx;
    }

    public void releaseCoco2dx() {
        this.mCocos2dx = null;
    }

    //将luaFunId与apiType绑定，已绑定的不覆盖
    public void setLuaFunc(int type, int luaFunId) {
        // The first id wins: setLuaFunc(1, 12) then setLuaFunc(1, 15) keeps 12 until the entry is
        // removed.
        if(!luaFuncLists.containsKey(type)) {
            luaFuncLists.put(type, luaFunId);
        }
    }

    /**
     * isRelease controls both freeing the Lua function and dropping the stored id. Any exception,
     * including serialisation failure, is logged and swallowed.
     */
    public void javaCallBackForNoneFunc(int apiType, Map<String, Object> datas, boolean isRelease) {
        try {
            if(luaFuncLists != null && luaFuncLists.containsKey(apiType)) {
                int luaFunId = luaFuncLists.get(apiType);
                javaCallBackLua(luaFunId, JsonUtil.maptoJsonString(datas), isRelease);
                if(isRelease) {
                    luaFuncLists.remove(apiType);
                }
            } else {
                Log.e("Interaction_Bridge", "回调接口传递数据失败:找不到回调接口");
            }
        } catch (Exception e) {
            Log.e("Interaction_Bridge", "回调接口传递数据失败:"+e.toString());
        }
    }

    /***********Java回调接口,需要lua传入luaFuncId*************/
    public enum Key{ JAVACALLBACKLUA, JAVACALLBACKRELEASE, JAVACALLBACKEASY, JAVACALLBACKLUAEASYSUCCESS, JAVACALLBACKLUAEASYFAILED, JAVACALLLUAGLOFUN}
    /**
     * These codes serve as Handler message codes in Merge_Bridge and as keys of luaFuncLists.
     */
    public static class ApiType {
        public static final int API_INIT_SDK = 0;
        public static final int API_INIT_LOGIN = 1;
        public static final int API_INIT_LOGOUT = 2;
        public static final int API_INIT_EXTENDDATA = 3;
        public static final int API_INIT_PAY = 4;
        public static final int API_GET_LOCAL_IP_ADDRESS = 5;
        public static final int API_GET_MAC_ADDRESS = 6;
        public static final int API_COPY_STRING = 7;
        public static final int API_GET_SYSTEM_MODEL = 8;
        public static final int API_GET_SYSTEM_VERSION = 9;
    }
    public static class EasyKey {
        public static final String LUAFUNID = "luaFunId";
        public static final String LUAGLOFUNNAME = "luaGloFunName";
        public static final String LOG = "log";
        public static final String MSG = "msg";
        public static final String RELEASE = "release";
        public static final String SIMPLE = "simple";
        /**
         * Sentinel id meaning "no Lua function"; javaCallBackLua does nothing when given it.
         */
        public static final int NOT_CALLBACK = -5225;

        public static final String SUCCESS = "success";
        public static final String FAILED = "failed";
        public static final String RESULT = "result";
        public static final String REASON = "reason";
        public static final String SDKTYPE = "sdkType";
    }

    /**
     * java调用lua的api回调函数,必须按照此方法格式使用
     */
    public void javaCallLuaApi(Key type, Map<String, Object> datas) {
        // Control keys are taken out of the caller's map before dispatch, so only the payload is
        // serialised. For example, {"luaFunId":"12","release":"false","x":1} with
        // JAVACALLBACKRELEASE calls function 12 with {"x":1} and keeps it.
        String log = null;
        if (datas.containsKey(EasyKey.LOG)) {
            log = String.valueOf(datas.get(EasyKey.LOG));
            datas.remove(EasyKey.LOG);
        }

        int luaFunId = EasyKey.NOT_CALLBACK;
        if(datas.containsKey(EasyKey.LUAFUNID)) {
            // Non-numeric text here throws NumberFormatException out of this method.
            luaFunId = Integer.valueOf(String.valueOf(datas.get(EasyKey.LUAFUNID)));
            datas.remove(EasyKey.LUAFUNID);
        }

        String luaGloFunName = null;
        if(datas.containsKey(EasyKey.LUAGLOFUNNAME)) {
            luaGloFunName = String.valueOf(datas.get(EasyKey.LUAGLOFUNNAME));
            datas.remove(EasyKey.LUAGLOFUNNAME);
        }

        boolean isRelease = true;
        if(datas.containsKey(EasyKey.RELEASE)) {
            // Only "true" in any letter case gives true once the key is present; without the key
            // the default stays true.
            isRelease = Boolean.valueOf(String.valueOf(datas.get(EasyKey.RELEASE)));
            datas.remove(EasyKey.RELEASE);
        }

        String simple = null;
        if(datas.containsKey(EasyKey.SIMPLE)) {
            simple = String.valueOf(datas.get(EasyKey.SIMPLE));
            datas.remove(EasyKey.SIMPLE);
        }

        switch (type) {
            case JAVACALLBACKLUA:
                javaCallBackLua(luaFunId, datas);
                break;
            case JAVACALLBACKRELEASE:
                javaCallBackRelease(luaFunId, datas, isRelease);
                break;
            case JAVACALLBACKEASY:
                javaCallBackEasy(luaFunId, simple);
                break;
            case JAVACALLBACKLUAEASYSUCCESS:
                javaCallBackEasySuccess(luaFunId, simple);
                break;
            case JAVACALLBACKLUAEASYFAILED:
                javaCallBackEasyFailed(luaFunId, simple);
                break;
            case JAVACALLLUAGLOFUN:
                javaCallLuaGloFun(luaGloFunName, datas);
                break;
            default:
                LogUtil.i("[Lua 日志输出：%s]", log);
                break;
        }
    }
    //适用方式1
    public void javaCallBackLua(int luaFunId, Map<String, Object> datas) {
        // Releases by default, so the Lua function can be called only once through this path.
        javaCallBackRelease(luaFunId, datas, true);
    }

    //适用方式1
    public void javaCallBackRelease(int luaFunId, Map<String, Object> datas, boolean isRelease) {
        javaCallBackLua(luaFunId, JsonUtil.maptoJsonString(datas), isRelease);
    }

    //适用方式2
    public void javaCallBackEasy(int luaFunId, String message) {
        javaCallBackLua(luaFunId, message, true);
    }

    //适用方式2
    public void javaCallBackEasySuccess(int luaFunId, String message) {
        // The keys are string constants that stay strongly reachable, so the weak map keeps both
        // entries until serialisation.
        WeakHashMap<String, Object> datas = new WeakHashMap<>();
        datas.put(EasyKey.RESULT, EasyKey.SUCCESS);
        datas.put(EasyKey.REASON, message);
        javaCallBackLua(luaFunId, datas);
    }

    //适用方式2
    public void javaCallBackEasyFailed(int luaFunId, String message) {
        WeakHashMap<String, Object> datas = new WeakHashMap<>();
        datas.put(EasyKey.RESULT, EasyKey.FAILED);
        datas.put(EasyKey.REASON, message);
        javaCallBackLua(luaFunId, datas);
    }

    //适用方式3
    public void javaCallLuaGloFun(final String luaGloFunName, final Map<String, Object> datas) {
        LogUtil.printlnParams(luaGloFunName, datas);
        // The map is serialised inside the Runnable on the GL thread, so changes the caller makes
        // before it runs are included.
        if(mCocos2dx != null) {
            mCocos2dx.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaGloFunName, JsonUtil.maptoJsonString(datas));
                }
            });
        }
    }

    private void javaCallBackLua(final int luaFunId, final String message, final boolean isRelease) {
        // Both an unset activity and the NOT_CALLBACK id end the call here.
        if(mCocos2dx != null && EasyKey.NOT_CALLBACK != luaFunId) {
            LogUtil.e("[Java 回调 Lua:%s]", message);
            mCocos2dx.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunId, message);
                    if(isRelease) {
                        // Releasing after the call keeps the function valid for this call; the
                        // freed id must not be called again.
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunId);
                    }
                }
            });
        }
    }
}
