/*
 * Declares the data operations the app can request, each returning an RxJava Observable that emits
 * a BaseEntity wrapping the typed result. Calls that only report an outcome, such as marking a
 * message read, deleting a face record or removing a member, use the raw BaseEntity with no
 * payload type. Paged queries take pageNum and pageSize and yield a PageEntity, while the others
 * yield a single entity, a List, an Integer or a String. Many calls are scoped by a houseId,
 * communityId or classId passed as a String, and the operations below the form divider submit
 * user-entered content.
 */
package com.normera.zhihuijia.data.api;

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

/**
 * Nothing in these signatures fixes threading or retry, so those are set on the returned
 * Observable or inside an implementation. The page arguments are boxed Integers, so a caller can
 * pass null, and what that means is left to the implementation. requestCreateWxDoorOrder and
 * requestCreateDoorOrder take the same four arguments but differ in payload, a WxResult versus a
 * String. requestCheckInHouse and the three has-new queries report an Integer rather than a
 * boolean, leaving the meaning of each value to the caller.
 */
public interface IDataProvider {
    // 查询是否有新的设备分类权益
    Observable<BaseEntity<Integer>> requestHasNewEquity(String classId);

    // 查询是否有可认证房屋
    Observable<BaseEntity<Integer>> requestHasNewHouse(String phone);

    // 查询我的中心权益
    Observable<BaseEntity<List<EquityEntity>>> requestMyCenterEquity(String classId, String houseId);

    // 查询是否有新消息
    Observable<BaseEntity<Integer>> requestHasNewMsg();

    // 检测版本
    Observable<BaseEntity<VersionEntity>> requestCheckNewVersion();

    // 获取上传七牛云的token
    Observable<BaseEntity<String>> requestUploadPicToken();

    // 获得房屋会员权益
    Observable<BaseEntity<HouseVipEntity>> requestHouseVipInfo(String houseId);

    // 供登录使用
    Observable<BaseEntity<UserEntity>> dataLogin(String phone, String msg);

    // 获得当期权益的状态
    Observable<BaseEntity<EquityStatusEntity>> requestEquityStatus(String id, String houseId);

    // 获得所有权益
    Observable<BaseEntity<List<AllEquityEntity>>> requestAllEquity(String classId, String houseId);

    // 获得推荐权益
    Observable<BaseEntity<List<EquityEntity>>> requestRecommEquity(String classId, String houseId);

    // 获得消息列表
    Observable<BaseEntity<PageEntity<MsgEntity>>> requestMessageList(Integer pageNum, Integer pageSize);

    // 设置消息为已读状态
    Observable<BaseEntity> requestSetMsgRead(String msgId);

    // 获得失物招领列表
    Observable<BaseEntity<PageEntity<LostFoundEntity>>> requestLostFoundList(String communityId, Integer pageNum, Integer pageSize);

    // 获得小区通知列表
    Observable<BaseEntity<PageEntity<NoticeEntity>>> requestNoticeList(String communityId, Integer pageNum, Integer pageSize);

    // 获得智能门优惠券详情
    Observable<BaseEntity<CouponEntity>> requestCouponDetail(String couponId);

    // 领取代金券
    Observable<BaseEntity> requestGetCoupon(String couponId, String houseId);

    // 查询代金券
    Observable<BaseEntity<PageEntity<CouponEntity>>> requestCouponList(Integer pageNum, Integer pageSize);

    // 微信支付智能门订单
    Observable<BaseEntity<WxResult>> requestCreateWxDoorOrder(String classId, String dateType, String houseId, String payType);

    // 生成订单
    Observable<BaseEntity<String>> requestCreateDoorOrder(String classId, String dateType, String houseId, String payType);

    // 获得智能门分类列表
    Observable<BaseEntity<List<DoorClassEntity>>> requestDoorClass(String classId);

    // 修改用户头像
    Observable<BaseEntity> requestUpdateUserHead(String headPic);

    // 修改用户信息
    Observable<BaseEntity> requestUpdateUser(String nickName, String sex, String brithday);

    // 修改绑定手机号
    Observable<BaseEntity> requestUpdatePhone(String phone, String msgCode);

    // 退出房间
    Observable<BaseEntity> requestExitHouse(String houseId);

    // 获得房屋成员列表
    Observable<BaseEntity<List<MemberEntity>>> requestHouseMember(String houseId);

    // 获得报修详情
    Observable<BaseEntity<RepairEntity>> requestRepairDetail(String repairId);

    // 获得报修列表
    Observable<BaseEntity<PageEntity<RepairEntity>>> requestRepairList(String communityId, Integer pageNum, Integer pageSize);

    // 获得物业电话
    Observable<BaseEntity<String>> requestComunityPhone(String communityId);

    // 获得求助信息列表
    Observable<BaseEntity<PageEntity<LostHelperEntity>>> requestLostHeperList(String communityId, Integer pageNum, Integer pageSize);

    // 人脸信息列表
    Observable<BaseEntity<PageEntity<FaceEntity>>> requestFaceList(String houseId, Integer pageNum, Integer pageSize);

    // 人脸信息推送
    Observable<BaseEntity> requestRePushFace(String faceId, String deviceId);

    // 更新人脸信息是否通行
    Observable<BaseEntity> requestUpdateFacePassing(String faceId, String isPass);

    // 删除人脸信息
    Observable<BaseEntity> requestDelFace(String faceId);

    // 新增人脸信息
    Observable<BaseEntity> requestAddFace(String communityId, String houseId, String nickName, String picUrl);

    // 查看小区推荐图
    Observable<BaseEntity<List<BannerEntity>>> requestHomeBanner(String id);

    // 查看服务推荐图
    Observable<BaseEntity<List<BannerEntity>>> requestServiceBanner(String id);

    // 获得所有设备根据小区id
    Observable<BaseEntity<List<DeviceEntity>>> requestDeviceByCommunity(String communityId);

    // 查询我的房屋
    Observable<BaseEntity<List<HouseEntity>>> requestMyHouseList();

    // 登录验证码
    Observable<BaseEntity> requestMsgCode(String phone);

    // 查询可以认领的房屋列表
    Observable<BaseEntity<List<HouseEntity>>> requestEnableCheckInHouseList(String phone);

    // 认证房屋
    Observable<BaseEntity<Integer>> requestCheckInHouse(String houseId);

    // 查询用户详情
    Observable<BaseEntity<UserEntity>> requestUserInfo();
    /************************************** 发送表单相关 **********************************************/

    // 新增报修
    Observable<BaseEntity> requestAddRepair(String communityId, String content, String phone, String address, String picUrl);

    // 新增建议
    Observable<BaseEntity> requestAddSuggest(String communityId, String content, String phone, String address, String picUrl);

    // 新增投诉
    Observable<BaseEntity> requestAddComplaint(String communityId, String content, String phone, String address, String picUrl);

    // 新增房间成员
    Observable<BaseEntity> requestAddMember(MemberEntity member);

    // 删除房间成员
    Observable<BaseEntity> requestDelMember(String id);
}
