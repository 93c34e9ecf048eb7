/*
 * Builds a dialog anchored to the bottom of the screen at full width. The Builder collects a
 * title, a message or custom content view, up to two weighted buttons and an optional text scale.
 * build() inflates dialog_normal_layout, fills in or hides each part, then sizes and positions the
 * window. Button clicks pass the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to the given
 * listener; these clicks do not dismiss the dialog themselves.
 */
package com.smart.app.jijia.market.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.DisplayUtil;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static class Builder {
		private Context context;
		private String title;
		private CharSequence message;
		private String positiveText;
		private OnClickListener positiveListener;
		private String negativeText;
		private OnClickListener negativeListener;
		private boolean cancelable;
		private OnKeyListener keyListener;
		/**
		 * The value -1 means no scaling. Any other value resizes the button and message text in
		 * build() so the system font scale is ignored.
		 */
		private float textScale = -1;
		/**
		 * Layout weights of the two buttons. When both are 1, the buttons split the row equally.
		 */
		private float positiveWeight = 1f;
		private float negativeWeight = 1f;
		/**
		 * Used only when message is null; a non-null message takes precedence.
		 */
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialog build() {
			// Dividing a text size by fontScale removes the user's system font scaling before
			// textScale is applied.
			final float fontScale = context.getResources().getConfiguration().fontScale;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialogTheme);
			// The layout is inflated with a null parent, so its root layout params come from the
			// addContentView call below.
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);

			dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView titleView = layout.findViewById(R.id.title);

			// A null or empty title hides the title view instead of leaving a blank line.
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}

			TextView tvPositive = layout.findViewById(R.id.btn_positive);
			// A null text hides the button, but an empty string still shows it. Width 0 with a
			// weight makes the two buttons split the row according to positiveWeight and
			// negativeWeight.
			if (positiveText != null) {
				tvPositive.setText(positiveText);
				tvPositive.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, positiveWeight));
				if (positiveListener != null) {
					tvPositive.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}

				if (textScale != -1) {
					// Example: with textScale 1.2, fontScale 1.5 and a current size of 30 px, the
					// new size is 1.2 × (30 / 1.5) = 24 px.
					tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textScale) * (tvPositive.getTextSize() / fontScale));
				}
			} else {
				tvPositive.setVisibility(View.GONE);
			}


			TextView tvNegative = layout.findViewById(R.id.btn_negative);
			if (negativeText != null) {
				tvNegative.setText(negativeText);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, negativeWeight);
				// Leaves a 10 dp gap on the right side of the negative button.
				lp.rightMargin = DisplayUtil.dpToPx(context, 10);
				tvNegative.setLayoutParams(lp);
				if (negativeListener != null) {
					tvNegative.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}

				if (textScale != -1) {
					tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * (tvNegative.getTextSize() / fontScale));
				}
			} else {
				tvNegative.setVisibility(View.GONE);
			}

			LinearLayout llButtons = layout.findViewById(R.id.ll_buttons);
			// With neither button set, the whole button row is hidden. Otherwise it is laid out
			// again to apply the new weights.
			if (negativeText == null && positiveText == null) {
				llButtons.setVisibility(View.GONE);
			} else {
				llButtons.requestLayout();
			}

			// A message takes precedence over contentView. Links in it become clickable, and the
			// transparent highlight hides the tap colour.
			if (message != null) {
				TextView tvMsg = layout.findViewById(R.id.message);
				tvMsg.setText(message);
				tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
				tvMsg.setHighlightColor(Color.TRANSPARENT);
				if (textScale != -1) {
					tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * (tvMsg.getTextSize() / fontScale));
				}
			} else if (contentView != null) {
				ViewGroup vgContent = layout.findViewById(R.id.content);
				// Any children inflated into the content container are removed before the custom
				// view fills it.
				vgContent.removeAllViews();
				vgContent.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}

			dialog.setContentView(layout);
			// cancelable defaults to false, so back presses and outside taps do not close the
			// dialog unless setCancelable(true) was called.
			dialog.setCancelable(cancelable);
			dialog.setOnKeyListener(keyListener);

			Window dialogWindow = dialog.getWindow();
			// Pins the window to the bottom of the screen; the attributes below stretch it to full
			// width with wrapped height.
			dialogWindow.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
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

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * A null text hides this button in build(), even if a listener is given.
		 */
		public Builder setNegativeButton(String negativeText, float weight, OnClickListener negativeListener) {
			this.negativeText = negativeText;
			this.negativeListener = negativeListener;
			this.negativeWeight = weight;
			return this;
		}

		/**
		 * The two-argument overloads use weight 1.
		 */
		public Builder setNegativeButton(String negativeText, OnClickListener negativeListener) {
			setNegativeButton(negativeText, 1f, negativeListener);
			return this;
		}

		public Builder setPositiveButton(String positiveText, float weight, OnClickListener positiveListener) {
			this.positiveText = positiveText;
			this.positiveListener = positiveListener;
			this.positiveWeight = weight;
			return this;
		}

		public Builder setPositiveButton(String positiveText, OnClickListener positiveListener) {
			setPositiveButton(positiveText, 1f, positiveListener);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
