package com.normera.zhihuijia.ui.activity.home;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.clickInDialog;
import static com.normera.zhihuijia.TestSupport.find;
import static com.normera.zhihuijia.TestSupport.idle;
import static com.normera.zhihuijia.TestSupport.login;
import static com.normera.zhihuijia.TestSupport.mainTab;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.open;
import static com.normera.zhihuijia.TestSupport.pickPhotos;
import static com.normera.zhihuijia.TestSupport.startNext;
import static com.normera.zhihuijia.TestSupport.toast;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.ui.activity.bind.ClassVipPayActivity;
import com.normera.zhihuijia.ui.activity.comm.EquityDetailActivity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.home.house.HouseListActivity;
import com.normera.zhihuijia.ui.activity.home.inout.AddFaceActivity;
import com.normera.zhihuijia.ui.activity.home.inout.FaceDetailActivity;
import com.normera.zhihuijia.ui.activity.home.inout.InoutActivity;
import com.normera.zhihuijia.ui.activity.home.ladder.LadderControlActivity;
import com.normera.zhihuijia.ui.activity.home.member.AddMemberActivity;
import com.normera.zhihuijia.ui.activity.home.member.MemberListActivity;
import com.normera.zhihuijia.ui.activity.home.msg.MsgListActivity;
import com.normera.zhihuijia.ui.activity.start.login.LoginActivity;
import com.normera.zhihuijia.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import stubs.server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Application context for the SPUtils reads and writes the tests make, in the same preferences
     * file the app uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HouseEntity house;

    /** User 李四, admin of 阳光花园2幢1单元201 (h3, community c1), with it as the current house. */
    @Before
    public void currentHouse() {
        login("13800000002");
        // The house is stored as a serialized object, so a read of loc_house yields an equal
        // HouseEntity.
        house = DataManager.getDataProvider().requestMyHouseList().blockingFirst().getData().get(0);
        SPUtils.saveObj2SP(context, house, "loc_house");
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.mRecyclerView);
    }

    /**
     * idle first, so pending layout binds the rows. findViewHolderForAdapterPosition returns null
     * for a row that is not laid out, and the itemView access would then throw
     * NullPointerException.
     */
    private static View row(Activity activity, int position) {
        idle();
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /**
     * Each face goes to community c1 and house h3, with an image URL built from the name. The
     * blocking call waits for the backend's answer before the next add.
     */
    private void addFaces(String... names) {
        for (String name : names) {
            DataManager.getDataProvider().requestAddFace("c1", "h3", name, "http://img.example/face/" + name + ".png").blockingFirst();
        }
    }

    /** Adds a 成员 by phone to 阳光花园2幢1单元201 (h3) on the stand-in. */
    private void addMember(String name, String phone) {
        // Fields are set as the string codes the provider sends. The call blocks until the backend
        // answers, so the member exists before any screen opens.
        MemberEntity member = new MemberEntity();
        member.setNickName(name);
        member.setAddType("0");
        member.setHouseId("h3");
        member.setUserRole("1");
        member.setPhone(phone);
        DataManager.getDataProvider().requestAddMember(member).blockingFirst();
    }

    @Test
    public void leavingAnotherHouseDropsItsRowAndLeavingTheCurrentOneLogsOut() {
        // This test logs in 13800000001 instead, which resets the backend and replaces the stored
        // user. It then clears loc_house, so the house list starts with no current house.
        login("13800000001");
        DataManager.getDataProvider().requestCheckInHouse("h1,h2").blockingFirst();
        SPUtils.saveObj2SP(context, null, "loc_house");
        // tipImg on the home tab opens the house list. With h1 and h2 checked in, it shows two
        // rows, the first marked 管理员.
        HouseListActivity houses = open(mainTab(1), R.id.tipImg, HouseListActivity.class);
        waitFor(() -> list(houses).getAdapter().getItemCount() == 2);
        assertEquals("阳光花园1幢1单元101", rowText(houses, 0, R.id.nameTv));
        assertEquals("管理员", rowText(houses, 0, R.id.roleTv));
        // The list screen stores a current house on its own. The test keeps that value aside, then
        // clears the key so the first leave only drops a row.
        waitFor(() -> SPUtils.getObjFromSp(context, "loc_house") != null);
        Object current = SPUtils.getObjFromSp(context, "loc_house");
        // With no current house stored, leaving one only drops its row.
        SPUtils.saveObj2SP(context, null, "loc_house");

        // Leaving row 1 asks for confirmation, naming 阳光花园1幢1单元102. After 确定, one row remains and
        // the backend's second house loses its checkInUserId.
        click(row(houses, 1).findViewById(R.id.btnDelete));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出阳光花园1幢1单元102吗？"));
        clickInDialog("确定");
        waitFor(() -> list(houses).getAdapter().getItemCount() == 1);
        assertNull(CommunityServer.rows("houses").get(1).get("checkInUserId"));

        // With the saved current house put back, leaving that house clears loc_house and user and
        // starts LoginActivity.
        SPUtils.saveObj2SP(context, current, "loc_house");
        click(row(houses, 0).findViewById(R.id.btnDelete));
        clickInDialog("确定");
        waitFor(() -> SPUtils.getObjFromSp(context, "loc_house") == null);
        assertNull(SPUtils.getObjFromSp(context, "user"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void threeFacesAreShownAndTheFooterExpandsTheRest() {
        // Four faces fold to three rows plus a footer. 孙七, added last, comes first and 张三 last, so
        // rows run newest first.
        addFaces("张三", "王五", "赵六", "孙七");
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        waitFor(() -> list(inout).getAdapter().getItemCount() == 3 + 1);
        assertEquals("孙七", rowText(inout, 0, R.id.nameTv));
        TextView footer = inout.findViewById(R.id.tipTv);
        // The footer counts the hidden faces: 4 − 3 = 1.
        assertEquals("展开查看剩余1个出入成员V", footer.getText().toString());
        click(footer);
        // Tapping the footer detaches it from its parent and shows all four faces.
        assertNull(footer.getParent());
        assertEquals(4, list(inout).getAdapter().getItemCount());
        assertEquals("张三", rowText(inout, 3, R.id.nameTv));
    }

    @Test
    public void aFaceDeletedFromTheFoldedListStaysGoneWhenUnfolded() {
        // Five faces, with 周八, added last, at the top of the folded list. Deleting it and then
        // expanding must leave four rows, none of them 周八.
        addFaces("张三", "王五", "赵六", "孙七", "周八");
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        waitFor(() -> list(inout).getAdapter().getItemCount() == 3 + 1);
        click(row(inout, 0).findViewById(R.id.btnDelete));
        clickInDialog("确定");
        // The deleted row is not refilled from the hidden part: 2 shown rows plus the footer,
        // although 4 faces remain.
        waitFor(() -> list(inout).getAdapter().getItemCount() == 2 + 1);
        click(inout.findViewById(R.id.tipTv));
        assertEquals(4, list(inout).getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertNotEquals("周八", rowText(inout, i, R.id.nameTv));
        }
    }

    @Test
    public void aFacesPassingIsToggledAndTheFaceDeletedOnTheStandIn() {
        addFaces("张三");
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        waitFor(() -> list(inout).getAdapter().getItemCount() == 1);
        // Tapping passingImg and confirming sets the face's userEnterStatus to 1 on the backend.
        click(row(inout, 0).findViewById(R.id.passingImg));
        clickInDialog("确定");
        waitFor(() -> "1".equals(CommunityServer.rows("faces").get(0).get("userEnterStatus")));

        click(row(inout, 0).findViewById(R.id.btnDelete));
        clickInDialog("确定");
        waitFor(() -> list(inout).getAdapter().getItemCount() == 0);
        // Deleting the only face empties both the list and the backend's faces table.
        assertEquals(0, CommunityServer.rows("faces").size());
    }

    @Test
    public void aRecommendedEquityOpensItsPageStatusAndButton() {
        // No faces are added here; the screen's recommended equity list loads three items from the
        // backend.
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        RecyclerView equities = inout.findViewById(R.id.mEquityRecyclerView);
        waitFor(() -> equities.getAdapter().getItemCount() == 3);
        idle();
        // The third item opens its detail screen, which loads that equity's web page.
        click(equities.findViewHolderForAdapterPosition(2).itemView);
        EquityDetailActivity detail = startNext(EquityDetailActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        assertEquals("http://web.example/equity/4", shadowOf(page).getLastLoadedUrl());
        // The shadow does not finish loading by itself, so the test calls the WebViewClient's
        // onPageFinished. After that it checks the tips text and the 立即领取 button.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://web.example/equity/4");
        TextView tips = detail.findViewById(R.id.msgTv);
        waitFor(() -> "您可领取该权益的优惠券".equals(tips.getText().toString()));
        TextView button = detail.findViewById(R.id.submitBtn);
        assertEquals("立即领取", button.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bLayout).getVisibility());

        // Claiming turns the button text to 已领取 and records coupon cp1 in the backend's
        // userCoupons.
        click(button);
        waitFor(() -> "已领取".equals(button.getText().toString()));
        assertEquals("cp1", CommunityServer.rows("userCoupons").get(0).get("couponId"));
    }

    @Test
    public void anAddedFaceIsUploadedStoredAndReloadsTheList() throws Exception {
        addFaces("张三", "王五", "赵六", "孙七");
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        waitFor(() -> list(inout).getAdapter().getItemCount() == 3 + 1);
        click(inout.findViewById(R.id.bgLayout));
        AddFaceActivity add = startNext(AddFaceActivity.class);
        // The name is checked before the picture, and each missing field has its own toast.
        click(add.findViewById(R.id.submitBtn));
        assertEquals("姓名不能为空！", toast());
        ((EditText) add.findViewById(R.id.nameEt)).setText("周八");
        click(add.findViewById(R.id.submitBtn));
        assertEquals("图片不能为空！", toast());

        // pickPhotos hands the screen a real image file from the app's resources. getPicUrl
        // becomes non-null once the upload finishes.
        File photo = new File(pickPhotos(add.findViewById(R.id.addImg), "icon_default_head").get(0));
        waitFor(() -> add.getPicUrl() != null);
        click(add.findViewById(R.id.submitBtn));

        // The new face is the backend's first row. Fetching its picUrl must return the picked
        // file's exact bytes, so the upload stored the file unchanged.
        waitFor(() -> CommunityServer.rows("faces").size() == 5);
        Map<String, Object> face = CommunityServer.rows("faces").get(0);
        assertEquals("周八", face.get("nickName"));
        assertEquals("h3", face.get("houseId"));
        try (InputStream in = new URL((String) face.get("picUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        TextView footer = inout.findViewById(R.id.tipTv);
        // The list reloads after the add. Five faces leave 5 − 3 = 2 hidden, and 周八 comes first.
        waitFor(() -> "展开查看剩余2个出入成员V".equals(footer.getText().toString()));
        assertEquals("周八", rowText(inout, 0, R.id.nameTv));
    }

    @Test
    public void aFaceDetailListsTheDevicesAndRepushesToTheChosenOne() {
        addFaces("张三");
        InoutActivity inout = open(mainTab(1), R.id.inoutLayout, InoutActivity.class);
        waitFor(() -> list(inout).getAdapter().getItemCount() == 1);
        click(row(inout, 0).findViewById(R.id.picImg));
        FaceDetailActivity detail = startNext(FaceDetailActivity.class);
        // The face detail lists three devices, and row 2 is 1幢电梯.
        waitFor(() -> list(detail).getAdapter().getItemCount() == 3);
        assertEquals("1幢电梯", rowText(detail, 2, R.id.titleTv));
        click(row(detail, 2).findViewById(R.id.statusTv));
        clickInDialog("确定");
        // Confirming the repush on row 2 writes one pushes row linking the face's id to device d3.
        // A dialog then asks the user to wait about two minutes.
        waitFor(() -> CommunityServer.rows("pushes").size() == 1);
        assertEquals(CommunityServer.rows("faces").get(0).get("id"), CommunityServer.rows("pushes").get(0).get("faceId"));
        assertEquals("d3", CommunityServer.rows("pushes").get(0).get("deviceId"));
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "推送指令下发成功，请耐心等待2分钟左右再尝试") != null);
    }

    @Test
    public void anAdminAddsAMemberByIdCardAndDeletesIt() {
        // fxImageView opens the member list, where the admin 李四 is the only member.
        MemberListActivity members = open(mainTab(1), R.id.fxImageView, MemberListActivity.class);
        waitFor(() -> list(members).getAdapter().getItemCount() == 1);
        assertEquals("李四", rowText(members, 0, R.id.nameTv));
        click(members.findViewById(R.id.mAddMemberLayout));
        AddMemberActivity add = startNext(AddMemberActivity.class);
        ((EditText) add.findViewById(R.id.nameEt)).setText("王芳");
        click(add.findViewById(R.id.cardRb));
        EditText card = add.findViewById(R.id.cardEt);
        // The screen refuses the first card number with a format toast and accepts the second.
        card.setText("110105194912310021");
        click(add.findViewById(R.id.submitBtn));
        assertEquals("身份证格式不正确!", toast());
        card.setText("11010519491231002X");
        click(add.findViewById(R.id.roleLayout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        click(add.findViewById(R.id.submitBtn));

        waitFor(() -> CommunityServer.rows("members").size() == 1);
        Map<String, Object> member = CommunityServer.rows("members").get(0);
        assertEquals("11010519491231002X", member.get("idcard"));
        assertEquals("1", member.get("sex")); // 女, from the card number
        assertEquals("2", member.get("userRole"));
        waitFor(() -> list(members).getAdapter().getItemCount() == 2);
        assertEquals("证件:11010519491231002X", rowText(members, 1, R.id.telTv));
        assertEquals("租客", rowText(members, 1, R.id.roleTv));

        // Deleting the new member empties the backend's members table, while the admin's own row
        // stays.
        click(row(members, 1).findViewById(R.id.btnDelete));
        clickInDialog("确定");
        waitFor(() -> list(members).getAdapter().getItemCount() == 1);
        assertEquals(0, CommunityServer.rows("members").size());
    }

    @Test
    public void aDeleteConfirmedAfterAnotherFinishedRemovesTheTappedMember() {
        addMember("王芳", "13800000008");
        addMember("王五", "13800000009");
        MemberListActivity members = open(mainTab(1), R.id.fxImageView, MemberListActivity.class);
        waitFor(() -> list(members).getAdapter().getItemCount() == 3);
        // Two delete dialogs are opened close together. The first is confirmed at once, the second
        // only after the first removal reaches the list. The second confirmation must remove 王五,
        // even though his row moved up from position 2 to 1, leaving only 李四.
        View first = row(members, 1).findViewById(R.id.btnDelete);
        View second = row(members, 2).findViewById(R.id.btnDelete);
        first.performClick();
        // 确定 is tapped without running the looper, so second is tapped before the first removal
        // reaches the list.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        second.performClick();
        waitFor(() -> list(members).getAdapter().getItemCount() == 2);
        clickInDialog("确定");
        waitFor(() -> CommunityServer.rows("members").isEmpty());
        waitFor(() -> list(members).getAdapter().getItemCount() == 1);
        assertEquals("李四", rowText(members, 0, R.id.nameTv));
    }

    @Test
    public void aMemberWhoIsNotAdminIsRefused() {
        addMember("王五", "13800000009");
        // 王五 logs in (without TestSupport.login, which would reset the stand-in)
        DataManager.getDataProvider().requestMsgCode("13800000009").blockingFirst();
        // 王五 replaces the admin under user, and his first house becomes current, so the member
        // list shows him and 李四.
        SPUtils.saveObj2SP(context, DataManager.getDataProvider().dataLogin("13800000009",
                CommunityServer.lastCode("13800000009")).blockingFirst().getData(), "user");
        SPUtils.saveObj2SP(context, DataManager.getDataProvider().requestMyHouseList().blockingFirst().getData().get(0), "loc_house");
        MemberListActivity members = open(mainTab(1), R.id.fxImageView, MemberListActivity.class);
        waitFor(() -> list(members).getAdapter().getItemCount() == 2);
        click(members.findViewById(R.id.mAddMemberLayout));
        // A non-admin gets a toast for adding and another for deleting, and no screen is started.
        assertEquals("只有管理员才能添加家庭成员", toast());
        assertNull(nextStarted());
        click(row(members, 1).findViewById(R.id.btnDelete));
        assertEquals("只有管理员才能删除家庭成员", toast());
    }

    @Test
    public void readingMessagesMarksThemOnTheStandInAndClearsHomesRedDot() {
        // The home page shows a red dot while unread messages exist, and it must hide once they
        // are read.
        View home = mainTab(1);
        View redDot = home.findViewById(R.id.redDotTv);
        waitFor(() -> redDot.getVisibility() == View.VISIBLE);
        MsgListActivity msgs = open(home, R.id.mMsgLayout, MsgListActivity.class);
        waitFor(() -> list(msgs).getAdapter().getItemCount() >= 3);
        assertEquals("未读", rowText(msgs, 0, R.id.statusTv));

        // Each tap marks a message 已读 at once. Message 0 opens the web page screen with its url,
        // message 1 opens the payment screen, and message 2 starts nothing.
        click(row(msgs, 0));
        assertEquals("已读", rowText(msgs, 0, R.id.statusTv));
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/guide", web.getStringExtra("url"));
        click(row(msgs, 1));
        assertEquals(ClassVipPayActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(row(msgs, 2));
        assertNull(nextStarted());
        waitFor(() -> redDot.getVisibility() == View.GONE);
    }

    @Test
    public void liftControlShowsItsPage() {
        // Lift control is a placeholder page: only its title and the notice text are checked.
        LadderControlActivity ladder = open(mainTab(1), R.id.ladderLayout, LadderControlActivity.class);
        assertEquals("梯控服务", ((TextView) ladder.findViewById(R.id.mTitleTv)).getText().toString());
        assertNotNull(find(ladder.getWindow().getDecorView(), "梯控服务正在建设中，敬请期待"));
    }
}
