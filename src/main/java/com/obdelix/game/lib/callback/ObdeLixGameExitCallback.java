package com.obdelix.game.lib.callback;

/**
	退出游戏回调
*/
public interface ObdeLixGameExitCallback {
	/**
	 *  退出游戏 - 回调
	 */
	public void exitGame();

}
