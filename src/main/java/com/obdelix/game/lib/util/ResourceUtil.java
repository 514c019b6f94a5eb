/*
 * Resolves resource ids by name and type inside the app's own package, so layouts, views, styles
 * and drawables are found without referring to R fields.
 */
package com.obdelix.game.lib.util;

import android.content.Context;

/**
 * @ClassName: ResourceUtil
 * @Description: 按名称获取资源ID
 */
public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
