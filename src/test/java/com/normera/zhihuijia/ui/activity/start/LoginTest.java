/*
 * Exercises the login screen against CommunityServer: asking for a code, the countdown on the code
 * button, a refused and an accepted code, and a later launch that skips login. setUp starts the
 * server before building the activity, so every code request here has a server to answer it.
 */
package com.normera.zhihuijia.ui.activity.start;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.TestSupport;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.activity.start.splash.SplashActivity;
import com.normera.zhihuijia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void requestingACodeStartsTheCountdownAndTheServerIssuesOne() {
        TextView getCode = activity.findViewById(R.id.getCodeTv);
        // A three-digit number fails the format check during the click, so no countdown starts and
        // the button stays enabled.
        type(R.id.phoneEt, "138");
        click(getCode);
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        type(R.id.phoneEt, PHONE);
        click(getCode);
        // The button is disabled right after the click, before the server answers; the success
        // toast comes later.
        assertFalse(getCode.isEnabled());
        waitFor(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode gives the code the server issued for this number, which shows the request
        // arrived.
        assertNotNull(CommunityServer.lastCode(PHONE));
        // After five seconds the label shows the seconds left; after 35 seconds in all the
        // countdown has ended, and the label and enabled state are restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(getCode.getText().toString().endsWith("s后获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndTheRightOneLogsIn() {
        type(R.id.phoneEt, PHONE);
        click(activity.findViewById(R.id.getCodeTv));
        waitFor(() -> CommunityServer.lastCode(PHONE) != null);
        String code = CommunityServer.lastCode(PHONE);
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);

        // Picks a code that surely differs from the issued one; the consent box was ticked first,
        // so the login request is sent rather than a consent dialog.
        type(R.id.codeEt, code.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.submitBtn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no user under the user key.
        assertNull(SPUtils.getObjFromSp(activity, "user"));

        type(R.id.codeEt, code);
        click(activity.findViewById(R.id.submitBtn));
        // Success stores the user, starts MainActivity and finishes the login screen.
        waitFor(activity::isFinishing);
        UserEntity user = (UserEntity) SPUtils.getObjFromSp(activity, "user");
        assertEquals(PHONE, user.getPhone());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nextLaunchGoesStraightPastLogin() {
        // With a user stored by login, the splash goes to MainActivity once its delay has passed.
        TestSupport.login(PHONE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
