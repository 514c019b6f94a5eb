/*
 * Shows a non-cancelable prompt with a title and message and, when configured for download,
 * fetches an APK from a URL and launches its install. Builder.setConfig stores the settings, and
 * create inflates the layout, wires the buttons and asks for storage permission. Pressing OK opens
 * a progress dialog, calls init, runs DownloadFileUtils on a new thread and starts a timer that
 * posts a progress message every 500 ms. The download callback and the timer both report through
 * one Handler, which updates the progress views; on success it installs the APK, stops the timer,
 * closes the progress dialog and finishes the activity, and on error it stops the timer and shows
 * a toast.
 */
package com.obdelix.game.lib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelix.game.lib.down.DownloadFileCallback;
import com.obdelix.game.lib.down.DownloadFileUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class InitDialog extends Dialog {
	public InitDialog(Context context) {
		super(context, android.R.style.Theme);
		// The cast means this constructor needs an Activity context, or it throws
		// ClassCastException.
		setOwnerActivity((Activity) context);
	}
	
	/**
	 * Used by create with a style id; unlike the one-argument constructor it sets no owner
	 * activity.
	 */
	public InitDialog (Context context, int theme) {
        super(context, theme);
    }

	public static class Builder {

		private String title;
		private String msg;
		String apkUrl = "";
		String filePath;
		TimerTask task;
		Timer timer;
		ProgressBar mProgress;
		TextView mProgressText;
		String tmpFileSize;
		String apkFileSize;
		String fileName;
		private boolean isdown;
		DownloadFileUtils downloadFileUtils;
		/**
		 * Message codes shared by the timer task, the callback and the handler's dispatch.
		 */
		private final int updateProgress = 1;
		private final int downloadSuccess = 2;
		private final int downloadError = 3;

		Context context;
		/**
		 * Forwards download results as messages, so the views are only touched by the handler.
		 */
		DownloadFileCallback callback = new DownloadFileCallback() {

			@Override
			public void downloadSuccess(Object obj) {
				Message msg = new Message();
				msg.what = downloadSuccess;
				msg.obj = obj;
				handler.sendMessage(msg);
			}

			@Override
			public void downloadError(Exception e, String s) {
				handler.sendEmptyMessage(downloadError);
			}

		};
		/**
		 * A Handler built without a Looper binds to the Looper of the thread that creates the
		 * Builder, so the Builder must be created on a thread that has one, normally the main
		 * thread.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == updateProgress) {
					long fileSize = downloadFileUtils.getFileSize();
					long readSize = downloadFileUtils.getTotalReadSize();
					// Skipped until bytes arrive. For example, 5 MB read of 20 MB gives 5*100/20 =
					// 25, so the bar shows 25 and the text shows "5.00MB/20.00MB".
					if (readSize > 0) {
						float num = (float) readSize * (float) 100
								/ (float) fileSize;
						DecimalFormat df = new DecimalFormat("0.00");
						mProgress.setProgress((int) num); // Progress
						apkFileSize = df
								.format((float) fileSize / 1024 / 1024) + "MB"; 
						tmpFileSize = df.format((float) readSize / 1024
								/ 1024) + "MB"; 
						mProgressText.setText(tmpFileSize + "/"
								+ apkFileSize); // display
					}
				} else if (msg.what == downloadSuccess) {
					mProgress.setProgress(100);
					try {
						DecimalFormat df = new DecimalFormat("0.00");
						// Expects the callback to pass the file size as a Long; if the cast fails
						// the exception is caught and the install still runs.
						long fileSize = (Long) msg.obj;
						String apkFileSize = df.format((float) fileSize / 1024 / 1024)
								+ "MB"; 
						mProgressText.setText(apkFileSize + "/" + apkFileSize);
					} catch (Exception e) {
						e.printStackTrace();
					}
					installApk();
					if (timer != null && task != null) {
						timer.cancel();
						task.cancel();
						timer = null;
						task = null;
					}
					// Progress views belong to downloadDialog, so it is closed and cleared before
					// the activity finishes.
					if (downloadDialog != null) {
						downloadDialog.dismiss();
						downloadDialog = null;
					}
					((Activity) context).finish();
				} else if (msg.what == downloadError) {
					if (timer != null && task != null) {
						timer.cancel();
						task.cancel();
						timer = null;
						task = null;
					}
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT)
							.show();
				}
			}

			private void installApk() {
				// Rebuilds the path that init passed to DownloadFileUtils; if the file is missing
				// it returns without installing.
				File apkfile = new File(filePath + "/" + fileName);
				if (!apkfile.exists()) {
					return;
				}
				// 通过Intent安装APK文件
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Needed because the context may not be an Activity task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setDataAndType(Uri.fromFile(apkfile),
						"application/vnd.android.package-archive");
				context.startActivity(i);
			}
		};
		DownDialog downloadDialog;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setConfig(boolean isdown, String title, String msg,
				String apkUrl) {
			this.isdown = isdown;
			this.title = title;
			this.msg = msg;
			this.apkUrl = apkUrl;
			return this;
		}

		protected void init() {
			// App-specific external storage with an Update subfolder.
			filePath = context.getExternalFilesDir(null) + "/Update";
			fileName = getFileName(apkUrl);
			// A TimerTask can be scheduled only once, so a fresh timer and task are made each
			// time, before the OK handler schedules them.
			timer = new Timer();
			task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(updateProgress);
				}
			};
		}

		public String getFileName(String url) {
			int index = url.lastIndexOf("/");
			return url.substring(index + 1);
		}



		@SuppressLint("NewApi")
		public InitDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final InitDialog dialog = new InitDialog(
					context,
					ResourceUtil.getStyleId(context, "fuse19_style_Dialog"));
			dialog.setCancelable(false);// 禁用返回按钮
			dialog.setCanceledOnTouchOutside(false);// 禁用触摸
			View layout = inflater.inflate(
					ResourceUtil.getLayoutId(context, "fuse19_init_dialog"),
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Closes the prompt and ends the whole process.
			layout.findViewById(ResourceUtil.getId(context, "fuse19_btn_cancel"))
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							System.exit(0);// 直接退出软件

						}
					});
			// Order matters: the progress dialog is created first, so mProgress and mProgressText
			// exist before the timer can post updates.
			layout.findViewById(ResourceUtil.getId(context, "fuse19_btn_ok"))
					.setOnClickListener(new android.view.View.OnClickListener() {
						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							DownDialog.Builder builder = new DownDialog.Builder(
									context);
							downloadDialog = builder.create();
							mProgress = builder.mProgress;
							mProgressText = builder.mProgressText;
							downloadDialog.show();
							init();// 初始化 filepath filename timer task
							downloadFileUtils = new DownloadFileUtils(
									context, apkUrl, filePath, fileName,
									3, callback);
							new Thread(new Runnable() {
								@Override
								public void run() {
									downloadFileUtils.downloadFile();
								}
							}).start();
							// First tick after 500 ms, then every 500 ms, until a success or error
							// message cancels it.
							timer.schedule(task, 500, 500); // 启动timer时间表
						}
					});
			// The single-button row's button also exits the process.
			layout.findViewById(ResourceUtil.getId(context, "fuse19_btn_oneok"))
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							System.exit(0);
						}
					});

			TextView fuse19title = (TextView)layout.findViewById(ResourceUtil.getId(
					context, "fuse19_title"));
			fuse19title.setText(title);
			TextView fuse19_msg = (TextView)layout.findViewById(ResourceUtil.getId(
					context, "fuse19_msg"));
			fuse19_msg.setText(msg);

			// isdown picks the two-button row, with the download option, or the single-button row;
			// the other row is hidden.
			if (isdown) {
				layout.findViewById(
						ResourceUtil.getId(context, "fuse19_double_btn"))
						.setVisibility(View.VISIBLE);
				layout.findViewById(
						ResourceUtil.getId(context, "fuse19_single_btn"))
						.setVisibility(View.GONE);
			} else {
				layout.findViewById(
						ResourceUtil.getId(context, "fuse19_single_btn"))
						.setVisibility(View.VISIBLE);
				layout.findViewById(
						ResourceUtil.getId(context, "fuse19_double_btn"))
						.setVisibility(View.GONE);
			}

			// android6.0 获取权限
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				android.util.Log.e("19you", "Build.VERSION.SDK_INT = "
						+ android.os.Build.VERSION.SDK_INT);
				// When write access is denied it is requested with request code 1, and the dialog
				// is returned whatever the answer.
				int checkSelfPermission = ((Activity) context).checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                    ((Activity) context).requestPermissions(
							new String[]{Manifest.permission.
									WRITE_EXTERNAL_STORAGE},
							1);
				}
			}
			return dialog;
		}
	}
}
