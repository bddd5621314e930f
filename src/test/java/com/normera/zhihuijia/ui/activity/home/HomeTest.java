/*
 * Drives MainActivity and the binding screens under Robolectric against the stub community server,
 * checking what the home tab shows for a logged-in account. Each test logs in through
 * TestSupport.login and builds MainActivity with main(), which keeps its controller so tearDown
 * can destroy it. Tests then poll with waitFor until the asynchronous loads settle. home() finds
 * the home page by its ViewPager2 fragment tag, and bannerCount and waitForTitle read its views.
 * Results are checked on screen and in the objects the app stores through SPUtils, and started
 * activities are read back with nextStarted.
 */
package com.normera.zhihuijia.ui.activity.home;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.find;
import static com.normera.zhihuijia.TestSupport.idle;
import static com.normera.zhihuijia.TestSupport.login;
import static com.normera.zhihuijia.TestSupport.mainTab;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.text;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.bind.BindHouseListActivity;
import com.normera.zhihuijia.ui.activity.bind.ClassVipPayActivity;
import com.normera.zhihuijia.ui.activity.bind.SelectClassActivity;
import com.normera.zhihuijia.ui.activity.home.house.HouseListActivity;
import com.normera.zhihuijia.ui.activity.home.member.MemberListActivity;
import com.normera.zhihuijia.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The application context, which SPUtils is given so the tests can read the objects the app
     * stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Set only by main(). Tests that build other activities directly leave it null, so tearDown
     * skips them.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        // setup() runs the activity through create, start and resume, so the ViewPager2 fragments
        // are attached before the tests look them up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the activity so its home page leaves EventBus, which outlives the test. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The home page's view (ViewPager2 tags its fragments "f" + position). */
    private static View home(MainActivity main) {
        // Throws NullPointerException if page 1's fragment is not added yet, so callers first wait
        // through waitForTitle, which checks the tag.
        return main.getSupportFragmentManager().findFragmentByTag("f1").getView();
    }

    private static int bannerCount(View home) {
        // Callers compare this with the banners the server gives for the current house: 2 for the
        // first house, 1 after switching.
        return ((Banner) home.findViewById(R.id.banner)).getAdapter().getRealCount();
    }

    private static void waitForTitle(MainActivity main, String title) {
        // && short-circuits, so home() is only called once the fragment exists. The poll then runs
        // until the title shows the given house.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null
                && title.equals(text(home(main), R.id.mHomeTitleTv)));
    }

    @Test
    public void homeTabShowsTheHouseBannerRedDotAndMembership() {
        // After this login, home picks house h3 and its class-2 membership and stores them under
        // loc_house and house_vip_info.
        login("13800000002");
        MainActivity main = main();
        waitForTitle(main, "阳光花园2幢1单元201");
        View home = home(main);
        // The banner, the membership label and the red dot load separately, so all three are
        // polled together rather than asserted in turn.
        waitFor(() -> bannerCount(home) == 2 && "家庭版-生效中".equals(text(home, R.id.hTitleTv))
                && home.findViewById(R.id.redDotTv).isShown());
        assertEquals("h3", ((HouseEntity) SPUtils.getObjFromSp(context, "loc_house")).getHouseId());
        assertEquals("2", ((HouseVipEntity) SPUtils.getObjFromSp(context, "house_vip_info")).getClassId());
        // The tabs are found by their label text anywhere in the window.
        TextView homeTab = (TextView) find(main.getWindow().getDecorView(), "首页");
        TextView myTab = (TextView) find(main.getWindow().getDecorView(), "我的");
        assertEquals(Color.RED, homeTab.getCurrentTextColor());

        // Each icon opens a list screen, and the started Intent is checked by class name.
        click(home.findViewById(R.id.tipImg));
        assertEquals(HouseListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.fxImageView));
        assertEquals(MemberListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Clicks the view two levels above the label, which is where the tab takes its clicks.
        click((View) myTab.getParent().getParent());
        // 我的 is page 2, next to home on page 1 (the f1 tag).
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(Color.RED, myTab.getCurrentTextColor());
        // Switching pages turns the new tab red and the old one back to grey.
        assertEquals(Color.parseColor("#999999"), homeTab.getCurrentTextColor());
    }

    @Test
    public void aUserWithNoHouseSeesNoNewEquityLeftByTheUserBefore() {
        // The first account visits tab 1, so has_new_equity is stored as true before a houseless
        // account logs in.
        login("13800000002");
        mainTab(1);
        waitFor(() -> Boolean.TRUE.equals(SPUtils.getObjFromSp(context, "has_new_equity")));
        login("13900000009");
        MainActivity main = main();
        // The layout already reads 暂无房屋, so wait for home to clear the house instead.
        waitFor(() -> SPUtils.getObjFromSp(context, "loc_house") == null);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Lets the page switch and the creation of the 我的 fragment run before its view is read.
        idle();
        View my = main.getSupportFragmentManager().findFragmentByTag("f2").getView();
        // GONE means the flag left by the previous account does not show as a badge.
        assertEquals(View.GONE, my.findViewById(R.id.statusTv).getVisibility());
    }

    @Test
    public void switchingHouseChangesTitleBannerMembershipAndDoors() {
        // The owner of 绿城小区 301 checks in and adds 13800000002 as a member.
        login("13800000003");
        // Server state is prepared through DataManager before any UI exists, and blockingFirst
        // waits for each reply.
        DataManager.getDataProvider().requestCheckInHouse("h4").blockingFirst();
        MemberEntity member = new MemberEntity();
        member.setHouseId("h4");
        member.setPhone("13800000002");
        member.setNickName("李四");
        member.setAddType("0");
        member.setUserRole("1");
        DataManager.getDataProvider().requestAddMember(member).blockingFirst();
        // 13800000002 logs in on the same server state (TestSupport.login would reset it).
        DataManager.getDataProvider().requestMsgCode("13800000002").blockingFirst();
        // Does the login by hand: request a code, read it from the stub, log in with it, and store
        // the user under the SPUtils key user.
        UserEntity user = DataManager.getDataProvider().dataLogin("13800000002",
                CommunityServer.lastCode("13800000002")).blockingFirst().getData();
        SPUtils.saveObj2SP(context, user, "user");

        MainActivity main = main();
        waitForTitle(main, "阳光花园2幢1单元201");
        View home = home(main);
        // The first house has three doors. After the switch, the second house shows one.
        waitFor(() -> "3个门禁".equals(text(home, R.id.doorNumTv)));
        // Clicking the title opens the house picker dialog.
        click(home.findViewById(R.id.mHomeTitleTv));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The row that takes the click is the parent of the house name's text.
        click((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绿城小区3幢2单元301").getParent());
        // The switch reloads membership, doors and banner, so all three are polled together.
        waitFor(() -> "家庭版-未生效".equals(text(home, R.id.hTitleTv)) && "1个门禁".equals(text(home, R.id.doorNumTv))
                && bannerCount(home) == 1);
        assertEquals("绿城小区3幢2单元301", text(home, R.id.mHomeTitleTv));
        assertEquals("h4", ((HouseEntity) SPUtils.getObjFromSp(context, "loc_house")).getHouseId());
    }

    @Test
    public void doorListsTheCommunitysDevices() {
        login("13800000002");
        MainActivity main = main();
        waitForTitle(main, "阳光花园2幢1单元201");
        // openLayout opens a dialog that lists the community's door devices, and each expected
        // name must appear in it.
        click(home(main).findViewById(R.id.openLayout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "阳光花园东门"));
        assertNotNull(find(dialog, "1幢1单元门禁"));
        assertNotNull(find(dialog, "1幢电梯"));
    }

    @Test
    public void aPhoneWithHousesIsTakenToBindingAndHomeShowsTheBoundHouse() {
        login("13800000001");
        MainActivity main = main();
        // A one-slot array lets the lambda keep the Intent it polled for, because captured locals
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(BindHouseListActivity.class.getName(), started[0].getComponent().getClassName());

        // Robolectric only records started activities, so the binding screen is built by hand from
        // the captured Intent.
        BindHouseListActivity bind = Robolectric.buildActivity(BindHouseListActivity.class, started[0]).setup().get();
        RecyclerView list = bind.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Submitting the default selection checks in, finishes the screen and shows a toast. Home
        // then shows the first bound house.
        click(bind.findViewById(R.id.submitBtn));
        waitFor(bind::isFinishing);
        assertEquals("入住成功！", ShadowToast.getTextOfLatestToast());
        waitForTitle(main, "阳光花园1幢1单元101");

        // After binding, the app moves on to the class choice. Choosing vipLayout and submitting
        // leads to payment.
        Intent next = nextStarted();
        assertEquals(SelectClassActivity.class.getName(), next.getComponent().getClassName());
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class, next).setup().get();
        click(select.findViewById(R.id.vipLayout));
        click(select.findViewById(R.id.submitBtn));
        assertEquals(ClassVipPayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindingRefusesAnEmptyChoiceShowsAnEmptyListAndBasicClassCloses() {
        login("13800000001");
        BindHouseListActivity bind = Robolectric.buildActivity(BindHouseListActivity.class).setup().get();
        RecyclerView list = bind.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The tap leaves no house chosen, so submitting is refused with a toast.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(bind.findViewById(R.id.submitBtn));
        assertEquals("请至少选择一个房屋！", ShadowToast.getTextOfLatestToast());

        // A phone with no houses gets the empty layout and its hint instead of rows.
        login("13800000009");
        BindHouseListActivity none = Robolectric.buildActivity(BindHouseListActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.emptyLayout).isShown());
        assertEquals("未检测到您名下有可入住的房屋，请联系物业工作人员核对您预留的手机号码", text(none, R.id.tvEmtyHit));

        // Choosing noVipLayout and submitting closes the class screen.
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        click(select.findViewById(R.id.noVipLayout));
        click(select.findViewById(R.id.submitBtn));
        assertTrue(select.isFinishing());
    }
}
