package com.normera.zhihuijia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.CommunityServer;

/**
 * Shared test setup: the stand-in backend on loopback (started once, fresh state per call of
 * startServer), a logged-in seeded user, and waiting for Rx results on the main looper.
 */
public final class TestSupport {

    private static boolean started;

    /** Starts the stand-in backend once per Robolectric sandbox, on a free port, and resets its state to the seed. */
    public static void startServer() {
        try {
            if (!started) {
                System.setProperty("zhj.server", CommunityServer.start(0));
                started = true;
            } else {
                CommunityServer.reset();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the phone in through the app's own data layer, as LoginActivity does, and skips splash's first-run steps. */
    public static UserEntity login(String phone) {
        startServer();
        DataManager.getDataProvider().requestMsgCode(phone).blockingFirst();
        UserEntity user = DataManager.getDataProvider().dataLogin(phone, CommunityServer.lastCode(phone)).blockingFirst().getData();
        SPUtils.saveObj2SP(RuntimeEnvironment.getApplication(), user, "user");
        SPUtils.saveObj2SP(RuntimeEnvironment.getApplication(), user, "user_info");
        SPUtils.saveObj2SP(RuntimeEnvironment.getApplication(), true, "guide");
        SPUtils.saveObj2SP(RuntimeEnvironment.getApplication(), true, "private_policy");
        return user;
    }

    /** Runs the main looper until the condition holds (Rx answers arrive there), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's debouncing re-enables clicks (for
     * all views, statically) only in a posted message.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper, 50 ms on. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** MainActivity turned to the page at position (服务, 首页, 我的); returns that tab's view. */
    public static View mainTab(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        idle();
        while (nextStarted() != null) {
            // whatever the home page opened on its own
        }
        return main.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    /** Taps control and starts the activity it asked for, which must be expected. */
    public static <T extends Activity> T open(View from, int control, Class<T> expected) {
        click(from.findViewById(control));
        return startNext(expected);
    }

    /** Starts the activity the app asked for last, which must be expected. */
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the control that opens PictureSelector and answers the callback the screen registered
     * with real image files (the gallery is the device's). Returns the files' absolute paths.
     */
    public static List<String> pickPhotos(View control, String... mipmaps) {
        try {
            // The picker ignores a tap within 800 ms of the last one, on a clock tests reset.
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PictureSelectionConfig.listener = null;
        click(control);
        nextStarted();
        List<LocalMedia> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (String name : mipmaps) {
            String path = new File("src/main/res/mipmap-xhdpi/" + name + ".png").getAbsolutePath();
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCutPath(path);
            media.setCut(true);
            picked.add(media);
            paths.add(path);
        }
        PictureSelectionConfig.listener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
        return paths;
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view labelled text in the latest dialog (e.g. its 同意 button or a list row). */
    public static void clickInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent(); // a list row's label: the row takes the tap
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TestSupport() {
    }
}
