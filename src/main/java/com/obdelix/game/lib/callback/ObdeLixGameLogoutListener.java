package com.obdelix.game.lib.callback;

/**
	注销后监听
*/
public interface ObdeLixGameLogoutListener {
	/**
	 *  注销成功 - 回调
	 */
	public void onLogoutSuccess();

}
