/*
 * Declares the backend endpoints that Retrofit turns into calls against the base URL set in
 * RetrofitClient. Every method is a form-encoded POST whose whole body comes from one map of
 * string fields, so each caller chooses the parameter names and required keys, and nothing here
 * checks them. Each call returns an RxJava Observable of a BaseEntity, and its type argument tells
 * Gson how to parse the payload: a PageEntity for the listByPage endpoints, a List, an Integer
 * flag, or no payload type when only the status matters.
 */
package com.normera.zhihuijia.data.network;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * With the RxJava 2 call adapter, no request is sent until the returned Observable is subscribed,
 * and each new subscription sends the request again. Two methods post to the same doorOrder/add
 * path and differ only in the payload type Gson parses. The WxResult variant is for an order paid
 * through a WeChat prepayment. The String variant, per its comment, is for orders without
 * third-party payment, such as a zero amount. The caller must pick the variant that matches the
 * server's reply, or Gson cannot parse it.
 */
public interface RetrofitService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("zhj-user/userLogin")
    Observable<BaseEntity<UserEntity>> login(@FieldMap Map<String, String> map);

    /**
     * 请求短信
     */
    @FormUrlEncoded
    @POST("comm/sendSmsCode")
    Observable<BaseEntity> requestMsgCode(@FieldMap Map<String, String> map);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("zhj-user/getById")
    Observable<BaseEntity<UserEntity>> requestUserInfo(@FieldMap Map<String, String> map);

    /**
     * 获取七牛云token
     */
    @FormUrlEncoded
    @POST("comm/getQiniuUploadToken")
    Observable<BaseEntity<String>> requestUploadPicToken(@FieldMap Map<String, String> map);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("zhj-user/update")
    Observable<BaseEntity> requestUpdateUser(@FieldMap Map<String, String> map);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("zhj-user/changePhone")
    Observable<BaseEntity> requestUpdatePhone(@FieldMap Map<String, String> map);

    /**
     * 添加投诉
     */
    @FormUrlEncoded
    @POST("zhj-complaint/add")
    Observable<BaseEntity> requestAddComplaint(@FieldMap Map<String, String> map);

    /**
     * 添加建议
     */
    @FormUrlEncoded
    @POST("zhj-suggest/add")
    Observable<BaseEntity> requestAddSuggest(@FieldMap Map<String, String> map);

    /**
     * 添加报事报修
     */
    @FormUrlEncoded
    @POST("zhj-repair/add")
    Observable<BaseEntity> requestAddRepair(@FieldMap Map<String, String> map);

    /**
     * 报事报修列表
     */
    @FormUrlEncoded
    @POST("zhj-repair/listByPage")
    Observable<BaseEntity<PageEntity<RepairEntity>>> requestRepairList(@FieldMap Map<String, String> map);

    /**
     * 报事报修详情
     */
    @FormUrlEncoded
    @POST("zhj-repair/getById")
    Observable<BaseEntity<RepairEntity>> requestRepairDetail(@FieldMap Map<String, String> map);

    /**
     * 家人列表
     */
    @FormUrlEncoded
    @POST("houseMember/findMemebrList")
    Observable<BaseEntity<List<MemberEntity>>> requestHouseMember(@FieldMap Map<String, String> map);

    /**
     * 添加家人
     */
    @FormUrlEncoded
    @POST("houseMember/add")
    Observable<BaseEntity> requestAddMember(@FieldMap Map<String, String> map);

    /**
     * 删除家人
     */
    @FormUrlEncoded
    @POST("houseMember/delete")
    Observable<BaseEntity> requestDELMember(@FieldMap Map<String, String> map);

    /**
     * 物业电话
     */
    @FormUrlEncoded
    @POST("zhj-community/communityPhone")
    Observable<BaseEntity<String>> requestCommunityPhone(@FieldMap Map<String, String> map);

    /**
     * 道闸广告横栏
     */
    @FormUrlEncoded
    @POST("home/serviceBanner")
    Observable<BaseEntity<List<BannerEntity>>> requestServiceBanner(@FieldMap Map<String, String> map);

    /**
     * 获取小区设备列表
     */
    @FormUrlEncoded
    @POST("device/findByCommunityId")
    Observable<BaseEntity<List<DeviceEntity>>> requestDeviceByCommunityId(@FieldMap Map<String, String> map);

    /**
     * 会员分类
     */
    @FormUrlEncoded
    @POST("home/vipClass")
    Observable<BaseEntity<List<DoorClassEntity>>> requestDoorClass(@FieldMap Map<String, String> map);

    /**
     * 创建微信预支付订单
     */
    @FormUrlEncoded
    @POST("doorOrder/add")
    Observable<BaseEntity<WxResult>> requestCreateWxDoorOrder(@FieldMap Map<String, String> map);

    /**
     * 不使用第三方支付方式(及金额为0时)
     */
    @FormUrlEncoded
    @POST("doorOrder/add")
    Observable<BaseEntity<String>> requestCreateDoorOrder(@FieldMap Map<String, String> map);

    /**
     * 全部权益
     */
    @FormUrlEncoded
    @POST("zhj-class-equity/searchAllEquity")
    Observable<BaseEntity<List<AllEquityEntity>>> requestAllEquity(@FieldMap Map<String, String> map);

    /**
     * 首页banner
     */
    @FormUrlEncoded
    @POST("home/banner")
    Observable<BaseEntity<List<BannerEntity>>> requestHomeBanner(@FieldMap Map<String, String> map);

    /**
     * 获取APP升级信息
     */
    @FormUrlEncoded
    @POST("home/appVersion")
    Observable<BaseEntity<VersionEntity>> requestNewVersion(@FieldMap Map<String, String> map);

    /**
     * 优惠劵列表
     */
    @FormUrlEncoded
    @POST("coupon/listCoupon")
    Observable<BaseEntity<PageEntity<CouponEntity>>> requestCouponList(@FieldMap Map<String, String> map);

    /**
     * 优惠劵详情
     */
    @FormUrlEncoded
    @POST("coupon/findById")
    Observable<BaseEntity<CouponEntity>> requestCouponDetail(@FieldMap Map<String, String> map);

    /**
     * 领取优惠劵
     */
    @FormUrlEncoded
    @POST("coupon/getCoupon")
    Observable<BaseEntity> requestGetCoupon(@FieldMap Map<String, String> map);

    /**
     * 推荐权益
     */
    @FormUrlEncoded
    @POST("zhj-class-equity/searchRecommondEquity")
    Observable<BaseEntity<List<EquityEntity>>> requestRecommEquity(@FieldMap Map<String, String> map);

    /**
     * 个人中心权益
     */
    @FormUrlEncoded
    @POST("zhj-class-equity/mycenterEquity")
    Observable<BaseEntity<List<EquityEntity>>> requestMyCenterEquity(@FieldMap Map<String, String> map);

    /**
     * 信箱消息列表
     */
    @FormUrlEncoded
    @POST("zhj-msg-push/listByPage")
    Observable<BaseEntity<PageEntity<MsgEntity>>> requestMsgList(@FieldMap Map<String, String> map);

    /**
     * 社区公告列表
     */
    @FormUrlEncoded
    @POST("zhj-community-notice/listByPage")
    Observable<BaseEntity<PageEntity<NoticeEntity>>> requestNoticeList(@FieldMap Map<String, String> map);

    /**
     * 失物列表
     */
    @FormUrlEncoded
    @POST("zhj-lost-found/listByPage")
    Observable<BaseEntity<PageEntity<LostFoundEntity>>> requestLostFoundList(@FieldMap Map<String, String> map);

    /**
     * 寻物列表
     */
    @FormUrlEncoded
    @POST("zhj-lost-help/listByPage")
    Observable<BaseEntity<PageEntity<LostHelperEntity>>> requestLostHelperList(@FieldMap Map<String, String> map);

    /**
     * 更新消息状态（已读）
     */
    @FormUrlEncoded
    @POST("zhj-msg-push/updateReadStatus")
    Observable<BaseEntity> requestSetMsgRead(@FieldMap Map<String, String> map);

    /**
     * 是否有新的权益
     */
    @FormUrlEncoded
    @POST("zhj-class-equity/hasNewClassEquity")
    Observable<BaseEntity<Integer>> requestHasNewEquity(@FieldMap Map<String, String> map);

    /**
     * 查询是否有新消息
     */
    @FormUrlEncoded
    @POST("zhj-msg-push/hasNewMsg")
    Observable<BaseEntity<Integer>> requestHasNewMsg(@FieldMap Map<String, String> map);

    /**
     * 查询当前权益状态
     */
    @FormUrlEncoded
    @POST("zhj-class-equity/currEquityStatus")
    Observable<BaseEntity<EquityStatusEntity>> requestEquityStatus(@FieldMap Map<String, String> map);

    /**
     * 查询是否有新房源
     */
    @FormUrlEncoded
    @POST("zhjHouse/enableCheckInfHouseNum")
    Observable<BaseEntity<Integer>> requestHasNewHouse(@FieldMap Map<String, String> map);

    /**
     * 我的房源列表
     */
    @FormUrlEncoded
    @POST("zhjHouse/searchCheckInHouseList")
    Observable<BaseEntity<List<HouseEntity>>> requestMyHouseList(@FieldMap Map<String, String> map);

    /**
     * 可认证房源列表
     */
    @FormUrlEncoded
    @POST("zhjHouse/serchEnableCheckInfoByPhone")
    Observable<BaseEntity<List<HouseEntity>>> requestEnableCheckInHouseList(@FieldMap Map<String, String> map);

    /**
     * 房源认证
     */
    @FormUrlEncoded
    @POST("zhjHouse/checkInHouse")
    Observable<BaseEntity<Integer>> requestCheckInHouse(@FieldMap Map<String, String> map);

    /**
     * 退出认证
     */
    @FormUrlEncoded
    @POST("zhjHouse/exitHouse")
    Observable<BaseEntity> requestExitHouse(@FieldMap Map<String, String> map);

    /**
     * VIP状态
     */
    @FormUrlEncoded
    @POST("zhjHouse/hourseDoorVip")
    Observable<BaseEntity<HouseVipEntity>> requestHouseVipInfo(@FieldMap Map<String, String> map);

    /**
     * 补充人脸
     */
    @FormUrlEncoded
    @POST("zhj-face/add")
    Observable<BaseEntity> requestAddFace(@FieldMap Map<String, String> map);

    /**
     * 重新下发人脸
     */
    @FormUrlEncoded
    @POST("zhj-face/rePush")
    Observable<BaseEntity> requestRepushFace(@FieldMap Map<String, String> map);

    /**
     * 更新通行时间
     */
    @FormUrlEncoded
    @POST("zhj-face/updatePassing")
    Observable<BaseEntity> requestUpdateFacePassing(@FieldMap Map<String, String> map);

    /**
     * 删除人脸
     */
    @FormUrlEncoded
    @POST("zhj-face/delete")
    Observable<BaseEntity> requestDelFace(@FieldMap Map<String, String> map);

    /**
     * 人脸列表
     */
    @FormUrlEncoded
    @POST("zhj-face/listByHouseId")
    Observable<BaseEntity<PageEntity<FaceEntity>>> requestFaceList(@FieldMap Map<String, String> map);

}
