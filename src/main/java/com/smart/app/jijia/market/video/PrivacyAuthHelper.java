/*
 * Gates app use on privacy consent. checkUserAuth reads a persisted boolean flag; if consent was
 * already given it calls onAuthResult(false) at once, and otherwise it shows a dialog. The dialog
 * message has two tappable link spans that open pages in this app's own browser activity and log
 * click events. Agreeing logs the choice, calls onAuthResult(true) and then persists the flag, so
 * later calls skip the dialog. Choosing exit calls onAuthError with an empty message and leaves
 * the flag unset, so the dialog appears again on the next call.
 */
package com.smart.app.jijia.market.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.ui.CustomDialog;

public class PrivacyAuthHelper {
    /**
     * The listener always hears back: synchronously when the flag is already set, or later from a
     * dialog button. isFirstAuth is false only on this early path.
     */
    public static void checkUserAuth(Activity activity, @NonNull AuthListener listener) {
        boolean isUserAuth = PrefsUtil.getBoolean("user_auth", false);
        if (isUserAuth) {
            listener.onAuthResult(false);
            return;
        }
        showPrivacyDialog(activity, listener);
    }


    private static void notifyAuthError(AuthListener listener, String error) {
        if (listener != null) {
            listener.onAuthError(error);
        }
    }


    /**
     * The listener runs before the flag is written, so code inside onAuthResult(true) that reads
     * user_auth still gets false.
     */
    private static void grantUserAuth(AuthListener listener) {
        if (listener != null) {
            listener.onAuthResult(true);
        }
        PrefsUtil.putBoolean("user_auth", true);
    }

    private static void showPrivacyDialog(final Activity context, final AuthListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("温馨提示");
        View contextView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_auth, null);
        TextView contentTxt = contextView.findViewById(R.id.tv_content);
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(context.getString(R.string.auth_privacy_dialog_msg));


        // Both link spans open a page through openBrowser and report a click event tagged
        // scene=auth. updateDrawState keeps the theme link color but drops the underline.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openBrowser(context, "http://docs.example/static/privacy/videoprotocol.html");
                DataMap params = DataMap.create();
                params.putString("scene", "auth");
                EventReporter.onEvent(context, "click_user_agreement", params);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openBrowser(context, "https://docs.example/static/privacy/pubprivacy.html?app=zktxs");
                DataMap params = DataMap.create();
                params.putString("scene", "auth");
                EventReporter.onEvent(context, "click_privacy_policy", params);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Fixed character ranges of the agreement and privacy policy links in the message
        content.setSpan(agreementSpan, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message string must be at least 44 characters long, or setSpan throws. Each range
        // pairs a ClickableSpan with a same-colored ForegroundColorSpan; for example, characters
        // 31 up to but not including 37 form the first link. With EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge is not covered.
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(privacySpan, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#2a92cc")), 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTxt.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setContentView(contextView);
        // Agree: dismiss first, log ret=yes to both reporting channels, then grant consent and
        // persist the flag.
        builder.setPositiveButton("同意并继续", 6.0F, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                DataMap params = DataMap.create();
                params.putString("ret", "yes");
                EventReporter.onEvent(context, "privacy_policy_dial", params);
                StatsHelper.onEvent("privacy_policy_dial", params.toJsonObject());

                grantUserAuth(listener);
            }
        });
        builder.setNegativeButton("退出应用", 4.0F, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int j) {
                // Exit notifies the listener before dismissing. Nothing here closes the app; what
                // happens next is up to the listener's onAuthError.
                notifyAuthError(listener, "");
                dialogInterface.dismiss();
                DataMap params = DataMap.create();
                params.putString("ret", "no");
                EventReporter.onEvent(context, "privacy_policy_dial", params);
                StatsHelper.onEvent("privacy_policy_dial", params.toJsonObject());
            }
        });
        builder.setCancelable(false);
        Dialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Sends an implicit intent for a custom action, limited to this app's package, so only an
     * activity of this app that declares the action can receive it. If none matches, startActivity
     * throws ActivityNotFoundException.
     */
    private static void openBrowser(Activity context, String url) {
        Intent intent = new Intent("com.smart.app.jijia.new.LookWorldSmallVideo.ACTION_START_BROWSER_ACTIVITY");
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * onAuthResult is true right after the user agrees in the dialog, and false when consent was
     * stored earlier. onAuthError fires when the user picks the exit button.
     */
    public interface AuthListener {
        void onAuthResult(boolean isFirstAuth);

        void onAuthError(String errorMsg);
    }
}
