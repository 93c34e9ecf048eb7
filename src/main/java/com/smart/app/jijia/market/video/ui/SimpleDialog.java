/*
 * Shows a caller-supplied view in a dialog using CustomDialogTheme. The Builder stores the view
 * and the cancelable flag; build() creates the dialog, applies both and makes the window wrap its
 * content.
 */
package com.smart.app.jijia.market.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.smart.app.jijia.market.video.R;

public class SimpleDialog extends Dialog {
	public SimpleDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		private Context context;

		/**
		 * Defaults to false, so back presses do not close the dialog unless setCancelable(true) is
		 * called.
		 */
		private boolean cancelable;
		private OnKeyListener keyListener;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public SimpleDialog build() {
			final SimpleDialog dialog = new SimpleDialog(context, R.style.CustomDialogTheme);
			// build() passes on whatever contentView holds, so setContentView must be called on
			// the Builder first.
			dialog.setContentView(contentView);
			dialog.setCancelable(cancelable);
			dialog.setOnKeyListener(keyListener);

			Window dialogWindow = dialog.getWindow();

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Unlike CustomDialog, both width and height wrap the content, and the window's
			// gravity is not changed.
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			return dialog;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}
	}
}
