/*
 * Gates Android Log calls behind a static debug flag and prefixes most messages with the calling
 * code's location. Each logging method checks the flag first and does nothing while it is false,
 * which is its starting value, so output begins only after setDebug(true). The location comes from
 * walking the current thread's stack past this class's own frames. The format-string overloads
 * pass the location-prefixed text through String.format, while the plain-message overloads only
 * concatenate. printlnParams builds a boxed dump of a map from repeated d calls.
 */
package sdk.bridge;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public class LogUtil
{

	/**
	 * Public and mutable, so reassigning it changes the tag of every later message from any
	 * overload.
	 */
	public static String customTagPrefix = "WT_LOG";
	private static boolean debug = false;

	private LogUtil()
	{
	}

	/**
	 * Returns the first frame that directly follows a LogUtil frame, which is the code that called
	 * into this class. For example, with frames [getStackTrace, getTargetStackTraceElement,
	 * getLogPath, d, Foo.bar], it returns Foo.bar. It returns null if no such frame exists.
	 */
	private static StackTraceElement getTargetStackTraceElement()
	{
		StackTraceElement targetStackTrace = null;
		boolean shouldTrace = false;
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		for ( StackTraceElement stackTraceElement : stackTraceElements )
		{
			boolean isLogMethod = stackTraceElement.getClassName().equals(LogUtil.class.getName());
			if ( shouldTrace && !isLogMethod )
			{
				targetStackTrace = stackTraceElement;
				break;
			}
			// The flag reflects only the frame just visited, so a match needs a LogUtil frame
			// immediately before it. Nested calls inside this class, such as printlnParams to d,
			// are skipped as one run.
			shouldTrace = isLogMethod;
		}
		return targetStackTrace;
	}

	private static String getLogPath()
	{
		StackTraceElement stackTraceElement = getTargetStackTraceElement();
		// The result has the form 【class.method(File.java:line)】, and every overload joins it to
		// the message with a colon.
		return "【" + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")】";
	}

	public static void setDebug(boolean isDebug)
	{
		debug = isDebug;
	}

	public static void i(String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			// The location is prepended before formatting, so args fill only the placeholders the
			// caller wrote. For example, d("x=%d", 5) logs 【…】:x=5.
			Log.i(tag,
					String.format(path + ":" + formatString, args));
		}
	}

	public static void i(Throwable t, String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.i(tag,
					String.format(path + ":" + formatString, args), t);
		}
	}

	public static void d(String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.d(tag,
					String.format(path + ":" + formatString, args));
		}
	}

	public static void d(Throwable t, String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.d(tag,
					String.format(path + ":" + formatString, args), t);
		}
	}

	public static void e(String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.e(tag,
					String.format(path + ":" + formatString, args));
		}
	}

	public static void e(Throwable t, String formatString, Object... args)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.e(tag,
					String.format(path + ":" + formatString, args), t);
		}
	}

	/**
	 * Plain-message overloads skip String.format, so a % in msg is logged literally.
	 */
	public static void d(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.d(tag, path + ":" + msg);
		}
	}

	public static void d(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.d(tag, path + ":" + msg, tr);
		}
	}

	public static void e(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.e(tag, path + ":" + msg);
		}
	}

	public static void e(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.e(tag, path + ":" + msg, tr);
		}
	}

	public static void i(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.i(tag, path + ":" + msg);
		}
	}

	public static void i(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.i(tag, path + ":" + msg, tr);
		}
	}

	public static void v(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.v(tag, path + ":" + msg);
		}
	}

	public static void v(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.v(tag, path + ":" + msg, tr);
		}
	}

	public static void w(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.w(tag, path + ":" + msg);
		}
	}

	public static void w(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.w(tag, path + ":" + msg, tr);
		}
	}

	/**
	 * Logs only the throwable, with no caller location attached.
	 */
	public static void w(Throwable tr)
	{
		if ( LogUtil.debug )
		{
			Log.w(LogUtil.customTagPrefix, tr);
		}
	}

	public static void wtf(String msg)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.wtf(tag, path + ":" + msg);
		}
	}

	public static void wtf(String msg, Throwable tr)
	{
		if ( LogUtil.debug )
		{
			String tag = LogUtil.customTagPrefix;
			String path = getLogPath();
			Log.wtf(tag, path + ":" + msg, tr);
		}
	}

	/**
	 * Like w(Throwable), this adds no location prefix.
	 */
	public static void wtf(Throwable tr)
	{
		if ( LogUtil.debug )
		{
			Log.wtf(LogUtil.customTagPrefix, tr);
		}
	}

	/**
	 * Every line goes through d, so nothing prints while debug is off. Each line's location points
	 * to the caller of printlnParams, because the stack walk skips this method's own frame.
	 */
	public static void printlnParams(String funName, Map<String, Object> map)
	{
		// The top border. The header, divider and bottom border lines frame the entries the same
		// way.
		LogUtil.d("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
		LogUtil.d("║%s", funName);
		LogUtil.d("\u255f\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
		// A null or empty map yields a single placeholder line instead of entries. The null check
		// comes first, so isEmpty is never called on null.
		if ( null == map || map.isEmpty() || map.size() == 0 )
		{
			LogUtil.d("║没有数据");
		}
		else
		{
			Iterator<String> iter = map.keySet().iterator();
			while ( iter.hasNext() )
			{
				String key = iter.next();
				// String.valueOf turns a null value into "null". Entries appear in the map's own
				// iteration order.
				String value = String.valueOf(map.get(key));
				LogUtil.d("║key = %s value = %s", key, value);
			}
		}
		LogUtil.d("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
	}
}
