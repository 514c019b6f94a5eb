/*
 * Forwards Lua requests to the SDK's user and payment calls. SDKHandler receives a Message whose
 * what selects the API, whose arg1 holds the Lua callback id and whose obj holds a JSON string,
 * and passes the last two to the matching method. Each method reads the JSON, calls WTUser or
 * WTPay, then registers the callback id with Interaction_Bridge under the same API type. The
 * listener later delivers the asynchronous SDK result to that id. The returned "success" only
 * means the request was handed on, while extendData and pay answer Lua at once with a failure when
 * the JSON cannot be read.
 */
package org.cocos2dx.lua;

import android.os.Handler;
import android.os.Message;

import com.wt.sdk.PayParams;
import com.wt.sdk.UserExtraData;
import com.wt.sdk.plugin.WTPay;
import com.wt.sdk.plugin.WTUser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.bridge.Interaction_Bridge;
import sdk.bridge.JsonUtil;

public class Merge_Bridge {
    /**
     * Holder idiom: INSTANCE is built by the JVM's class initialisation the first time getInstance
     * runs, so creation is lazy and happens once even across threads.
     */
    private static class SingletonHolder {
        public static final Merge_Bridge INSTANCE = new Merge_Bridge();
    }

    private Merge_Bridge() {}

    public static Merge_Bridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final String D_APPID = "appId";
    public static final String D_APPKEY = "appKey";

    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * that thread must have a Looper or construction throws, and every dispatch below runs on it.
     */
    public static Handler SDKHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int luaFuncId = msg.arg1;
            // A null obj becomes the text "null", which is not a JSON object, so the JSON-parsing
            // methods below treat it as unreadable input.
            String luaJsonString = String.valueOf(msg.obj);
            // Message codes outside the five handled API types are ignored, and no Lua callback is
            // made for them.
            switch (msg.what) {
                case Interaction_Bridge.ApiType.API_INIT_SDK:
                    getInstance().initSDK(luaJsonString, luaFuncId);
                    break;

                case Interaction_Bridge.ApiType.API_INIT_LOGIN:
                    getInstance().login(luaJsonString, luaFuncId);
                    break;

                case Interaction_Bridge.ApiType.API_INIT_LOGOUT:
                    getInstance().logout(luaJsonString, luaFuncId);
                    break;

                case Interaction_Bridge.ApiType.API_INIT_EXTENDDATA:
                    getInstance().extendData(luaJsonString, luaFuncId);
                    break;

                case Interaction_Bridge.ApiType.API_INIT_PAY:
                    getInstance().pay(luaJsonString, luaFuncId);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Makes no SDK call and never calls Lua back from here; it only records luaFuncId under
     * API_INIT_SDK for a later result.
     */
    public String initSDK(String luaJsonString, int luaFuncId) {
        String result = "success";

        Map<String, Object> map = JsonUtil.jsonToMap(luaJsonString);
        //取出自定义参数
        String appId = String.valueOf(map.get(D_APPID));

        //增加了lua与java之间的交互
        int apiType = Interaction_Bridge.ApiType.API_INIT_SDK;

        Interaction_Bridge.getInstance().setLuaFunc(apiType, luaFuncId);
        return result;
    }

    /**
     * Starts the SDK login; the verified result arrives later in SmsIAPListener.onLoginResult,
     * which finds this luaFuncId through API_INIT_LOGIN.
     */
    public String login(String luaJsonString, int luaFuncId) {
        String result = "success";
        Map<String, Object> map = JsonUtil.jsonToMap(luaJsonString);
        WTUser.getInstance().login();
        //增加了lua与java之间的交互
        int apiType = Interaction_Bridge.ApiType.API_INIT_LOGIN;

        Interaction_Bridge.getInstance().setLuaFunc(apiType, luaFuncId);
        return result;
    }

    public String logout(String luaJsonString, int luaFuncId) {
        String result = "success";

        Map<String, Object> map = JsonUtil.jsonToMap(luaJsonString);

        //SDK logout api
        WTUser.getInstance().switchLogin();


        //增加了lua与java之间的交互
        int apiType = Interaction_Bridge.ApiType.API_INIT_LOGOUT;

        Interaction_Bridge.getInstance().setLuaFunc(apiType, luaFuncId);
        return result;
    }

    public String extendData(String luaJsonString, int luaFuncId) {
        String result = "success";
        try {
            JSONObject jsonObject = new JSONObject(luaJsonString);

            // Any dataType outside 1..6 leaves the default 1, so dataType 9 is reported as type 1.
            int type = 1;
            switch (jsonObject.getInt("dataType")) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    // 6 is reported to the SDK as type 3
                    type = 3;
                    break;

            }

            // Each getString/getInt below throws JSONException when its key is missing or cannot
            // be converted, so one bad field stops the method before submitExtraData and nothing
            // is sent.
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setRoleID(jsonObject.getString("playerID"));
            data.setUid(jsonObject.getString("accountID"));
            data.setRoleName(jsonObject.getString("nickName"));
            // getInt also accepts numeric text, so "12" gives 12.
            data.setServerID(jsonObject.getInt("serverID"));
            data.setServerName(jsonObject.getString("serverName"));
            data.setRoleLevel(jsonObject.getString("offical_grade"));

            data.setVipLevel(jsonObject.getInt("vip"));
            data.setLegionName(jsonObject.getString("allianceName"));
            data.setGameGold(jsonObject.getString("gold"));
            data.setRoleCreateTime(jsonObject.getInt("accountCreateTime"));
            data.setRoleChangeTime(jsonObject.getInt("roleChangeTime"));
            WTUser.getInstance().submitExtraData(data);

            //增加了lua与java之间的交互
            int apiType = Interaction_Bridge.ApiType.API_INIT_EXTENDDATA;

            // The callback is registered only on the success path; the catch block answers Lua
            // directly and releases the function.
            Interaction_Bridge.getInstance().setLuaFunc(apiType, luaFuncId);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Interaction_Bridge.EasyKey.FAILED;
            // result is set to "failed" for the caller while Lua receives
            // {"result":"failed","reason":<parser message>}.
            Interaction_Bridge.getInstance().javaCallBackEasyFailed(luaFuncId, e.getMessage());
        }
        return result;
    }

