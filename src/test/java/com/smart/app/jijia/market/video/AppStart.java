/*
 * Launches the activity that the package manager reports as the launcher, then lets the main
 * looper run. It then draws the activity window, and any dialog that is showing, into one 720x1280
 * bitmap. draw measures, lays out and draws a view tree at a fixed size, and printTexts walks the
 * same tree to print its visible texts. The dialog is drawn last, centered on top of the activity.
 */
package com.smart.app.jijia.market.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as Android would: MyApplication (from the manifest), then the
 * launcher activity. Prints the texts on screen and writes target/screen.png. Asserts nothing.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the class, so the run follows whatever the manifest
        // marks as launcher.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and makes the activity visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Thirty steps of 100 ms advance the paused main looper by three seconds in all, running
        // the posted tasks that fall due in that time.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // With NATIVE graphics mode, drawing into this ARGB_8888 bitmap produces real pixels.
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        draw(activity.getWindow().getDecorView(), canvas, 720, 1280);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog size itself up to 640 wide and the full height, instead of
            // being forced to fill the screen.
            decor.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            // Centers the dialog on the screen; a 600x400 measure, for example, shifts it by 60
            // and 440.
            canvas.translate((720 - decor.getMeasuredWidth()) / 2f, (1280 - decor.getMeasuredHeight()) / 2f);
            // draw measures again with EXACTLY at the measured size, so the dialog's layout
            // matches its first measure.
            draw(decor, canvas, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        // A relative path, so the file lands under target in the working directory, which must
        // already exist.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
        printTexts(view);
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so hidden texts are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
