package com.normera.zhihuijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start here (README): starts the stand-in backend, launches the manifest's launcher
 * activity under Robolectric and writes what the screen shows to target/start.png. Not part of
 * the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // Limiting the intent to the app's own package means only this app's launcher entries are
        // found. get(0) then takes the first one and throws if the manifest declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(screen, canvas, 720, 1280);
        // ShadowDialog keeps the most recently created dialog. It is painted only while it is
        // still showing, over a translucent black scrim of alpha 120 out of 255.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            View window = dialog.getWindow().getDecorView();
            // The dialog is fixed at 640 px wide and centred, so (720 − 640) / 2 = 40 px is left
            // on each side. Its height is measured up to 1280 and centred vertically the same way.
            int width = 640;
            window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, width, window.getMeasuredHeight());
            // save and restore enclose the translate, so anything drawn later on this canvas is
            // not shifted.
            canvas.save();
            canvas.translate((720 - width) / 2f, (1280 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative, so the file lands under the working directory. The target folder
        // must already exist, or FileOutputStream throws.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + cls.getName() + "; screen written to " + out.getAbsolutePath());
    }

    /**
     * EXACTLY specs force the view to exactly width × height whatever its layout params say.
     * layout then places it at the origin before it draws itself and its children.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }
}
