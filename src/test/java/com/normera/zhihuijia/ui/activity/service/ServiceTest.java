/*
 * Drives the service tab of the main screen and the pages it opens under Robolectric, checking
 * each screen against the rows held by CommunityServer. Every test starts from currentHouse, which
 * logs a user in and stores that user's first house under loc_house. Form tests go through submit.
 * It fills the fields, attaches two photos through the picker and saves. It then reads the stored
 * row and downloads the uploaded pictures to compare their bytes with the picked files. Network
 * results are awaited with waitFor, while input-check toasts are asserted straight after the click
 * that shows them.
 */
package com.normera.zhihuijia.ui.activity.service;

import static com.normera.zhihuijia.TestSupport.click;
import static com.normera.zhihuijia.TestSupport.idle;
import static com.normera.zhihuijia.TestSupport.login;
import static com.normera.zhihuijia.TestSupport.mainTab;
import static com.normera.zhihuijia.TestSupport.nextStarted;
import static com.normera.zhihuijia.TestSupport.open;
import static com.normera.zhihuijia.TestSupport.startNext;
import static com.normera.zhihuijia.TestSupport.text;
import static com.normera.zhihuijia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.TestSupport;
import com.normera.zhihuijia.data.DataManager;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.ui.activity.comm.WebViewActivity;
import com.normera.zhihuijia.ui.activity.service.complaint.ComplaintActivity;
import com.normera.zhihuijia.ui.activity.service.lostfound.LostFoundActivity;
import com.normera.zhihuijia.ui.activity.service.losthelp.LostHelperActivity;
import com.normera.zhihuijia.ui.activity.service.notice.NoticeAcitivty;
import com.normera.zhihuijia.ui.activity.service.repair.AddRepairActivity;
import com.normera.zhihuijia.ui.activity.service.repair.RepairDetailActivity;
import com.normera.zhihuijia.ui.activity.service.repair.RepairListActivity;
import com.normera.zhihuijia.ui.activity.service.sqdj.SqdjActivity;
import com.normera.zhihuijia.ui.activity.service.sqtz.SqtzActivity;
import com.normera.zhihuijia.ui.activity.service.suggest.SuggestActivity;
import com.normera.zhihuijia.ui.activity.service.yimiao.YimiaoActivity;
import com.normera.zhihuijia.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Long enough to pass the repair form's length check, which refuses the four-character text
     * used in repairFormRefusesIncompleteInput.
     */
    private static final String CONTENT = "厨房水管漏水，地面积水严重";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The logged-in user's first house; submit expects stored rows to carry its community, c1.
     */
    private HouseEntity house;

    /** User 李四 with his checked-in house 阳光花园2幢1单元201 (community c1) as the current house. */
    @Before
    public void currentHouse() {
        login("13800000002");
        // blockingFirst waits for the first response, so the house is known before any test body
        // runs; get(0) requires the user to own at least one house.
        house = DataManager.getDataProvider().requestMyHouseList().blockingFirst().getData().get(0);
        // Saved under loc_house as the current house; communityPagesOpenOnlyWithACommunity shows
        // that community pages do not open while this key holds null.
        SPUtils.saveObj2SP(context, house, "loc_house");
    }

    private static RecyclerView list(Activity activity) {
        // The list screens, the form photo grids and the repair detail photos all use the id
        // mRecyclerView.
        return activity.findViewById(R.id.mRecyclerView);
    }

    private static void tapRow(Activity activity, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the row is
        // scrolled to and the looper idled first; otherwise the holder would be null and the click
        // would fail.
        list(activity).scrollToPosition(position);
        idle();
        click(list(activity).findViewHolderForAdapterPosition(position).itemView);
    }

    private static void save(Activity form, String toast) {
        // The assertion follows the click at once, so it only passes for toasts shown on the main
        // thread during the click, such as the form's own input checks.
        click(form.findViewById(R.id.mRightTv));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the add tile and answers the picker's registered callback with real image files. */
    private static List<String> pickPhotos(Activity form, String... names) {
        // The add tile is taken to be the adapter's last item, so it is scrolled to and laid out
        // before its view is fetched.
        list(form).scrollToPosition(list(form).getAdapter().getItemCount() - 1);
        idle();
        View add = list(form).findViewHolderForAdapterPosition(list(form).getAdapter().getItemCount() - 1).itemView;
        // Returns the paths of the image files given to the picker's callback; submit reads them
        // back to compare with the uploads.
        List<String> paths = TestSupport.pickPhotos(add, names);
        return paths;
    }

    /** Fills the form, saves it and returns the row the stand-in stored in table. */
    private Map<String, Object> submit(Activity form, String table, String toast) throws Exception {
        ((EditText) form.findViewById(R.id.contentEt)).setText(CONTENT);
        ((EditText) form.findViewById(R.id.phoneEt)).setText("13900000009");
        ((EditText) form.findViewById(R.id.addressEt)).setText("2幢1单元201室厨房");
        // Two photos are attached, so the stored picUrl must hold exactly two comma-separated
        // URLs.
        List<String> paths = pickPhotos(form, "guide1", "guide2");
        click(form.findViewById(R.id.mRightTv));
        // The save goes over the network, so the row is awaited before the toast; a size of
        // exactly 1 also shows one click stored one row.
        waitFor(() -> CommunityServer.rows(table).size() == 1);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = CommunityServer.rows(table).get(0);
        assertEquals("c1", row.get("communityId"));
        assertEquals(CONTENT, row.get("content"));
        assertEquals("13900000009", row.get("phone"));
        assertEquals("2幢1单元201室厨房", row.get("address"));
        // picUrl holds the uploaded URLs joined by commas; each one is fetched back below.
        String[] urls = ((String) row.get("picUrl")).split(",");
        assertEquals(2, urls.length);
        Set<String> uploaded = new HashSet<>();
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                // ISO_8859_1 maps each byte to one char, so the strings keep the exact bytes and
                // can be compared as set members.
                uploaded.add(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        Set<String> picked = new HashSet<>();
        for (String path : paths) {
            picked.add(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1));
        }
        assertEquals(picked, uploaded); // both photos reached the stand-in, in either order
        return row;
    }

    @Test
    public void bannerIsRefreshedIntoTheCacheAndAGotoType1BannerOpensItsPage() {
        View tab = mainTab(0);
        // The tab writes the banners it receives under loc_banner, so a non-null value shows the
        // request has finished.
        waitFor(() -> SPUtils.getObjFromSp(context, "loc_banner") != null);
        @SuppressWarnings("unchecked")
        List<BannerEntity> cached = (List<BannerEntity>) SPUtils.getObjFromSp(context, "loc_banner");
        assertEquals(2, cached.size());
        assertEquals("http://img.example/banner/service1.png", cached.get(0).getPicUrl());
        // Idling lets the banner lay out its pages, so the current page has a view holder to
        // click.
        idle();
        Banner banner = tab.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, which
        // is how the page on screen is reached.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.example/activity/2", web.getStringExtra("url"));
    }

    @Test
    public void latestNoticeTitleIsShownAndCachedAndATapOpensIt() {
        View tab = mainTab(0);
        TextView title = tab.findViewById(R.id.noticeTitleTv);
        // The title arrives from a request, so it is awaited before the cache under loc_notice is
        // read.
        waitFor(() -> "停水通知".equals(title.getText().toString()));
        assertEquals("停水通知", ((NoticeEntity) SPUtils.getObjFromSp(context, "loc_notice")).getTitle());
        click(title);
        assertEquals("http://web.example/notice/1", nextStarted().getStringExtra("url"));
    }

    @Test
    public void propertyPhoneOpensTheDialerOrSaysTheCommunityHasNone() {
        View tab = mainTab(0);
        // Map.remove returns the old number, so it can be put back below; without it the tab only
        // shows a toast.
        Object number = CommunityServer.rows("communities").get(0).remove("phone");
        click(tab.findViewById(R.id.phoneLayout));
        waitFor(() -> "该物业没有配置号码！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        CommunityServer.rows("communities").get(0).put("phone", number);
        click(tab.findViewById(R.id.phoneLayout));
        // The dial intent arrives later, so it is polled with peekNextStartedActivity, which does
        // not consume it and leaves it for nextStarted.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getData().toString());
    }

    @Test
    public void noticesArePagedAndATapOpensTheNoticeContent() {
        // Fifteen extra notices for community c1 make the list span more than one page.
        for (int i = 0; i < 15; i++) {
            Map<String, Object> notice = new HashMap<>();
            notice.put("id", "nx" + i);
            notice.put("communityId", "c1");
            notice.put("title", "旧通知" + i);
            notice.put("content", "http://web.example/notice/x" + i);
            CommunityServer.rows("notices").add(notice);
        }
        NoticeAcitivty notices = open(mainTab(0), R.id.moreTv, NoticeAcitivty.class);
        RecyclerView rows = list(notices);
        waitFor(() -> rows.getAdapter().getItemCount() > 15);
        assertEquals(15 + 1, rows.getAdapter().getItemCount()); // the first page and the load-more row
        // Scrolling to position 15, the load-more row, requests the next page; the total of 18
        // means c1 already had 3 notices besides the 15 added.
        rows.scrollToPosition(15);
        waitFor(() -> rows.getAdapter().getItemCount() == 18); // all 18, the load-more row gone at the end
        // Position 1 opens notice 2, so the notices already on the server are listed ahead of the
        // added ones.
        tapRow(notices, 1);
        assertEquals("http://web.example/notice/2", nextStarted().getStringExtra("url"));
    }

    @Test
    public void lostAndFoundListsTheCommunityItemsAndPullShowsTheEmptyMessage() {
        LostFoundActivity lostFound = open(mainTab(0), R.id.lostFoundLayout, LostFoundActivity.class);
        waitFor(() -> list(lostFound).getAdapter().getItemCount() >= 2);
        tapRow(lostFound, 0);
        assertEquals("http://web.example/lostfound/1", nextStarted().getStringExtra("url"));

        // Dropping every c1 row makes the refresh come back empty, which the screen shows as its
        // empty layout and hint text.
        CommunityServer.rows("lostFounds").removeIf(row -> "c1".equals(row.get("communityId")));
        lostFound.onRefresh(); // what the pull gesture calls
        waitFor(() -> lostFound.findViewById(R.id.emptyLayout).isShown());
        assertEquals("您所在小区暂未发布失物招领！", text(lostFound, R.id.tvEmtyHit));
    }

    @Test
    public void helpRequestsListTheCommunityItemsAndATapOpensOne() {
        LostHelperActivity help = open(mainTab(0), R.id.lostHelperLayout, LostHelperActivity.class);
        waitFor(() -> list(help).getAdapter().getItemCount() >= 2);
        idle();
        // The title at row 1 is checked before the tap, which ties the URL below to that item.
        assertEquals("寻找黑色钱包", ((TextView) list(help).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleTv)).getText().toString());
        tapRow(help, 1);
        assertEquals("http://web.example/losthelp/2", nextStarted().getStringExtra("url"));
    }

    @Test
    public void repairFormRefusesIncompleteInput() {
        RepairListActivity repairs = open(mainTab(0), R.id.repairLayout, RepairListActivity.class);
        // This user has no repairs yet, so the list first shows its empty layout.
        waitFor(() -> repairs.findViewById(R.id.emptyLayout).isShown());
        assertEquals("您还没有发布任何报修，点击右上角发布吧！", text(repairs, R.id.tvEmtyHit));
        click(repairs.findViewById(R.id.mRightTv));
        AddRepairActivity add = startNext(AddRepairActivity.class);
        // The form is pre-filled with the logged-in user's phone and the current house's full name
        // as the address.
        assertEquals("13800000002", text(add, R.id.phoneEt));
        assertEquals(house.getHouseFullName(), text(add, R.id.addressEt));

        // One message per save, in a fixed order: empty content, too-short content, no picture,
        // empty phone, blank address; each step fixes only the field the last message named.
        save(add, "请输入报修内容!");
        ((EditText) add.findViewById(R.id.contentEt)).setText("水管漏水");
        save(add, "报修内容过少请详细描述问题!");
        ((EditText) add.findViewById(R.id.contentEt)).setText(CONTENT);
        save(add, "请上传报修图片!");
        // One photo is enough to pass the picture check.
        pickPhotos(add, "guide1");
        ((EditText) add.findViewById(R.id.phoneEt)).setText("");
        save(add, "请填写联系手机号码!");
        ((EditText) add.findViewById(R.id.phoneEt)).setText("13900000009");
        ((EditText) add.findViewById(R.id.addressEt)).setText(" ");
        // An address of only a space is refused like an empty one.
        save(add, "请填写联系地址!");
        // None of the refused saves reached the server.
        assertEquals(0, CommunityServer.rows("repairs").size());
    }

    @Test
    public void savedRepairIsStoredListedAndDetailed() throws Exception {
        RepairListActivity repairs = open(mainTab(0), R.id.repairLayout, RepairListActivity.class);
        click(repairs.findViewById(R.id.mRightTv));
        AddRepairActivity add = startNext(AddRepairActivity.class);
        // The form was opened from the list, which then shows the new repair once it is saved.
        Map<String, Object> row = submit(add, "repairs", "添加成功！");

        waitFor(() -> list(repairs).getAdapter().getItemCount() >= 1);
        idle();
        // getChildAt(0) is the first laid-out row, which after idle is position 0.
        assertEquals(CONTENT, ((TextView) list(repairs).getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        tapRow(repairs, 0);
        RepairDetailActivity detail = startNext(RepairDetailActivity.class);
        // The detail screen loads the repair by the id in its intent, matched against the stored
        // row at the end.
        waitFor(() -> CONTENT.equals(text(detail, R.id.contentTv)));
        assertEquals("13900000009", text(detail, R.id.phoneTv));
        assertEquals("2幢1单元201室厨房", text(detail, R.id.addressTv));
        assertEquals("待处理", text(detail, R.id.statusTv));
        // The detail list holds one item for each uploaded photo.
        assertEquals(2, list(detail).getAdapter().getItemCount());
        assertEquals(row.get("id"), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void suggestionIsUploadedAndStored() throws Exception {
        // Suggestions use the same fields and photo flow as repairs and are stored in the suggests
        // table.
        submit(open(mainTab(0), R.id.suggestLayout, SuggestActivity.class), "suggests", "提交成功！请耐心等待物业反馈！");
    }

    @Test
    public void complaintIsUploadedAndStored() throws Exception {
        submit(open(mainTab(0), R.id.complaintLayout, ComplaintActivity.class), "complaints", "提交成功！请耐心等待物业反馈！");
    }

    @Test
    public void communityPagesOpenOnlyWithACommunity() {
        View tab = mainTab(0);
        // With null under loc_house there is no current house, so a tap on a community page starts
        // nothing.
        SPUtils.saveObj2SP(context, null, "loc_house");
        click(tab.findViewById(R.id.sqdjLayout));
        assertNull(nextStarted());

        // With the house restored, each of the three pages opens and shows its own title.
        SPUtils.saveObj2SP(context, house, "loc_house");
        assertEquals("社区登记", text(open(tab, R.id.sqdjLayout, SqdjActivity.class), R.id.mTitleTv));
        assertEquals("社区通知", text(open(tab, R.id.sqtzLayout, SqtzActivity.class), R.id.mTitleTv));
        assertEquals("疫苗接种", text(open(tab, R.id.yimiaoLayout, YimiaoActivity.class), R.id.mTitleTv));
    }
}
