/*
 * Decides when to ask the user to turn notifications on, and shows that prompt. checkAndShowDialog
 * runs only while notifications are off. It reads a persisted prompt history, cached in memory,
 * and shows at most three prompts on a schedule. Each dialog button writes back the updated count,
 * a timestamp from AppUtils.startOfDay and whether settings were opened. Once settings have been
 * opened, no further prompt is shown.
 */
package com.smart.app.jijia.market.video.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.PrefsUtil;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.AppUtils;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.app.jijia.market.video.utils.DisplayUtil;
import com.smart.app.jijia.market.video.widget.RoundBackgroundDrawable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettings {
	public static boolean isNotificationEnabled() {
		return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
	}

	public static boolean checkAndShowDialog(Activity activity) {
		boolean enabled = isNotificationEnabled();
		DebugLogUtil.debug("NotificationSettings", "check areNotificationsEnabled:" + enabled);
		if (!enabled) {
			DialogTimes dialogTimes = getDialogTimes();
			long curTime = System.currentTimeMillis();
			DebugLogUtil.debug("NotificationSettings", "check dialogTimes:" + dialogTimes + ", curTime:" + curTime);
			// Once the user has opened settings from the dialog, the prompt is never shown again.
			if (dialogTimes.clickGoToSettings) {
				return false;
			}
			// Schedule: the first prompt appears once the app has been alive 4 or more days. The
			// second needs more than 3 days since the stored time, and the third more than 7 days.
			// With times at 3 or more, nothing matches and no prompt is shown.
			if (dialogTimes.times == 0) {
				int aliveDays = AppUtils.getAliveDays();
				DebugLogUtil.debug("NotificationSettings", "check aliveDays:" + aliveDays);
				if (aliveDays >= 4) {
					showDialog(activity);
					return true;
				}
			} else if (dialogTimes.times == 1) {
				// 86400000 ms is one day. Math.abs treats a stored time later than now the same as
				// one earlier. Example: with times 1 stored at T, the check passes at T +
				// 259200001 ms.
				if (Math.abs(curTime - dialogTimes.lastTimeMills) > 3 * 86400000L) {
					showDialog(activity);
					return true;
				}
			} else if (dialogTimes.times == 2) {
				if (Math.abs(curTime - dialogTimes.lastTimeMills) > 7 * 86400000L) {
					showDialog(activity);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Loaded from preferences on first use and then kept in memory. saveDialogTimes changes this
	 * same object before persisting it.
	 */
	private static DialogTimes dialogTimes;

	@NonNull
	private static DialogTimes getDialogTimes() {
		if (dialogTimes == null) {
			dialogTimes = new DialogTimes();
			String str = PrefsUtil.getString("notification_settings_dialog_times", null);
			// A missing or unparsable stored string leaves the defaults: zero prompts, time 0 and
			// not clicked. optInt and optLong also give 0 for missing keys.
			if (str != null) {
				try {
					JSONObject jo = new JSONObject(str);
					dialogTimes.times = jo.optInt("times");
					dialogTimes.lastTimeMills = jo.optLong("lastTimeMills");
					dialogTimes.clickGoToSettings = jo.optBoolean("clickGoToSettings", false);
				} catch (JSONException ignored) {
				}
			}
		}

		return dialogTimes;
	}

	/**
	 * Each call counts one more answered prompt. A null clickGoToSettings keeps the stored flag,
	 * so tapping "later" never clears an earlier true.
	 */
	private static void saveDialogTimes(long lastTimeMills, Boolean clickGoToSettings) {
		DialogTimes dialogTimes = getDialogTimes();

		dialogTimes.times++;
		dialogTimes.lastTimeMills = lastTimeMills;
		dialogTimes.clickGoToSettings = clickGoToSettings != null ? clickGoToSettings : dialogTimes.clickGoToSettings;

		// The JSON is built by hand, so its keys must match the ones read in getDialogTimes.
		String json = "{" +
				" \"times\":" + dialogTimes.times +
				", \"lastTimeMills\": " + dialogTimes.lastTimeMills +
				", \"clickGoToSettings\": " + dialogTimes.clickGoToSettings +
				"}";
		PrefsUtil.putString("notification_settings_dialog_times", json);
	}

	public static void showDialog(Activity activity) {
		ViewGroup dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_notification_settings, null);
		View vContent = dialogView.findViewById(R.id.content);

		TextView tvGoToSettings = dialogView.findViewById(R.id.btn_positive);
		TextView tvLater = dialogView.findViewById(R.id.btn_negative);

		float cornersRadius = DisplayUtil.dpToPx(activity, 14);
		RoundBackgroundDrawable contentBackground = new RoundBackgroundDrawable(Color.WHITE, new float[]{0f, 0f, 0f, 0f, cornersRadius, cornersRadius, cornersRadius, cornersRadius});
		vContent.setBackground(contentBackground);

		SpannableString ss = new SpannableString("以后再说");
		// The span covers all four characters of the label, so the whole text is underlined.
		ss.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tvLater.setText(ss);

		SimpleDialog.Builder builder = new SimpleDialog.Builder(activity);
		builder.setContentView(dialogView);
		// Not cancelable, so the two buttons are the way the dialog closes, and each one records
		// the prompt.
		builder.setCancelable(false);
		final SimpleDialog dialog = builder.build();
		dialog.show();

		// The listeners are attached after show() and capture the final dialog so they can dismiss
		// it.
		tvGoToSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ClassUtil.openNotificationSettings(activity);

				// The stored time is AppUtils.startOfDay of now; the 3-day and 7-day gaps in
				// checkAndShowDialog are measured from it.
				saveDialogTimes(AppUtils.startOfDay(System.currentTimeMillis()), true);
			}
		});

		tvLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				saveDialogTimes(AppUtils.startOfDay(System.currentTimeMillis()), null);
			}
		});
	}

	/**
	 * Prompt history: how many prompts were answered, the time stored with the last answer, and
	 * whether settings were opened.
	 */
	private static class DialogTimes {
		boolean clickGoToSettings;
		int times = 0;
		long lastTimeMills = 0;

		@Override
		public String toString() {
			return "DialogTimes{" +
					"clickGoToSettings=" + clickGoToSettings +
					", times=" + times +
					", lastTimeMills=" + lastTimeMills +
					'}';
		}
	}
}
