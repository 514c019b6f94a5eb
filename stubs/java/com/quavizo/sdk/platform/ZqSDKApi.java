// Stand-in for the Lehihi channel SDK (com.quavizo.sdk), a sign-in and billing service that is not available here.
// It signs in a stand-in account and answers every pay as unpaid unless a test's own call sets it paid.
package com.quavizo.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.GameDataReFreshCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.GameDataParams;
import com.quavizo.sdk.model.PayParams;

import java.util.UUID;

public abstract class ZqSDKApi {
	public static final int ANSWER_OK = 0;
	public static final int ANSWER_FAILURE = 1;
	public static final int ANSWER_CANCEL = 2;

	private static int loginAnswer = ANSWER_OK;
	private static boolean paid = false;
	private static boolean exitCancel = false;

	private boolean inited;
	private ReLoginCallBack reLoginCallBack;
	private int accounts;
	private String uid;
	private String username;
	private String token;
	private PayParams lastPay;
	private int lastOp;

	public abstract String getSDKTag();

	public abstract String[] getPollingHttps();

	public abstract String getPf(Context context);

	public abstract String getDesKey();

	public abstract String getSignKey();

	public abstract String getKefuInfo();

	/** A test's own call: how the next logins answer (ANSWER_OK, ANSWER_FAILURE or ANSWER_CANCEL). */
	public static void setLoginAnswer(int answer) {
		loginAnswer = answer;
	}

	/** A test's own call: whether pay answers paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** A test's own call: whether the exit dialog is cancelled. */
	public static void setExitCancel(boolean cancel) {
		exitCancel = cancel;
	}

	public void init(Activity activity, int cpId, String appKey, InitCallBack callBack) {
		inited = cpId > 0 && !TextUtils.isEmpty(appKey);
		if (inited) {
			callBack.onInitSuccess();
		} else {
			callBack.onInitFailure("cpId or appKey is wrong");
		}
	}

	public void registerReLoginCallBack(ReLoginCallBack callBack) {
		reLoginCallBack = callBack;
	}

	/** A test's own call: the channel asks the game to sign in again. */
	public void fireReLogin() {
		uid = username = token = null;
		if (reLoginCallBack != null) {
			reLoginCallBack.onReLogin();
		}
	}

	public void login(Activity activity, LoginCallBack callBack) {
		if (!inited || loginAnswer == ANSWER_FAILURE) {
			callBack.onLoginFailure(inited ? "login failed" : "not inited");
		} else if (loginAnswer == ANSWER_CANCEL) {
			callBack.onLoginCancel();
		} else {
			accounts++;
			uid = String.valueOf(100000 + accounts);
			username = "lhh" + uid;
			token = UUID.randomUUID().toString().replace("-", "");
			callBack.onLoginSuccess(uid, username, token);
		}
	}

	public void pay(Activity activity, PayParams params, PayCallBack callBack) {
		lastPay = params;
		if (username == null || !username.equals(params.username) || params.amount <= 0) {
			callBack.onPayFailure("not signed in or wrong amount");
		} else if (paid) {
			callBack.onPaySuccess(params.extendsinfo);
		} else {
			callBack.onPayFailure("unpaid");
		}
	}

	public void exit(Activity activity, int orientation, ExitCallBack callBack, Object exitStyle) {
		if (exitCancel) {
			callBack.onCancel();
		} else {
			uid = username = token = null;
			callBack.onExit();
		}
	}

	public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
		if (username != null && username.equals(params.getUsername()) && token.equals(params.getToken())) {
			lastOp = params.getOp();
			callBack.reFreshOk();
		} else {
			callBack.reFreshFailure("not signed in");
		}
	}

	public String getUid() {
		return uid;
	}

	public PayParams getLastPay() {
		return lastPay;
	}

	public int getLastOp() {
		return lastOp;
	}
}
