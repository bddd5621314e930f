/*
 * Exercises the 我的 tab of MainActivity and the screens it opens, with a fresh server login before
 * each test. loggedIn keeps the server's user row as a map that the stub reads and writes. This
 * lets a test change it before the app loads and read back what the app saved. myTab builds
 * MainActivity, waits for home to store has_new_equity, turns to page 2 and drains the Intents
 * started so far, so next() and open() see only what the test triggers. Child screens are built
 * from those Intents, and toasts, stored keys and server rows are polled with waitFor.
 */
package com.normera.zhihuijia.ui.activity.my;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.clickInDialog;
import static com.normera.zhihuijia.TestSupport.find;
import static com.normera.zhihuijia.TestSupport.idle;
import static com.normera.zhihuijia.TestSupport.login;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.open;
import static com.normera.zhihuijia.TestSupport.pickPhotos;
import static com.normera.zhihuijia.TestSupport.startNext;
import static com.normera.zhihuijia.TestSupport.text;
import static com.normera.zhihuijia.TestSupport.toast;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.date.DatePicker;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.bind.ClassVipPayActivity;
import com.normera.zhihuijia.ui.activity.comm.EquityDetailActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.my.abourt.AbourtUsActivity;
import com.normera.zhihuijia.ui.activity.my.card.CouponActivity;
import com.normera.zhihuijia.ui.activity.my.equity.EquityActivity;
import com.normera.zhihuijia.ui.activity.my.info.EditNickNameActivity;
import com.normera.zhihuijia.ui.activity.my.info.UserInfoActivity;
import com.normera.zhihuijia.ui.activity.my.setting.PhoneNextActivity;
import com.normera.zhihuijia.ui.activity.my.setting.SettingActivity;
import com.normera.zhihuijia.ui.activity.my.setting.UpdatePhoneActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.ui.activity.start.splash.SplashActivity;
import com.normera.zhihuijia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import stubs.server.CommunityServer;

