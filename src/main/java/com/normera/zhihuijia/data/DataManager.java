/*
 * Turns each data request of the app into a form map and one call on the Retrofit service, and
 * returns that call's Observable as it is. No threading, error mapping or caching is added here,
 * so the caller's subscription decides all of that. One instance, made the first time
 * getDataProvider is called, owns the single RetrofitService built from RetrofitClient. Every
 * method goes through form, which drops null arguments and reads the stored user when the method
 * is called, so a login or logout takes effect on the next request without rebuilding anything.
 */
package com.normera.zhihuijia.data;

import com.normera.zhihuijia.BaseApplication;
import com.normera.zhihuijia.data.api.IDataProvider;
import com.normera.zhihuijia.data.entity.AllEquityEntity;
import com.normera.zhihuijia.data.entity.BannerEntity;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.CouponEntity;
import com.normera.zhihuijia.data.entity.DeviceEntity;
import com.normera.zhihuijia.data.entity.DoorClassEntity;
import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.data.entity.EquityStatusEntity;
import com.normera.zhihuijia.data.entity.FaceEntity;
import com.normera.zhihuijia.data.entity.HouseEntity;
import com.normera.zhihuijia.data.entity.HouseVipEntity;
import com.normera.zhihuijia.data.entity.LostFoundEntity;
import com.normera.zhihuijia.data.entity.LostHelperEntity;
import com.normera.zhihuijia.data.entity.MemberEntity;
import com.normera.zhihuijia.data.entity.MsgEntity;
import com.normera.zhihuijia.data.entity.NoticeEntity;
import com.normera.zhihuijia.data.entity.PageEntity;
import com.normera.zhihuijia.data.entity.RepairEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.data.entity.VersionEntity;
import com.normera.zhihuijia.data.entity.WxResult;
import com.normera.zhihuijia.data.network.RetrofitClient;
import com.normera.zhihuijia.data.network.RetrofitService;
import com.normera.zhihuijia.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The app's IDataProvider: each call becomes one form POST of RetrofitService. Every form carries
 * the logged-in user's id as "userId", since no header or token identifies the user.
 */
public class DataManager implements IDataProvider {

    /**
     * Set once by getDataProvider and never cleared, so the same provider serves the whole
     * process.
     */
    private static DataManager instance;

    /**
     * Built once per DataManager, and there is only one DataManager, so every request shares this
     * service and whatever RetrofitClient configured.
     */
    private final RetrofitService service = RetrofitClient.getInstance().create(RetrofitService.class);

    private DataManager() {
    }

    /**
     * synchronized so that two threads making the first call together cannot each build an
     * instance; later calls take the same lock and return the existing one.
     */
    public static synchronized IDataProvider getDataProvider() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Builds a form from name/value pairs, leaving out null values (@FieldMap refuses them), and
     * adds "userId" when a user is logged in.
     */
    private static Map<String, String> form(Object... pairs) {
        Map<String, String> map = new HashMap<>();
        // pairs must alternate name and value: an odd count makes pairs[i + 1] run past the end
        // and throw, and a name that is not a String fails the cast below. Example:
        // form("pageNum", 1, "houseId", null) puts only pageNum = "1", because String.valueOf
        // turns the Integer 1 into "1" and the null houseId is skipped.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                // A repeated name keeps its last value, because put overwrites the earlier one.
                map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        // Read on every call rather than cached, so the id reflects whoever is stored now; the
        // stored object must be a UserEntity or this cast throws. With nothing stored, or with a
        // user whose id is null, the form goes out without userId.
        UserEntity user = (UserEntity) SPUtils.getObjFromSp(BaseApplication.getContext(), "user");
        if (user != null && user.getId() != null) {
            // Put after the caller's pairs, so a caller-supplied "userId" would be replaced by the
            // stored id.
            map.put("userId", user.getId());
        }
        return map;
    }

    @Override
    public Observable<BaseEntity<Integer>> requestHasNewEquity(String classId) {
        // As with every method below, the Observable sends nothing until it is subscribed, but the
        // form, userId included, is fixed when this method runs.
        return service.requestHasNewEquity(form("classId", classId));
    }

    @Override
    public Observable<BaseEntity<Integer>> requestHasNewHouse(String phone) {
        return service.requestHasNewHouse(form("phone", phone));
    }

