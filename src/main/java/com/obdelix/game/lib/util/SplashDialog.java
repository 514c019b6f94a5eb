/*
 * Shows a full-screen dialog whose background is a landscape or portrait image loaded from assets.
 * The across flag picks the image, and the window is stretched to match the screen after showing.
 */
package com.obdelix.game.lib.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.app.yjy.game.LogUtil;

import java.io.IOException;
import java.io.InputStream;

public class SplashDialog extends Dialog {
	Context mContext;
	boolean across;

	/**
	 * across keeps its default of false here, so show loads the portrait image.
	 */
	public SplashDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public SplashDialog(Context context, boolean across) {
		super(context, ResourceUtil.getStyleId(context, "fuse19_style_Dialog"));
		this.mContext = context;
		this.across = across;
	}

	@Override
	public void show() {
		LinearLayout layout = new LinearLayout(mContext);
		// These fixed 1280x720 params only set the view's own layout params; the window is
		// enlarged after super.show.
		layout.setLayoutParams(new ViewGroup.LayoutParams(1280, 720));

		try {
			if(across){
					InputStream in = mContext.getAssets().open("ycx_img_logo_l.jpg");
					layout.setBackgroundDrawable(Drawable.createFromStream(in, null));
					in.close();
					LogUtil.showLog("SplashActivity - Landscape");
			}else{
					InputStream in = mContext.getAssets().open("ycx_img_logo_p.jpg");
					layout.setBackgroundDrawable(Drawable.createFromStream(in, null));
					in.close();
					LogUtil.showLog("SplashActivity - Portrait");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		setContentView(layout);
		super.show();
		// Set after super.show so the window fills the screen in both dimensions.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
		attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attrs);
	}
}
