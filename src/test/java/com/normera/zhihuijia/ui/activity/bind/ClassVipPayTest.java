package com.normera.zhihuijia.ui.activity.bind;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.clickInDialog;
import static com.normera.zhihuijia.TestSupport.find;
import static com.normera.zhihuijia.TestSupport.login;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.startNext;
import static com.normera.zhihuijia.TestSupport.text;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jpay.alipay.PaidAlipay;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.ui.activity.MainActivity;
import com.normera.zhihuijia.ui.activity.my.equity.EquityActivity;
import com.normera.zhihuijia.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import stubs.server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class ClassVipPayTest {

    /**
     * Builds the screen and waits until its plan list holds 3 rows and the status reads 家庭版-未生效.
     * Both loaded results are then on screen. A setup that yields a different plan count times out
     * here.
     */
    private static ClassVipPayActivity open() {
        ClassVipPayActivity pay = Robolectric.buildActivity(ClassVipPayActivity.class).setup().get();
        RecyclerView plans = pay.findViewById(R.id.mRecyclerView);
        waitFor(() -> plans.getAdapter().getItemCount() == 3 && "家庭版-未生效".equals(text(pay, R.id.houseStatusTv)));
        return pay;
    }

    @Test
    public void unpaidOrderIsRecordedForTheChosenHouseAndPlanAndTheScreenStays() {
        login("13800000001");
        // Checking in h1 and h2 gives the house picker two entries. The first, 阳光花园1幢1单元101, is
        // shown by default.
        DataManager.getDataProvider().requestCheckInHouse("h1,h2").blockingFirst();
        ClassVipPayActivity pay = open();
        View root = pay.getWindow().getDecorView();
        assertEquals("阳光花园1幢1单元101", text(pay, R.id.houseNameTv));
        assertNotNull(find(root, "月包"));
        assertNotNull(find(root, "49.9"));
        assertNotNull(find(root, "￥360"));

        // Tapping the house row opens a dialog list. The waitFor makes the switch to 102 land on
        // screen before a plan is chosen.
        click(pay.findViewById(R.id.houseLayout));
        clickInDialog("阳光花园1幢1单元102");
        waitFor(() -> "阳光花园1幢1单元102".equals(text(pay, R.id.houseNameTv)));
        ((RecyclerView) pay.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        click(pay.findViewById(R.id.submitBtn));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您正在为阳光花园1幢1单元102房家庭订购12个月家庭版便捷服务"));
        clickInDialog("微信支付");
        // Paying through 微信支付 ends in a failure toast. The order row, with payType 1, was already
        // written, and the screen stays open with its status unchanged.
        waitFor(() -> "支付失败+支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> order = CommunityServer.rows("orders").get(0);
        assertEquals("h2", order.get("houseId"));
        assertEquals("2", order.get("dateType"));
        assertEquals("1", order.get("payType"));
        assertFalse(pay.isFinishing());
        assertEquals("家庭版-未生效", text(pay, R.id.houseStatusTv));
    }

    @Test
    public void withOnlyTheBasicClassTheAdvancedChoiceAndThePaymentScreenStayUp() {
        login("13800000001");
        DataManager.getDataProvider().requestCheckInHouse("h1").blockingFirst();
        // Removing door class 2 from the backend leaves only the basic class. The vip option is
        // still tapped and submitted.
        CommunityServer.rows("doorClasses").removeIf(c -> "2".equals(c.get("id")));
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        // datas is read directly from the screen; it becomes non-null once the class list has
        // loaded.
        waitFor(() -> select.datas != null);
        click(select.findViewById(R.id.vipLayout));
        click(select.findViewById(R.id.submitBtn));
        ClassVipPayActivity pay = startNext(ClassVipPayActivity.class);
        // With no advanced class there are no plans to list. The waiting dialog must close while
        // the payment screen stays up.
        waitFor(() -> "家庭版-未生效".equals(text(pay, R.id.houseStatusTv)) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) pay.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void paidOnlyByTestHookRefreshesMembershipAndMyEquitiesAndOffersEquities() {
        login("13800000001");
        DataManager.getDataProvider().requestCheckInHouse("h1").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity must first store house_vip_info. Page 2's fragment, tagged f2 by
        // ViewPager2's f-plus-position scheme, must then list 2 equities. That count is the
        // baseline the payment is later checked against.
        waitFor(() -> SPUtils.getObjFromSp(RuntimeEnvironment.getApplication(), "house_vip_info") != null);
        ((ViewPager2) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // A one-element array lets the lambda hand out the RecyclerView it found for the later
        // checks.
        RecyclerView[] equities = new RecyclerView[1];
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f2") != null
                && (equities[0] = main.getSupportFragmentManager().findFragmentByTag("f2").getView()
                .findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);

        ClassVipPayActivity pay = open();
        // The payment provider's notice to the backend: the order's house gets its class.
        PaidAlipay.pay(() -> {
            // Takes the first order row, created by the submit below. Every house with that
            // houseId gets the order's classId and an end date three months from today.
            Map<String, Object> order = CommunityServer.rows("orders").get(0);
            for (Map<String, Object> house : CommunityServer.rows("houses")) {
                if (house.get("houseId").equals(order.get("houseId"))) {
                    house.put("classId", order.get("classId"));
                    house.put("endTime", LocalDate.now().plusMonths(3).toString());
                }
            }
        });
        // finally restores the unpaid answer, so later tests in the same run still see payments
        // fail.
        try {
            click(pay.findViewById(R.id.submitBtn));
            clickInDialog("支付宝支付");
            // Success needs two things: the status 家庭版-生效中, and the 我的 equity list growing from 2
            // to 5. Together they show that both the payment screen and the main page refreshed
            // the membership.
            waitFor(() -> "家庭版-生效中".equals(text(pay, R.id.houseStatusTv))
                    && equities[0].getAdapter().getItemCount() == 5);
        } finally {
            PaidAlipay.reset();
        }
        // No plan was tapped, so the default plan is recorded as dateType 1.
        assertEquals("1", CommunityServer.rows("orders").get(0).get("dateType"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "返回首页"));
        // Empties the queue of started activities, so the next one read is the one 查看权益 asks for.
        while (nextStarted() != null) {
            // drop what the home page started
        }
        // 查看权益 starts EquityActivity and also finishes the payment screen.
        clickInDialog("查看权益");
        assertEquals(EquityActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
