/*
 * Checks the first screens of the app: the splash consent dialog, the guide pages and the login
 * form's local checks. Each test builds its activity with Robolectric and reads the outcome from
 * the private_policy and guide keys in SPUtils, from toasts and dialogs, and from the next started
 * intent. fadeEnds advances the main looper by three seconds, enough for the splash to start the
 * next screen.
 */
package com.normera.zhihuijia.ui.activity.start;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.clickInDialog;
import static com.normera.zhihuijia.TestSupport.find;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.start.guide.GuideActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.activity.start.splash.SplashActivity;
import com.normera.zhihuijia.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void fadeEnds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void firstLaunchAsksConsentAndRefusingClosesWithoutSaving() {
        SplashActivity activity = splash();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The consent dialog appears because private_policy has not been saved yet.
        assertNotNull(find(dialog, "温馨提示"));
        clickInDialog("拒绝");
        // Refusing finishes the splash and leaves private_policy unset.
        assertTrue(activity.isFinishing());
        assertNull(SPUtils.getObjFromSp(context, "private_policy"));
    }

    @Test
    public void agreeingSavesTheChoiceAndFadesToTheGuide() {
        splash();
        clickInDialog("同意");
        // Agreeing stores true under private_policy; with guide still unset, the splash then opens
        // the guide.
        assertEquals(true, SPUtils.getObjFromSp(context, "private_policy"));
        fadeEnds();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndGoesToLoginOnceTheGuideWasSeen() {
        // With both flags set, no dialog is shown and the splash goes straight to login.
        SPUtils.saveObj2SP(context, true, "private_policy");
        SPUtils.saveObj2SP(context, true, "guide");
        splash();
        assertNull(ShadowDialog.getLatestDialog());
        fadeEnds();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementTextOpensTheWebPage() {
        splash();
        // The agreement link inside the consent dialog opens the terms page before any choice is
        // made.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xieyiTv));
        assertEquals("http://web.example/common/xieyi", nextStarted().getStringExtra("url"));
    }

    @Test
    public void guideButtonSavesGuideAndOpensLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // getRealCount counts only the guide's own pages; there are three.
        assertEquals(3, ((Banner) activity.findViewById(R.id.banner)).getAdapter().getRealCount());
        click(activity.findViewById(R.id.submitBtn));
        assertEquals(true, SPUtils.getObjFromSp(context, "guide"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksItsInputBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("1380000");
        // A seven-digit number fails the format check before the code is looked at.
        click(activity.findViewById(R.id.submitBtn));
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13800000001");
        click(activity.findViewById(R.id.submitBtn));
        // With a valid number, the empty code is caught next.
        assertEquals("验证码为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.codeEt)).setText("123456");
        click(activity.findViewById(R.id.submitBtn));
        // With both fields filled but the consent box unticked, a dialog asks for consent instead
        // of logging in.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "温馨提示"));
        clickInDialog("同意");
        // Agreeing ticks the box, and no screen is opened just by answering the dialog.
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).isChecked());
        assertNull(nextStarted());
    }

    @Test
    public void loginAgreementLinkOpensTheWebPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's own agreement link also opens WebViewActivity.
        click(activity.findViewById(R.id.xieyiTv));
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
