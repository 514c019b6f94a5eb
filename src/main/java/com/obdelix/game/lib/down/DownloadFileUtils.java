/*
 * Downloads one URL into filePath/fileName in parallel. A HEAD request gives the length, and the
 * file is pre-sized to it. Then threadNum threads each fetch one contiguous byte range with a
 * Range header and write it at their own offset. downloadFile blocks its caller until every part
 * thread has joined, then reports through the callback. fileSize and totalReadSize change while it
 * runs, so another thread can poll the getters for progress.
 */
package com.obdelix.game.lib.down;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 多线程分段下载文件：每个线程按字节范围下载一段，写入 filePath/fileName
 */
public class DownloadFileUtils {
	private static final int TIMEOUT = 30000;

	private Context context;
	private String url;
	private String filePath;
	private String fileName;
	/**
	 * Must be at least 1. Zero fails the block division and a negative value fails the array
	 * creation, and both end up in downloadError.
	 */
	private int threadNum;
	private DownloadFileCallback callback;

	private volatile long fileSize = 0;
	private final AtomicLong totalReadSize = new AtomicLong();
	/**
	 * Set by a failing part thread and read only after all joins; if several parts fail, only one
	 * of the exceptions is kept.
	 */
	private volatile Exception error;

	public DownloadFileUtils(Context context, String url, String filePath, String fileName, int threadNum,
			DownloadFileCallback callback) {
		this.context = context;
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.threadNum = threadNum;
		this.callback = callback;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getTotalReadSize() {
		return totalReadSize.get();
	}

	/**
	 * 下载文件，完成后回调 downloadSuccess(文件大小 Long) 或 downloadError
	 */
	public void downloadFile() {
		File file = new File(filePath, fileName);
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("HEAD");
			// Returns -1 when the server sends no length, which the check below turns into an
			// error.
			long size = conn.getContentLengthLong();
			conn.disconnect();
			if (size <= 0) {
				throw new IOException("文件大小未知: " + url);
			}
			file.getParentFile().mkdirs();
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			try {
				raf.setLength(size);
			} finally {
				raf.close();
			}
			fileSize = size;

			Thread[] threads = new Thread[threadNum];
			// Ceiling division: size 10 with 3 threads gives block 4 and ranges 0-3, 4-7 and 8-9,
			// the last cut at size-1.
			long block = (size + threadNum - 1) / threadNum;
			for (int i = 0; i < threadNum; i++) {
				final long start = i * block;
				final long end = Math.min(size, start + block) - 1;
				threads[i] = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							downloadPart(file, start, end);
						} catch (Exception e) {
							error = e;
						}
					}
				});
				threads[i].start();
			}
			for (Thread thread : threads) {
				thread.join();
			}
			if (error != null) {
				throw error;
			}
			callback.downloadSuccess(Long.valueOf(size));
		} catch (Exception e) {
			e.printStackTrace();
			callback.downloadError(e, file.getPath());
		}
	}

	private void downloadPart(File file, long start, long end) throws IOException {
		// Happens when there are more threads than bytes. Size 2 with 3 threads gives block 1, so
		// the third range is 2-1 and that thread does nothing.
		if (start > end) {
			return;
		}
		HttpURLConnection conn = open(url);
		try {
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			// Only 206 is accepted, since a whole body sent with 200 would otherwise be written at
			// this part's offset.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("不支持分段下载: " + conn.getResponseCode());
			}
			// Each thread opens its own RandomAccessFile, so the parts' file pointers do not
			// interfere.
			try (InputStream in = conn.getInputStream(); RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
				raf.seek(start);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					raf.write(buffer, 0, n);
					totalReadSize.addAndGet(n);
				}
			}
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}
}
