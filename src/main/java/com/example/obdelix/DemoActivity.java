/*
 * Demo activity that drives a game SDK class which it looks up by name at startup and calls only
 * through reflection. Optional static fields on that class configure test URLs, splash orientation
 * and the payment amount and name; any missing field falls back to a default. The UI has one row
 * of SDK actions (splash, login, switch account, pay, exit) and one row of role-data reports that
 * reuse shared demo role fields. Login stores the returned uid in mUid, which pay and every report
 * pass on. Each lifecycle callback, activity result, new intent and back press is forwarded to the
 * same-named SDK method.
 */
package com.example.obdelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.yjy.game.LogUtil;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.lib.callback.ObdeLixGameExitCallback;
import com.obdelix.game.lib.callback.ObdeLixGameLogoutListener;
import com.obdelix.game.lib.net.UrlManager;
import com.obdelix.game.lib.util.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoActivity extends Activity{
    
    private Context mContext;
    
    /**
     * Class object resolved in onCreate; every classGetMethod and classGetVar lookup goes through
     * it, so the lookup must run before any of them, and the field stays null if the class is not
     * found.
     */
    private Class<?> forName;
    
    /**
     * Event codes passed as the final int argument of the matching report call, from 1 for server
     * selection to 5 for leaving the game.
     */
    private static final int SELECTSERVER = 1;
    private static final int CREATEROLE = 2;
    private static final int ENTERGAME = 3;
    private static final int LEVELCHANGE = 4;
    private static final int EXITGAME = 5;
    
    
    // 登录后uid
    private String mUid;
    private String mChuid ;
    
    // 模拟服务ID
    private String mServiceid = "1001";
    // 模拟服务器名称
    private String mServiceName = "1服-测试服";
    // 模拟游戏名称
    private String mGameName = "模拟游戏";
    // 模拟角色ID
    private String mRoleId = "1001001";
    // 模拟角色名称
    private String mRoleName = "角色名称";
    // 模拟公会名称
    private String mPartyName = "公会";
    // 模拟职业名称
    private String mRoleType = "战士";
    // 模拟VIP
    private String mVip = "vip1";
    // 模拟等级
    private int mLevel = 11;
    // 模拟游戏币
    private String mGameMoney = "600";
    // 角色创建时间
    private long mRoleCTime = 1488853527L;
    // 角色变更时间
    private long mRolechangeTime = 1488855527L;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mContext = this;
        // Runs first because the URL check, doInit and every later reflective call use forName.
        try {
            forName = Class.forName("com.app.yjy.game.ObdeLixGame");
            LogUtil.showLog("sdk - forName()");
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        
        // TEST地址更新，未配置时默认使用测试地址
        Object testUrlVar = classGetVar("isTestUrl");
        // A missing isTestUrl field yields null and counts as true, so the test URLs apply unless
        // the SDK class declares the field as false.
        boolean isTestUrl = testUrlVar == null || (Boolean) testUrlVar;
        if(isTestUrl){
            // These static URLs are reassigned before doInit, so the SDK's onCreate call already
            // runs after them.
            UrlManager.INIT_URL = "https://sdkdrivetest.example/Apiactivate";
            UrlManager.LOGINCHECK_URL = "https://sdkdrivetest.example/Apichecklogin";
            UrlManager.CHECKLOGIN_URL = "https://sdkdrivetest.example/Apilogin";
            UrlManager.PAY_URL = "https://sdkdrivetest.example/Apipay";
            UrlManager.REPINFO_URL = "https://sdkdrivetest.example/Apigameinfo";
            UrlManager.VERSIONURL = "https://sdkdrivetest.example/Apicheckversion";
            LogUtil.showLog("MergeUrl更新");
        }
        
        // Registers the logout listener through the SDK's onCreate(Context, listener) before any
        // button can be pressed.
        doInit();
        
        LinearLayout mLayout = new LinearLayout(this);
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setPadding(20, 20, 20, 20);
        
        LinearLayout mFunctionLayout = new LinearLayout(this);
        mFunctionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mFunctionLayout.setOrientation(LinearLayout.HORIZONTAL);
        mFunctionLayout.setPadding(20, 50, 20, 20);
        
        Button splashButton = new Button(this);
        splashButton.setText("闪屏");
        splashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSplash();
            }
        });
        // Width 0 with weight 1 makes the five buttons share the row equally, whatever their text
        // length.
        mFunctionLayout.addView(splashButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        mFunctionLayout.addView(loginButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        Button changeAccountButton = new Button(this);
        changeAccountButton.setText("切换账号");
        changeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeAccount();
            }
        });
        mFunctionLayout.addView(changeAccountButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        Button payButton = new Button(this);
        payButton.setText("支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay();
            }
        });
        mFunctionLayout.addView(payButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        Button extButton = new Button(this);
        extButton.setText("退出");
        extButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExit();
            }
        });
        mFunctionLayout.addView(extButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        
        LinearLayout mSubmitDataLayout = new LinearLayout(this);
        mSubmitDataLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mSubmitDataLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSubmitDataLayout.setPadding(20, 20, 20, 20);
        
        
        Button selectsubButton = new Button(this);
        selectsubButton.setText("选择区服上传");
        selectsubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSelectsub();
            }
        });
        mSubmitDataLayout.addView(selectsubButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        Button createsubButton = new Button(this);
        createsubButton.setText("创建角色上传");
        createsubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreatesub();
            }
        });
        mSubmitDataLayout.addView(createsubButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        Button entersubButton = new Button(this);
        entersubButton.setText("进入游戏上传");
        entersubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doEntersub();
            }
        });
        mSubmitDataLayout.addView(entersubButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        Button levelChangesubButton = new Button(this);
        levelChangesubButton.setText("等级改变上传");
        levelChangesubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLevelChangesub();
            }
        });
        mSubmitDataLayout.addView(levelChangesubButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        Button exitGamesubButton = new Button(this);
        exitGamesubButton.setText("退出游戏上传");
        exitGamesubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExitGamesub();
            }
        });
        mSubmitDataLayout.addView(exitGamesubButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        
        // Both rows get weight 1 in the vertical parent, so they split any leftover height evenly.
        mLayout.addView(mFunctionLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(mSubmitDataLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        setContentView(mLayout);
        
        // Splash and login start on their own once the layout is shown; the buttons let them be
        // run again.
        doSplash();
        doLogin();
        
    }
    
    
    
    /**
     * Hands the SDK the activity and a logout listener that only shows a toast when the SDK
     * reports a logout.
     */
    protected void doInit() {
        Method initMethod = classGetMethod("onCreate", Context.class, ObdeLixGameLogoutListener.class);
        methodInvoke(initMethod, mContext, new ObdeLixGameLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                Util.toast(mContext, "登出回调");
            }
        });
    }
    
    protected void doSplash() {
        
        boolean isLandscape = true;
        
        // 未配置时默认横屏
        Object landscapeVar = classGetVar("isLandscape");
        // A missing isLandscape field leaves the landscape default in place; a non-null value is
        // cast to Boolean.
        if (landscapeVar != null) {
            isLandscape = (Boolean) landscapeVar;
        }
        LogUtil.showLog("isLandscape = " + isLandscape);
        // The SDK's init(Context) runs on every splash, including each press of the splash button,
        // and always just before splash(Context, boolean).
        Method initMethod = classGetMethod("init", Context.class);
        methodInvoke(initMethod, mContext);
        Method splashMethod = classGetMethod("splash", Context.class, boolean.class );
        methodInvoke(splashMethod, mContext, isLandscape);
    }
    
    protected void doLogin() {
        Method loginMethod = classGetMethod("login", Context.class, ObdeLixGameCallback.class);
        // The login result arrives as a JSON string; mUid stays null until a reply with result 1
        // arrives, so pay and reports sent before then pass null as the uid.
        methodInvoke(loginMethod, mContext, new ObdeLixGameCallback() {
            
            @Override
            public void onObdeLixGameSucess(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    // optInt gives 0 when result is missing or not a number, so such replies are
                    // treated as failed and leave mUid unchanged; for example
                    // {"result":1,"uid":"u9"} sets mUid to "u9".
                    int result = obj.optInt("result");
                    if( 1 == result){
                        mUid = obj.optString("uid");
                        obj.optString("session_id");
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
    }
    
    protected void doChangeAccount() {
        Method changeAccountMethod = classGetMethod("changeAccount", Context.class, ObdeLixGameCallback.class);
        // Parses the reply the same way as login, replacing mUid on result 1, and adds toasts for
        // failure and cancel.
        methodInvoke(changeAccountMethod, mContext, new ObdeLixGameCallback() {
            
            @Override
            public void onObdeLixGameSucess(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    int result = obj.optInt("result");
                    if( 1 == result){
                        mUid = obj.optString("uid");
                        obj.optString("session_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onObdeLixGameFailure() {
                Util.toast(mContext, "登录失败");
            }
            
            @Override
            public void onObdeLixGameCancel() {
                Util.toast(mContext, "登录取消");
            }
        });
    } 
    
    protected void doPay() {
        // Defaults are 100 and a fixed product name; a static testAmount or testproductName field
        // on the SDK class replaces them and must hold an Integer or a String.
        int testAmount = 100;
        Object amountVar = classGetVar("testAmount");
        if (amountVar != null) {
            testAmount = (Integer) amountVar;
        }
        
        String testproductName = "商品名称";
        Object productNameVar = classGetVar("testproductName");
        if (productNameVar != null) {
            testproductName = (String) productNameVar;
        }
        
        // 扩展参数 模拟商品ID
        String productId = "1";
        // 扩展参数 模拟商品描述
        String productDesc = "商品说明";
        // 扩展参数 模拟交易单位
        String yuanbao = "交易单位";
        // The millisecond clock, turned into a string, is the second argument of pay, right after
        // the uid.
        long timestamp = System.currentTimeMillis();

        // getMethod needs these 19 types in exact order, with int.class for the two primitive int
        // parameters; one mismatch makes the lookup fail.
        Method payMethod = classGetMethod("pay", Context.class, String.class, String.class, int.class, String.class, String.class,
                String.class, String.class, String.class, int.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, ObdeLixGameCallback.class);
        
        // Arguments line up one-to-one with the types above: amount and level go in as ints, and
        // reflection unboxes them to match the int parameters.
        methodInvoke(payMethod, mContext, mUid, timestamp + "", testAmount, productId, productDesc, testproductName,
                yuanbao, mVip, mLevel, mPartyName, mRoleId, 
                mRoleName, mServiceid, mServiceName, "订单自定义参数", mGameMoney, mGameName, new ObdeLixGameCallback() {
            
            @Override
            public void onObdeLixGameSucess(String result) {
                Util.toast(mContext, result);
            }
            
            @Override
            public void onObdeLixGameFailure() {
                Util.toast(mContext, "支付失败");
            }
            
            @Override
            public void onObdeLixGameCancel() {
                Util.toast(mContext, "支付取消");
            }
        });
        
    }
    
    public void doExit() {
        // Picks the two-argument exitGame overload; doExitGamesub calls the 15-argument report
        // overload of the same name, and getMethod tells them apart by parameter types.
        Method exitMethod = classGetMethod("exitGame", Context.class, ObdeLixGameExitCallback.class);
        methodInvoke(exitMethod, mContext, new ObdeLixGameExitCallback() {
            @Override
            public void exitGame() {
                // Closes this activity only when the SDK calls back, not when doExit returns.
                finish();
            }
        });
    }

    protected void doSelectsub() {
        // The server-selection report takes fewer fields than the other reports: uid, server id
        // and name, game name and the event code.
        Method selectsubMethod = classGetMethod("selectServer", Context.class, String.class, String.class, String.class, String.class, int.class);
       
        methodInvoke(selectsubMethod, mContext, mUid, mServiceid, mServiceName, mGameName, SELECTSERVER);
    }

    protected void doCreatesub() {
        Method createMethod = classGetMethod("createRole", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, String.class, String.class, int.class, long.class, long.class);
        
        // Level is sent as a string here (11 becomes "11"), unlike in pay, and the two long times
        // go last after the CREATEROLE code.
        methodInvoke(createMethod, mContext, mUid, mServiceid, mServiceName, mRoleId, mRoleName, mLevel + "", 
                mPartyName, mGameName, mRoleType, mVip, mGameMoney, CREATEROLE, mRoleCTime, mRolechangeTime);
    }

    /**
     * Same 15-argument shape and order as createRole; only the method name and the event code
     * differ.
     */
    protected void doEntersub() {
        Method entersubMethod = classGetMethod("enterGame", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, String.class, String.class, int.class, long.class, long.class);
        
        methodInvoke(entersubMethod, mContext, mUid, mServiceid, mServiceName, mRoleId, mRoleName, 
                mLevel + "", mPartyName, mGameName, mRoleType, mVip, mGameMoney, ENTERGAME, mRoleCTime, mRolechangeTime);
    }
    
    /**
     * The level sent is still mLevel; nothing in this class changes it before the report.
     */
    protected void doLevelChangesub() {
        Method levelchangeMethod = classGetMethod("levelChange", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, String.class, String.class, int.class, long.class, long.class);
        
        methodInvoke(levelchangeMethod, mContext, mUid, mServiceid, mServiceName, mRoleId, mRoleName, 
                mLevel + "", mPartyName, mGameName, mRoleType, mVip, mGameMoney, LEVELCHANGE, mRoleCTime, mRolechangeTime);
    }
    
    protected void doExitGamesub() {
        // Same argument list as the other role reports, tagged with EXITGAME.
        Method exitGamesubMethod = classGetMethod("exitGame", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, 
                String.class, String.class, String.class, String.class, String.class, int.class, long.class, long.class);
        
        methodInvoke(exitGamesubMethod, mContext, mUid, mServiceid, mServiceName, mRoleId, mRoleName, 
                mLevel + "", mPartyName, mGameName, mRoleType, mVip, mGameMoney, EXITGAME, mRoleCTime, mRolechangeTime);
    }




    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then forwards the activity to the
        // same-named SDK method.
        super.onStart();
        Method startMethod = classGetMethod("onStart", Context.class);
        methodInvoke(startMethod, mContext);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Method resumeMethod = classGetMethod("onResume", Context.class);
        methodInvoke(resumeMethod, mContext);
    }


    @Override
    protected void onPause() {
        super.onPause();
        Method pauseMethod = classGetMethod("onPause", Context.class);
        methodInvoke(pauseMethod, mContext);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Method stopMethod = classGetMethod("onStop", Context.class);
        methodInvoke(stopMethod, mContext);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Method restartMethod = classGetMethod("onRestart", Context.class);
        methodInvoke(restartMethod, mContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Method destroyMethod = classGetMethod("onDestroy", Context.class);
        methodInvoke(destroyMethod, mContext);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Method activityResultMethod = classGetMethod("onActivityResult", Context.class, int.class, int.class, Intent.class);
        methodInvoke(activityResultMethod, mContext, requestCode, resultCode, data);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parameter types here are Intent then Context, so the intent is passed first, the reverse
        // of the other forwards.
        Method newIntentMethod = classGetMethod("onNewIntent", Intent.class, Context.class);
        methodInvoke(newIntentMethod, intent, mContext);
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Method backPressedMethod = classGetMethod("onBackPressed", Context.class);
        methodInvoke(backPressedMethod, mContext);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home both start the SDK exit flow, and the key is then still passed to super,
        // so back-press handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            doExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    
    
    
    /**
     * 反射invoke(...)
     * 
     * @param method
     * @param args
     */
    protected void methodInvoke(Method method, Object... args) {
        try {
            // mContext is passed as the receiver, which reflection ignores when the target method
            // is static; the three reflective exceptions below are logged and shown as a toast,
            // not rethrown.
            method.invoke(mContext, args);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.showLogError("methodInvoke -> IllegalArgumentException = "+e.toString()+" 被调用方法参数与传参不匹配");
            LogUtil.showToast(mContext, "被调用方法参数与传参不匹配");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil.showLogError("methodInvoke -> IllegalAccessException = "+e.toString()+" 被调用方法不为public调用权限不够");
            LogUtil.showToast(mContext, "被调用方法不为public调用权限不够");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LogUtil.showLogError("methodInvoke -> InvocationTargetException = "+e.toString()+" 被调用方法内部未被捕获的异常");
            LogUtil.showToast(mContext, "被调用方法内部未被捕获的异常");
        }
    }

    /**
     * 反射获取方法
     * 
     * @param methodName
     * @param parameterTypes
     * @return Method
     */
    protected Method classGetMethod(String methodName, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, including inherited ones, whose parameter types
            // match exactly.
            return forName.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtil.showLogError("classGetMethod -> NoSuchMethodException = "+e.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.showLogError("classGetMethod -> IllegalArgumentException = "+e.toString());
        }
        // Reached when the lookup fails; the failure is logged and the caller gets null.
        return null;
    }

    /**
     * 反射获取变量
     * 
     * @param varName
     * @return Object
     */
    protected Object classGetVar(String varName) {
        try {
            // getDeclaredField looks only at fields declared on the class itself; passing the
            // Class object as the target works for static fields, whose get ignores its argument.
            return forName.getDeclaredField(varName).get(forName);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil.showLogError("classGetVar -> IllegalArgumentException = "+e.toString());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LogUtil.showLogError(varName+" 不存在");
            LogUtil.showLogError("classGetVar -> NoSuchFieldException = "+e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil.showLogError("classGetVar -> IllegalAccessException = "+e.toString());
        }
        // A missing or unreadable field returns null, which every caller reads as not configured
        // and replaces with its default.
        return null;
    }
    
}