    @Override
    public Observable<BaseEntity<List<EquityEntity>>> requestMyCenterEquity(String classId, String houseId) {
        return service.requestMyCenterEquity(form("classId", classId, "houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<Integer>> requestHasNewMsg() {
        // With no pairs the loop is skipped, so this form holds only userId, or is empty when no
        // user is stored.
        return service.requestHasNewMsg(form());
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> requestCheckNewVersion() {
        return service.requestNewVersion(form());
    }

    @Override
    public Observable<BaseEntity<String>> requestUploadPicToken() {
        return service.requestUploadPicToken(form());
    }

    @Override
    public Observable<BaseEntity<HouseVipEntity>> requestHouseVipInfo(String houseId) {
        return service.requestHouseVipInfo(form("houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<UserEntity>> dataLogin(String phone, String msg) {
        // At login usually no user is stored yet, so the form has just phone and msg; a user still
        // stored from earlier would add its userId.
        return service.login(form("phone", phone, "msg", msg));
    }

    @Override
    public Observable<BaseEntity<EquityStatusEntity>> requestEquityStatus(String id, String houseId) {
        return service.requestEquityStatus(form("id", id, "houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<List<AllEquityEntity>>> requestAllEquity(String classId, String houseId) {
        return service.requestAllEquity(form("classId", classId, "houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<List<EquityEntity>>> requestRecommEquity(String classId, String houseId) {
        return service.requestRecommEquity(form("classId", classId, "houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<PageEntity<MsgEntity>>> requestMessageList(Integer pageNum, Integer pageSize) {
        // Integer page arguments go through String.valueOf, so pageNum 2 is sent as "2"; a null
        // pageNum or pageSize is left out rather than sent as "null".
        return service.requestMsgList(form("pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity> requestSetMsgRead(String msgId) {
        return service.requestSetMsgRead(form("msgId", msgId));
    }

    @Override
    public Observable<BaseEntity<PageEntity<LostFoundEntity>>> requestLostFoundList(String communityId, Integer pageNum, Integer pageSize) {
        // The lost-and-found, notice, repair, help and face lists share this shape: one scope id
        // plus the two page numbers.
        return service.requestLostFoundList(form("communityId", communityId, "pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity<PageEntity<NoticeEntity>>> requestNoticeList(String communityId, Integer pageNum, Integer pageSize) {
        return service.requestNoticeList(form("communityId", communityId, "pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity<CouponEntity>> requestCouponDetail(String couponId) {
        return service.requestCouponDetail(form("couponId", couponId));
    }

    @Override
    public Observable<BaseEntity> requestGetCoupon(String couponId, String houseId) {
        return service.requestGetCoupon(form("couponId", couponId, "houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<PageEntity<CouponEntity>>> requestCouponList(Integer pageNum, Integer pageSize) {
        return service.requestCouponList(form("pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity<WxResult>> requestCreateWxDoorOrder(String classId, String dateType, String houseId, String payType) {
        // Same form as requestCreateDoorOrder below; only the service method differs, and its
        // reply carries WeChat pay parameters instead of a String.
        return service.requestCreateWxDoorOrder(form("classId", classId, "dateType", dateType, "houseId", houseId, "payType", payType));
    }

    @Override
    public Observable<BaseEntity<String>> requestCreateDoorOrder(String classId, String dateType, String houseId, String payType) {
        return service.requestCreateDoorOrder(form("classId", classId, "dateType", dateType, "houseId", houseId, "payType", payType));
    }

    @Override
    public Observable<BaseEntity<List<DoorClassEntity>>> requestDoorClass(String classId) {
        return service.requestDoorClass(form("classId", classId));
    }

    @Override
    public Observable<BaseEntity> requestUpdateUserHead(String headPic) {
        // Shares service.requestUpdateUser with requestUpdateUser below, but this form holds only
        // userHead, so nickName, sex and brithday are not sent.
        return service.requestUpdateUser(form("userHead", headPic));
    }

    @Override
    public Observable<BaseEntity> requestUpdateUser(String nickName, String sex, String brithday) {
        // Null arguments drop out, so a call with only a new nickName sends nickName and userId
        // and no sex or brithday keys.
        return service.requestUpdateUser(form("nickName", nickName, "sex", sex, "brithday", brithday));
    }

    @Override
    public Observable<BaseEntity> requestUpdatePhone(String phone, String msgCode) {
        return service.requestUpdatePhone(form("phone", phone, "msgCode", msgCode));
    }

    @Override
    public Observable<BaseEntity> requestExitHouse(String houseId) {
        return service.requestExitHouse(form("houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<List<MemberEntity>>> requestHouseMember(String houseId) {
        return service.requestHouseMember(form("houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<RepairEntity>> requestRepairDetail(String repairId) {
        return service.requestRepairDetail(form("repairId", repairId));
    }

    @Override
    public Observable<BaseEntity<PageEntity<RepairEntity>>> requestRepairList(String communityId, Integer pageNum, Integer pageSize) {
        return service.requestRepairList(form("communityId", communityId, "pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity<String>> requestComunityPhone(String communityId) {
        return service.requestCommunityPhone(form("communityId", communityId));
    }

    @Override
    public Observable<BaseEntity<PageEntity<LostHelperEntity>>> requestLostHeperList(String communityId, Integer pageNum, Integer pageSize) {
        return service.requestLostHelperList(form("communityId", communityId, "pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity<PageEntity<FaceEntity>>> requestFaceList(String houseId, Integer pageNum, Integer pageSize) {
        return service.requestFaceList(form("houseId", houseId, "pageNum", pageNum, "pageSize", pageSize));
    }

    @Override
    public Observable<BaseEntity> requestRePushFace(String faceId, String deviceId) {
        return service.requestRepushFace(form("faceId", faceId, "deviceId", deviceId));
    }

    @Override
    public Observable<BaseEntity> requestUpdateFacePassing(String faceId, String isPass) {
        return service.requestUpdateFacePassing(form("faceId", faceId, "isPass", isPass));
    }

    @Override
    public Observable<BaseEntity> requestDelFace(String faceId) {
        return service.requestDelFace(form("faceId", faceId));
    }

    @Override
    public Observable<BaseEntity> requestAddFace(String communityId, String houseId, String nickName, String picUrl) {
        return service.requestAddFace(form("communityId", communityId, "houseId", houseId, "nickName", nickName, "picUrl", picUrl));
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> requestHomeBanner(String id) {
        // The home and service banners send the same single "id" pair and differ only in the
        // service method called.
        return service.requestHomeBanner(form("id", id));
    }

    @Override
    public Observable<BaseEntity<List<BannerEntity>>> requestServiceBanner(String id) {
        return service.requestServiceBanner(form("id", id));
    }

    @Override
    public Observable<BaseEntity<List<DeviceEntity>>> requestDeviceByCommunity(String communityId) {
        return service.requestDeviceByCommunityId(form("communityId", communityId));
    }

    @Override
    public Observable<BaseEntity<List<HouseEntity>>> requestMyHouseList() {
        return service.requestMyHouseList(form());
    }

    @Override
    public Observable<BaseEntity> requestMsgCode(String phone) {
        return service.requestMsgCode(form("phone", phone));
    }

    @Override
    public Observable<BaseEntity<List<HouseEntity>>> requestEnableCheckInHouseList(String phone) {
        return service.requestEnableCheckInHouseList(form("phone", phone));
    }

    @Override
    public Observable<BaseEntity<Integer>> requestCheckInHouse(String houseId) {
        return service.requestCheckInHouse(form("houseId", houseId));
    }

    @Override
    public Observable<BaseEntity<UserEntity>> requestUserInfo() {
        return service.requestUserInfo(form());
    }

    @Override
    public Observable<BaseEntity> requestAddRepair(String communityId, String content, String phone, String address, String picUrl) {
        // The repair, suggestion and complaint requests build identical forms and differ only in
        // the service method; a null picUrl or address simply drops out of the form.
        return service.requestAddRepair(form("communityId", communityId, "content", content, "phone", phone, "address", address, "picUrl", picUrl));
    }

    @Override
    public Observable<BaseEntity> requestAddSuggest(String communityId, String content, String phone, String address, String picUrl) {
        return service.requestAddSuggest(form("communityId", communityId, "content", content, "phone", phone, "address", address, "picUrl", picUrl));
    }

    @Override
    public Observable<BaseEntity> requestAddComplaint(String communityId, String content, String phone, String address, String picUrl) {
        return service.requestAddComplaint(form("communityId", communityId, "content", content, "phone", phone, "address", address, "picUrl", picUrl));
    }

    @Override
    public Observable<BaseEntity> requestAddMember(MemberEntity member) {
        // member must not be null, because a getter is called on it for every field. Its id is not
        // sent, and each null field is left out; for example, a member added by phone with no
        // idcard sends neither idcard nor idcardType. The nine name/value pairs keep the even
        // count that form needs.
        return service.requestAddMember(form("nickName", member.getNickName(), "addType", member.getAddType(),
                "houseId", member.getHouseId(), "userRole", member.getUserRole(), "picUrl", member.getPicUrl(),
                "idcardType", member.getIdcardType(), "idcard", member.getIdcard(), "sex", member.getSex(),
                "phone", member.getPhone()));
    }

    @Override
    public Observable<BaseEntity> requestDelMember(String id) {
        // The member's own id goes as "id"; the logged-in user's userId is added beside it, not in
        // its place.
        return service.requestDELMember(form("id", id));
    }
}
