/*
 * Shows a dialog that asks for a name and, on OK, toasts whether it is 2 to 4 CJK characters.
 * Builder.create inflates the layout, wires Cancel to dismiss and OK to run the check, and show
 * sizes the window to a share of the display that depends on LogUtil.isScreenOrientation.
 */
package com.obdelix.game.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.yjy.game.LogUtil;

import java.util.regex.Pattern;

public class RealNameDialog extends Dialog {
	public RealNameDialog(Context context) {
		super(context, android.R.style.Theme);
		setOwnerActivity((Activity) context);
	}

	public RealNameDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		// The size is applied after super.show, so it overrides the window layout used for
		// showing. When isScreenOrientation is true a 1920x1080 display gives a dialog 768 wide
		// and 648 high.
		super.show();
		Display display = getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		if (LogUtil.isScreenOrientation(getContext())) {// 是否横竖屏
			layoutParams.height = ((int) (display.getHeight() * 0.6D));// 设置对话框高度和宽度
			layoutParams.width = ((int) (display.getWidth() * 0.4D));
		} else {
			layoutParams.height = ((int) (display.getHeight() * 0.7D));// 设置对话框高度和宽度
			layoutParams.width = ((int) (display.getWidth() * 0.8D));
		}
		getWindow().setAttributes(layoutParams);
	}

	public static class Builder {
		Context context;

		public Builder(Context context) {
			this.context = context;
		}
		private EditText edNameid;
		EditText edName;

		public RealNameDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RealNameDialog dialog = new RealNameDialog(
					context,
					ResourceUtil.getStyleId(context, "fuse19_style_Dialog"));
			View layout = inflater.inflate(
					ResourceUtil.getLayoutId(context, "fuse19_realname_dialog"),
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			layout.findViewById(ResourceUtil.getId(context, "fuse19_realname_btn_cancel"))
					.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			layout.findViewById(ResourceUtil.getId(context, "fuse19_realname_btn_ok"))
			.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// edName is assigned later in create, but clicks only come after create
					// returns.
					String name = edName.getText().toString();
					// Pattern.matches needs the whole string to match, so two CJK characters pass,
					// while a Latin name, one character or five characters fail.
					String formarname = "[\u4E00-\u9FA5]{2,4}";
					if(Pattern.matches(formarname, name)){
						Util.toast(context, "nameid = "+name+"合法");
					}else{
						Util.toast(context, "nameid = "+name+"不合法，请重新输入");
					}
				}
			});
			
			edName = (EditText)layout.findViewById(ResourceUtil.getId(context, "fuse19_realname_name"));
			edNameid = (EditText)layout.findViewById(ResourceUtil.getId(context, "fuse19_realname_nameid"));
			
			return dialog;
		}

	}
}