    public String pay(String luaJsonString, int luaFuncId) {
        String result = "success";
        try {
            JSONObject jsonObject = new JSONObject(luaJsonString);

            PayParams data = new PayParams();
            data.setServerId(jsonObject.getString("serverID"));
            data.setServerName(jsonObject.getString("serverName"));
            data.setRoleId(jsonObject.getString("playerID"));//#玩家id
            data.setRoleName(jsonObject.getString("nickName"));//#玩家角色名称
            // getInt truncates fractional numbers, so a money value of 6.5 becomes 6.
            data.setMoney(jsonObject.getInt("money"));
            data.setProductName(jsonObject.getString("productName"));//#物品名称
            data.setProductId(jsonObject.getString("productId"));//#商品id
            data.setPuId(jsonObject.getString("accountID"));
            data.setRoleLevel(jsonObject.getInt("offical_grade"));//#角色等级数字
            data.setProductDesc(jsonObject.getString("productDesc"));
            data.setVip(jsonObject.getString("vip"));
            data.setPartyName(jsonObject.getString("allianceName"));
            data.setGameGold(jsonObject.getString("gold"));

            /*-- payload: nickName + accountID + playerID + serverID + productId + "1", joined by "*+*" --*/
            StringBuffer tmpBuffer = new StringBuffer();
            // getString turns non-string values into text. For example, nickName "A", accountID 7,
            // playerID 9, serverID 3 and productId "p1" give "A*+*7*+*9*+*3*+*p1*+*1".
            tmpBuffer.append(jsonObject.getString("nickName")).append("*+*");//#玩家角色名称
            tmpBuffer.append(jsonObject.getString("accountID")).append("*+*");
            tmpBuffer.append(jsonObject.getString("playerID")).append("*+*");//#玩家id
            tmpBuffer.append(jsonObject.getString("serverID")).append("*+*");
            tmpBuffer.append(jsonObject.getString("productId")).append("*+*");//#商品id
            tmpBuffer.append("1");
            data.setExtension(tmpBuffer.toString());//Developer extension field
            // The payment request is sent before the callback id is stored, and only after every
            // field has been read.
            WTPay.getInstance().pay(data);

            //增加了lua与java之间的交互
            int apiType = Interaction_Bridge.ApiType.API_INIT_PAY;

            Interaction_Bridge.getInstance().setLuaFunc(apiType, luaFuncId);
        } catch (JSONException e) {
            e.printStackTrace();
            result = Interaction_Bridge.EasyKey.FAILED;
            Interaction_Bridge.getInstance().javaCallBackEasyFailed(luaFuncId, e.getMessage());
        }
        return result;
    }

}