/** The 我的 tab and the screens it opens, for 李四 (13800000002, house h3 of class 2 until 2099). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTest {

    /**
     * The application context, which SPUtils is given to check saved and cleared keys.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The server's row for the logged-in account. Tests change it before the app loads and poll it
     * for the app's updates.
     */
    private Map<String, Object> user;

    @Before
    public void loggedIn() {
        login("13800000002");
        // Row 0 of users is taken as the account this login used.
        user = CommunityServer.rows("users").get(0);
    }

    /** MainActivity, once its home page has stored the house's membership, turned to 我的. */
    private View myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once has_new_equity is set, home has loaded the membership, so the 我的 page can read it
        // after the switch.
        waitFor(() -> SPUtils.getObjFromSp(context, "has_new_equity") != null);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle();
        // nextStarted returns null once the recorded starts are used up, so the loop empties the
        // queue.
        while (nextStarted() != null) {
            // whatever the home page opened on its own
        }
        return main.getSupportFragmentManager().findFragmentByTag("f2").getView();
    }

    private static Intent next(Class<?> expected) {
        Intent intent = nextStarted();
        // If nothing was started, nextStarted gives null and this line fails with
        // NullPointerException.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out the row, since
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The equity centre's category row at position, its grid's cell opened as a detail page whose status has loaded. */
    private static EquityDetailActivity detail(EquityActivity centre, int category, int cell, String button) {
        RecyclerView categories = centre.findViewById(R.id.mRecyclerView);
        // Clicks a cell of the grid nested inside the chosen category row.
        click(row((RecyclerView) row(categories, category).findViewById(R.id.recyclerView), cell));
        EquityDetailActivity detail = startNext(EquityDetailActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, so the finished-page callback is fired by hand with
        // the last URL. After it, the button text is polled.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        waitFor(() -> button.equals(text(detail, R.id.submitBtn)));
        return detail;
    }

    @Test
    public void tabShowsTheRefreshedProfileTheEquitiesAndTheNewEquityBadge() {
        // Changed on the server before the tab is built, so seeing it proves the tab fetches the
        // profile again.
        user.put("nickName", "小李");
        View tab = myTab();
        waitFor(() -> "小李".equals(text(tab, R.id.nameTv)));
        assertEquals("资料完善度:75%>", text(tab, R.id.perfectTv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.statusTv).getVisibility());
        RecyclerView grid = tab.findViewById(R.id.mRecyclerView);
        // The grid holds five equities, and row 3 is 开通立减.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("开通立减", text(row(grid, 3), R.id.nameTv));

        click(row(grid, 3));
        Intent detail = next(EquityDetailActivity.class);
        // The clicked cell hands its id and page URL to the detail screen as extras.
        assertEquals("e4", detail.getStringExtra("id"));
        assertEquals("http://web.example/equity/4", detail.getStringExtra("url"));
    }

    @Test
    public void avatarPickedOnTheTabIsUploadedStoredAndShown() throws Exception {
        View tab = myTab();
        // pickPhotos takes the avatar view and guide1 and returns paths. The first path is the
        // picture the upload must carry.
        File photo = new File(pickPhotos(tab.findViewById(R.id.headIv), "guide1").get(0));

        waitFor(() -> user.get("userHead") != null);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // userHead is a URL the stub serves, and reading it must give back the picked bytes
        // exactly.
        try (InputStream in = new URL((String) user.get("userHead")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // Pixels come from real decoding because the class runs in NATIVE graphics mode. One
        // colour from the picked image is matched against the centre of what headIv shows.
        int colour = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(0, 0);
        ImageView head = tab.findViewById(R.id.headIv);
        waitFor(() -> {
            Drawable shown = head.getDrawable();
            // Until the load finishes, the view may hold no bitmap, so the poll keeps going.
            if (!(shown instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == colour;
        });
    }

    @Test
    public void profileEditsAreStoredShownAndFollowedByTheTab() {
        View tab = myTab();
        // The controller is kept so the info screen can be destroyed at the end, returning to the
        // tab.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, nextOf(tab, R.id.perfectTv, UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();
        assertEquals("男", text(info, R.id.sexTv));

        click(info.findViewById(R.id.nameLayout));
        Intent editIntent = next(EditNickNameActivity.class);
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, editIntent).setup().get();
        EditText nickname = edit.findViewById(R.id.contentEt);
        // A blank nickname is refused, so whitespace alone counts as empty.
        nickname.setText(" ");
        click(edit.findViewById(R.id.mRightTv));
        assertEquals("昵称不能为空！", toast());
        nickname.setText("王五");
        click(edit.findViewById(R.id.mRightTv));
        // Robolectric does not route results between activities, so the editor's result is handed
        // to UserInfoActivity with the same request Intent.
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> "王五".equals(user.get("nickName")));
        assertEquals("王五", text(info, R.id.nicknameTv));

        click(info.findViewById(R.id.sexLayout));
        // The 女 row is the label's parent, and the server then stores sex as "1".
        click((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女").getParent());
        waitFor(() -> "1".equals(user.get("sex")));
        assertEquals("女", text(info, R.id.sexTv));

        click(info.findViewById(R.id.brithLayout));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.set(1992, Calendar.MARCH, 15);
        ((DatePicker) dialog.findViewById(R.id.datetimeDatePicker)).setDate(day, false);
        // The positive button saves the picked day, and the server row and the label both show it
        // in year-month-day form.
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
        waitFor(() -> "1992-03-15".equals(user.get("brithday")));
        assertEquals("1992-03-15", text(info, R.id.brithTv));

        // Closing the info screen returns to the tab, which must then show the new nickname.
        controller.pause().stop().destroy();
        waitFor(() -> "王五".equals(text(tab, R.id.nameTv)));
    }

    private static Intent nextOf(View from, int control, Class<?> expected) {
        // Clicks the control and returns the Intent it started, failing if that is not the
        // expected activity.
        click(from.findViewById(control));
        return next(expected);
    }

    @Test
    public void settingsClearTheCacheAndChangeThePhoneOnlyWithTheRightCodes() {
        SettingActivity setting = open(myTab(), R.id.settingLayout, SettingActivity.class);
        click(setting.findViewById(R.id.clearLayout));
        assertEquals("清理完毕！", toast());

        UpdatePhoneActivity update = open(setting.getWindow().getDecorView(), R.id.phoneLayout, UpdatePhoneActivity.class);
        // Opening UpdatePhoneActivity requests a code for the current phone by itself, and the
        // test reads it from the stub.
        waitFor(() -> CommunityServer.lastCode("13800000002") != null);
        click(update.findViewById(R.id.submitBtn));
        assertEquals("请输入验证码！", toast());
        ((EditText) update.findViewById(R.id.codeEt)).setText(CommunityServer.lastCode("13800000002"));
        PhoneNextActivity next = open(update.getWindow().getDecorView(), R.id.submitBtn, PhoneNextActivity.class);

        EditText phone = next.findViewById(R.id.phoneEt);
        EditText code = next.findViewById(R.id.codeEt);
        // Ten digits fail the format check, and the eleven-digit number gets as far as the
        // empty-code check.
        phone.setText("1390000000");
        click(next.findViewById(R.id.submitBtn));
        assertEquals("手机号码格式不正确！", toast());
        phone.setText("13900000009");
        click(next.findViewById(R.id.submitBtn));
        assertEquals("验证码为空！", toast());
        click(next.findViewById(R.id.getCodeTv));
        waitFor(() -> CommunityServer.lastCode("13900000009") != null);
        String right = CommunityServer.lastCode("13900000009");
        // Picks whichever of two values differs from the real code, so the wrong code can never
        // match by chance.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(next.findViewById(R.id.submitBtn));
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code leaves the server's phone unchanged.
        assertEquals("13800000002", user.get("phone"));

        code.setText(right);
        click(next.findViewById(R.id.submitBtn));
        waitFor(() -> "13900000009".equals(user.get("phone")));
        waitFor(() -> next.isFinishing());
        // After the change, the app sends the user back to login.
        next(LoginActivity.class);
        DataManager.getDataProvider().requestMsgCode("13900000009").blockingFirst();
        // Logging in with the new number gives the same user id, so the account itself was moved.
        assertEquals(user.get("id"), DataManager.getDataProvider()
                .dataLogin("13900000009", CommunityServer.lastCode("13900000009")).blockingFirst().getData().getId());
    }

    @Test
    public void equityCentreListsEveryCategoryAndAClaimedCouponGetsTheStandInsMessage() {
        EquityActivity centre = open(myTab(), R.id.equityCenterTv, EquityActivity.class);
        RecyclerView categories = centre.findViewById(R.id.mRecyclerView);
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals("通行权益", text(row(categories, 0), R.id.cateTv));
        // The first category's nested grid holds three equities.
        assertEquals(3, ((RecyclerView) row(categories, 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("优惠福利", text(row(categories, 1), R.id.cateTv));

        EquityDetailActivity detail = detail(centre, 1, 0, "立即领取");
        // The claim goes straight through the provider after the page showed 立即领取, so the page's
        // own submit meets a coupon already claimed.
        DataManager.getDataProvider().requestGetCoupon("cp1", "h3").blockingFirst(); // claimed meanwhile on another phone
        click(detail.findViewById(R.id.submitBtn));
        waitFor(() -> "您已领取过该优惠券".equals(toast()));
        // Only the first claim was recorded.
        assertEquals(1, CommunityServer.rows("userCoupons").size());
    }

    @Test
    public void anEquityAboveTheHousesClassOpensThePayment() {
        // Changed before the tab loads, so the membership is read as expired and the detail page
        // offers 立即开通.
        CommunityServer.rows("houses").get(2).put("endTime", "2020-12-31"); // h3's family class has run out
        EquityActivity centre = open(myTab(), R.id.equityCenterTv, EquityActivity.class);
        waitFor(() -> ((RecyclerView) centre.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        EquityDetailActivity detail = detail(centre, 0, 1, "立即开通");
        click(detail.findViewById(R.id.submitBtn));
        next(ClassVipPayActivity.class);
        // Starting payment also closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void couponsListTheClaimedCouponsWithTheirState() {
        DataManager.getDataProvider().requestGetCoupon("cp1", "h3").blockingFirst();
        DataManager.getDataProvider().requestGetCoupon("cp2", "h3").blockingFirst();
        // Marking the first claimed coupon with cStatus "1" gives the list one used and one unused
        // row.
        CommunityServer.rows("userCoupons").get(0).put("cStatus", "1");
        CouponActivity coupons = open(myTab(), R.id.cardLayout, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("物业费抵扣券", text(row(list, 0), R.id.nameTv));
        assertEquals("已使用", text(row(list, 0), R.id.statusTv));
        assertEquals("家庭版开通立减券", text(row(list, 1), R.id.nameTv));
        // Row 1 also shows its minimum spend.
        assertEquals("满49.9元使用", text(row(list, 1), R.id.minPriceTv));
        assertEquals("未使用", text(row(list, 1), R.id.statusTv));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AbourtUsActivity about = open(myTab(), R.id.abourtLayout, AbourtUsActivity.class);
        assertNotNull(find(about.getWindow().getDecorView(), "智慧家"));
        // The version label is checked as shown on the about screen.
        assertEquals("版本号：V1.0", text(about, R.id.versionTv));
    }

    @Test
    public void helpOpensTheQuestionPage() {
        click(myTab().findViewById(R.id.questionLayout));
        // Help opens the question list in WebViewActivity through its url extra.
        assertEquals("http://web.help.example/app/question/questionList", next(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void logoutClearsTheSavedStateAndTheNextLaunchStopsAtLogin() {
        // The exit row asks for confirmation first. Confirming clears user, user_info and
        // loc_house and opens login.
        click(myTab().findViewById(R.id.exitLayout));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出登录吗？"));
        clickInDialog("确定");
        assertNull(SPUtils.getObjFromSp(context, "user"));
        assertNull(SPUtils.getObjFromSp(context, "user_info"));
        assertNull(SPUtils.getObjFromSp(context, "loc_house"));
        next(LoginActivity.class);

        // A fresh launch after logout idles the main looper three seconds to let the splash move
        // on. With no user stored, it must stop at LoginActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(LoginActivity.class);
    }
}
