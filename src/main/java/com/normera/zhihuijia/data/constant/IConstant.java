/*
 * Collects the app's fixed strings in two groups: KEY_ values that serve as lookup keys, and URL_
 * values that are relative request paths. No path carries a leading slash or a host, so whatever
 * builds a request must join each one onto a base address that supplies the separator. The inline
 * comments beside the URL_ paths describe the same operations as the comments on IDataProvider's
 * methods, for example checking for a new version or fetching the upload token.
 */
package com.normera.zhihuijia.data.constant;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that the compiler copies into the classes using it; after a value changes, those
 * classes must be recompiled too.
 */
public class IConstant {
    /**
     * The key strings are all distinct; changing a value rather than a name changes the key
     * itself, so anything already kept under the old string would no longer be found through the
     * constant.
     */
    public static final String KEY_LOC_BANNER = "loc_banner";
    public static final String KEY_LOC_NOTICE = "loc_notice";
    public static final String KEY_HOUSE_VIP_INFO = "house_vip_info";
    public static final String KEY_LOC_HOUSE = "loc_house";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_UPLOAD_TOKEN = "qiniu_token";
    /**
     * Its value is the upload token key plus a suffix, so the two keys stay distinct and can be
     * kept side by side.
     */
    public static final String KEY_UPLOAD_TOKEN_TIME = "qiniu_token_time";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_HAS_NEW_EQUITY = "has_new_equity";       // 记录是否有新的权益
    public static final String KEY_HOME_BANNER = "home_banner";
    public static final String KEY_PRIVATE_POLICY = "private_policy";
    public static final String KEY_GUIDE = "guide";
    /**
     * KEY_USER ("user") and KEY_USER_INFO ("user_info") are separate keys, so data kept under one
     * is not seen through the other.
     */
    public static final String KEY_USER = "user";       // 记录用户相关的信息

    /**
     * From here on each value is a route path; the mix of hyphenated segments such as zhj-user and
     * camel-case ones such as zhjHouse must be kept exactly as written, since the strings are used
     * as they stand.
     */
    public static final String URL_MSG_CODE = "comm/sendSmsCode";      // 登录短信验证码
    public static final String URL_LOGIN = "zhj-user/userLogin";      // 登录
    public static final String URL_CHECK_IN_ENABLE_HOUSE = "zhjHouse/serchEnableCheckInfoByPhone";      // 查询可认证房屋
    public static final String URL_CHECK_IN_HOUSE = "zhjHouse/checkInHouse";      // 认证房屋
    public static final String URL_MY_HOUSE = "zhjHouse/searchCheckInHouseList";      // 查询已认证房屋
    public static final String URL_HOME_BANNER = "home/banner";      // 小区Banner
    public static final String URL_SERVICE_BANNER = "home/serviceBanner";      // 服务Banner
    public static final String URL_FACE_LIST = "zhj-face/listByHouseId";      // 人脸信息
    public static final String URL_REPUSH_FACE = "zhj-face/rePush";      // 人脸推送
    public static final String URL_UPDATE_FACE_PASSING = "zhj-face/updatePassing";      // 更新人脸通行状态
    public static final String URL_DEL_FACE = "zhj-face/delete";      // 删除人脸
    public static final String URL_ADD_FACE = "zhj-face/add";      // 添加人脸
    public static final String URL_FIND_DEVICE_BY_COMMUNITY_ID = "device/findByCommunityId";      // 获得设备信息
    public static final String URL_LOST_HELPER_LIST = "zhj-lost-help/listByPage";      // 求助信息列表
    public static final String URL_COMMUNITY_PHONE = "zhj-community/communityPhone";      // 获得物业电话
    public static final String URL_REPAIR_LIST = "zhj-repair/listByPage";      // 获得报修列表
    public static final String URL_REPAIR_DETAIL = "zhj-repair/getById";      // 获得报修详情
    public static final String URL_ADD_REPAIR = "zhj-repair/add";      // 添加报修
    public static final String URL_ADD_SUGGEST = "zhj-suggest/add";      // 添加建议
    public static final String URL_ADD_COMPLAINT = "zhj-complaint/add";      // 添加投诉
    public static final String URL_COMMUNITY_NOTICE_LIST = "zhj-community-notice/listByPage";      // 小区通知
    public static final String URL_HOUSE_MEMBER = "houseMember/findMemebrList";      // 房屋成员列表
    public static final String URL_EXIT_HOUSE = "zhjHouse/exitHouse";      // 退出房屋
    public static final String URL_UPDATE_PHONE = "zhj-user/changePhone";      // 修改手机号
    public static final String URL_ADD_MEMBER = "houseMember/add";      // 添加成员
    public static final String URL_DEL_MEMBER = "houseMember/delete";      // 删除成员
    public static final String URL_UPDATE_USER = "zhj-user/update";      // 修改用户信息
    public static final String URL_DOOR_CLASS = "home/vipClass";      // 获得会员分类
    public static final String URL_CREATE_DOOR_ORDER = "doorOrder/add";      // 创建智能门订单
    public static final String URL_COUPON_LIST = "coupon/listCoupon";      // 代金券列表
    public static final String URL_GET_COUPON = "coupon/getCoupon";      // 领取代金券
    public static final String URL_COUPON_DETAIL = "coupon/findById";      // 代金券详情
    public static final String URL_LOST_FOUND_LIST = "zhj-lost-found/listByPage";      // 失物招领列表
    public static final String URL_MSG_LIST = "zhj-msg-push/listByPage";      // 消息列表
    public static final String URL_SET_MSG_READ = "zhj-msg-push/updateReadStatus";      // 消息设置已读
    public static final String URL_HAS_NEW_EQUITY = "zhj-class-equity/hasNewClassEquity";      // 是否有新权益
    public static final String URL_RECOMM_EQUITY = "zhj-class-equity/searchRecommondEquity";      // 推荐权益列表
    public static final String URL_MYCENTER_EQUITY = "zhj-class-equity/mycenterEquity";      // 我的中心权益
    public static final String URL_EQUITY_STATUS = "zhj-class-equity/currEquityStatus";      // 当前权益状态
    public static final String URL_HAS_NEW_MSG = "zhj-msg-push/hasNewMsg";      // 是否有新消息
    public static final String URL_HAS_NEW_HOUSE = "zhjHouse/enableCheckInfHouseNum";      // 是否有可认证房屋
    public static final String URL_CHECK_NEW_VERSION = "home/appVersion";      // 检测版本
    /**
     * Shares its qiniu wording with KEY_UPLOAD_TOKEN, whose value is qiniu_token.
     */
    public static final String URL_UPLOAD_PIC_TOKEN = "comm/getQiniuUploadToken";      // 获得七牛云token
    public static final String URL_HOUSE_VIP_INFO = "zhjHouse/hourseDoorVip";      // 房屋会员信息
    public static final String URL_USER_INFO = "zhj-user/getById";      // 用户详情
    public static final String URL_ALL_EQUITY = "zhj-class-equity/searchAllEquity";      // 所有权益
}
