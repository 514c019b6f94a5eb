/*
 * Shows a download progress dialog built by a nested Builder that resolves its style, layout and
 * view ids by name through ResourceUtil. create() makes the dialog impossible to cancel and wires
 * its button to dismiss the dialog and end the process. After create() returns, the Builder's
 * public fields hold the progress container, bar and text views so callers can update them; before
 * that they are null.
 */
package com.obdelix.game.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownDialog extends Dialog {
	
	public DownDialog(Context context) {
		super(context, android.R.style.Theme);
		// The cast throws ClassCastException unless the context is an Activity.
		setOwnerActivity((Activity)context);
	}
	
	public DownDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		public LinearLayout lv_update_progress;
		public ProgressBar mProgress;
		public TextView mProgressText;
		
		public Builder(Context context) {
			this.context = context;
		}
		public DownDialog create() {
			final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DownDialog dialog = new DownDialog(context, ResourceUtil.getStyleId(context, "fuse19_style_Dialog"));
			// With back-key and outside-touch cancelling both off, the button below is the only
			// way to close the dialog.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			final View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "fuse19_down_dialog"), null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.findViewById(ResourceUtil.getId(context, "fuse19_btn_oneok")).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Exits the whole process, not just the dialog.
                    System.exit(0);
                }
            });
			
			// These fields are reassigned on every create() call, so they always point at the
			// views of the most recently built dialog.
			lv_update_progress = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "lv_update_progress"));
			mProgress = (ProgressBar) layout.findViewById(ResourceUtil.getId(context, "update_progress"));
			mProgressText = (TextView) layout.findViewById(ResourceUtil.getId(context, "update_progress_text"));
			return dialog;
		}
	}
	
}
