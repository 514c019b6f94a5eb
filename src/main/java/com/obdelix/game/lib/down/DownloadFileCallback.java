/*
 * Callback pair reporting a failed download with its file, or success with a result object.
 */
package com.obdelix.game.lib.down;

public interface DownloadFileCallback {
	
	public void downloadError(Exception error, String file);
	
	public void downloadSuccess(Object pojo);

}
