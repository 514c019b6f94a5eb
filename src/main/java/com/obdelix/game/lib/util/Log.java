/*
 * Static wrappers around android.util.Log that drop every message while isDebug is false. The i
 * variants log under the fixed tag or a given one. w, e, v and d create a Throwable to find their
 * caller's stack frame, tag with that frame's file name and append the frame's text, or fall back
 * to the fixed tag.
 */
package com.obdelix.game.lib.util;

public class Log {
	/**
	 * Public and mutable, so any code can turn all of these methods into no-ops at runtime.
	 */
	public static boolean isDebug = true;
	private static final String TAG = "19YOU";

	public static final void i(String msg) {
		if (!isDebug)
			return;
		android.util.Log.i(TAG, msg);
	}

	public static final void i(String tag, String msg) {
		if (!isDebug)
			return;
		android.util.Log.i(tag, msg);
	}

	public static final void w(String msg) {
		if (!isDebug)
			return;
		// Frame 0 is this method, so frame 1 is whoever called it directly.
		StackTraceElement[] stackTrace = new Throwable()
				.getStackTrace();
		if ((stackTrace != null)
				&& (stackTrace.length > 1))
			android.util.Log.w(stackTrace[1].getFileName(), msg
					+ " on " + stackTrace[1].toString());
		else
			android.util.Log.w(TAG, msg);
	}

	public static final void e(String msg) {
		if (!isDebug)
			return;
		StackTraceElement[] stackTrace = new Throwable()
				.getStackTrace();
		if ((stackTrace != null)
				&& (stackTrace.length > 1))
			android.util.Log.e(stackTrace[1].getFileName(), msg
					+ " on " + stackTrace[1].toString());
		else
			android.util.Log.e(TAG, msg);
	}

	public static final void v(String msg) {
		if (!isDebug)
			return;
		StackTraceElement[] stackTrace = new Throwable()
				.getStackTrace();
		if ((stackTrace != null)
				&& (stackTrace.length > 1))
			android.util.Log.v(stackTrace[1].getFileName(), msg
					+ " on " + stackTrace[1].toString());
		else
			android.util.Log.v(TAG, msg);
	}

	public static final void d(String msg) {
		if (!isDebug)
			return;
		StackTraceElement[] stackTrace = new Throwable()
				.getStackTrace();
		if ((stackTrace != null)
				&& (stackTrace.length > 1))
			android.util.Log.d(stackTrace[1].getFileName(), msg
					+ " on " + stackTrace[1].toString());
		else
			android.util.Log.d(TAG, msg);
	}
}
