/*
 * Opens a web payment page. It registers the callback on WebViewActivity, then appends the uid,
 * amount, role, server, product, order and game name to the given url as encoded query parameters.
 * Finally it starts WebViewActivity with that url and the game name as extras.
 */
package com.obdelix.game.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;

/**
 * @ClassName: SdkTeleUtils
 * @Description: 打开19you网页支付
 */
public class SdkTeleUtils {

	public static void open19PayWeb(Context context, String url, String uid, int amount, String roleId,
			String roleName, String serverId, String productName, String orderId, String gameName,
			ObdeLixGameCallback callback) {
		// The callback is set on the class before the activity starts, because the intent carries
		// only strings.
		WebViewActivity.setPayLisener(callback);
		String payUrl = Uri.parse(url).buildUpon().appendQueryParameter("uid", uid)
				.appendQueryParameter("amount", String.valueOf(amount)).appendQueryParameter("roleId", roleId)
				.appendQueryParameter("roleName", roleName).appendQueryParameter("serverId", serverId)
				.appendQueryParameter("productName", productName).appendQueryParameter("orderId", orderId)
				.appendQueryParameter("gameName", gameName).build().toString();
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", payUrl);
		intent.putExtra("name", gameName);
		// Expects an Activity context, since no new-task flag is added to the intent.
		context.startActivity(intent);
	}
}
