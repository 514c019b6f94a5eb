package com.obdelix.game.lib.callback;

/**
	19you 接口回调
*/
public interface ObdeLixGameCallback {
	/**
	 *  成功 - 回调
	 */
	public void onObdeLixGameSucess(String msg);

	/**
	 *  失败 - 回调
	 */
	public void onObdeLixGameFailure();

	/**
	 *  取消 - 回调
	 */
	public void onObdeLixGameCancel();

}
