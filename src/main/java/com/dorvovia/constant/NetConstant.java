package com.dorvovia.constant;

/**
 * 类描述：接口地址
 * <p>
 * Each path is joined directly onto Config.BASE_URL, which ends with a slash. Homekey endpoints
 * live under "app/homekey/", user endpoints under "app/user/", and the shared dictionaries, regions,
 * organisations and file upload under "system/". Constants that also exist in
 * com.solritor.constant.NetConstant use the same paths.
 */
public class NetConstant {

    /*============================== 公共 ==============================*/

    /**
     * 获取城市列表 get（levelType、pageIndex、pageSize）
     */
    public static final String GET_CITY_LIST = Config.BASE_URL + "system/region/list";

    /**
     * 获取公司/门店列表 get（queryType 4 公司，5 公司下属门店）
     */
    public static final String GET_COMPANY_LIST = Config.BASE_URL + "system/organ/list";

    /**
     * 上传文件 post（multipart：file、uploadType）
     */
    public static final String UPLOAD_FILE = Config.BASE_URL + "system/file/upload";

    /**
     * 获取房源标签列表 get
     */
    public static final String GET_LABEL_LIST = Config.BASE_URL + "system/dic/label/house/list";

    /**
     * 获取房源卖点标签列表 get
     */
    public static final String GET_SELL_POINT_LABEL_LIST = Config.BASE_URL + "system/dic/label/sellPoint/list";

    /**
     * 获取人标签 get
     */
    public static final String GET_USER_LABEL_LIST = Config.BASE_URL + "system/dic/label/broker/list";

    /**
     * 获取经纪人岗位 get
     */
    public static final String GET_USER_JOB_LIST = Config.BASE_URL + "system/dic/brokerPost/list";

    /**
     * 获取卧室数量列表 get
     */
    public static final String GET_ROOM_NUM_LIST = Config.BASE_URL + "system/dic/bedroomNum/list";

    /**
     * 获取服务器时间 get，结果为毫秒数
     */
    public static final String GET_SYSTEM_TIME = Config.BASE_URL + "system/time";

    /*============================== 用户 ==============================*/

    /**
     * 修改用户信息 post
     */
    public static final String MODIFY_USER_INFO = Config.BASE_URL + "app/user/modifyInfo";

    /**
     * 获取用户信息及收益 get
     */
    public static final String GET_PROFIT_INFO = Config.BASE_URL + "app/user/profit/info";

    /**
     * 新增主营小区 post
     */
    public static final String ADD_MAIN_COMMUNITY = Config.BASE_URL + "app/user/mainCommunity/add";

    /**
     * 删除主营小区 post
     */
    public static final String DELETE_MAIN_COMMUNITY = Config.BASE_URL + "app/user/mainCommunity/delete";

    /*============================== 推广 ==============================*/

    /**
     * 统计分享量 post（businessId、posterTempId、type）
     */
    public static final String ADD_SHARE_RECORD = Config.BASE_URL + "app/share/record/add";

    /**
     * 获取海报类型列表 get
     */
    public static final String GET_POSTER_TYPE_LIST = Config.BASE_URL + "poster/type/list";

    /**
     * 获取海报列表 get
     */
    public static final String GET_POSTER_LIST = Config.BASE_URL + "poster/list";

    /**
     * 获取楼盘海报小程序二维码 get（图片；projectId、width、isHyaline、mfBrokerId 拼在地址后）
     */
    public static final String GET_POSTER_QRCODE = Config.BASE_URL + "mf/genwxacode/poster/project";

    /**
     * 获取楼盘红包详情 get（id 为楼盘id）
     */
    public static final String GET_RED_PACKET_DETAIL = Config.BASE_URL + "app/redpacket/getProjectPackage";

    /*============================== 房钥匙 ==============================*/

    /**
     * 获取小区列表 get
     */
    public static final String GET_COMMUNITY_LIST = Config.BASE_URL + "app/homekey/community/list";

    /**
     * 获取我的房源列表 get
     */
    public static final String GET_HOUSE_LIST = Config.BASE_URL + "app/homekey/house/list";

    /**
     * 获取房源详情 post
     */
    public static final String GET_HOUSE_DETAIL = Config.BASE_URL + "app/homekey/house/detail";

    /**
     * 修改房源信息 post
     */
    public static final String MODIFY_HOUSE_INFO = Config.BASE_URL + "app/homekey/house/modify";

    /**
     * 获取门店同事 post
     */
    public static final String GET_STORE_COLLEAGUES = Config.BASE_URL + "app/homekey/store/colleagues";

    /**
     * 获取管家房源列表 post
     */
    public static final String GET_STEWARD_HOUSE_LIST = Config.BASE_URL + "app/homekey/steward/house/list";

    /**
     * 获取管家辖区房源列表 post
     */
    public static final String GET_STEWARD_JURISDICTION_LIST = Config.BASE_URL + "app/homekey/steward/jurisdiction/list";

    /**
     * 开放房源共享 post
     */
    public static final String OPEN_SHARE_HOUSE = Config.BASE_URL + "app/homekey/steward/house/openShare";

    /**
     * 关闭房源共享 post
     */
    public static final String CLOSE_SHARE_HOUSE = Config.BASE_URL + "app/homekey/steward/house/closeShare";

    /**
     * 获取门店钥匙使用状态 post
     */
    public static final String GET_KEY_USE_STATUS = Config.BASE_URL + "app/homekey/key/useStatus";

    /**
     * 获取钥匙唯一关键信息（posId、lockMac） post
     */
    public static final String GET_KEY_POS_ID = Config.BASE_URL + "app/homekey/key/posId";

    /**
     * 检查带看开门权限 post
     */
    public static final String CHECK_BROKER_TAKESEE_APPLY = Config.BASE_URL + "app/homekey/takesee/checkApply";

    /**
     * 申请带看开门 post
     */
    public static final String APPLY_BROKER_TAKESEE = Config.BASE_URL + "app/homekey/takesee/apply";

    /**
     * 完成带看（反馈、归还钥匙） post
     */
    public static final String BROKER_TAKESEE_COMPLETE = Config.BASE_URL + "app/homekey/takesee/complete";

    /**
     * 上传钥匙开门日志 post
     */
    public static final String BROKER_TAKESEE_UPLOAD_LOG = Config.BASE_URL + "app/homekey/takesee/uploadLog";

    /**
     * 获取带看（开门）记录列表 post
     */
    public static final String GET_BROKER_TAKESEE_LIST = Config.BASE_URL + "app/homekey/takesee/list";

    /**
     * 获取可带看房源列表 post
     */
    public static final String GET_TAKESEE_HOUSE_LIST = Config.BASE_URL + "app/homekey/takesee/house/list";

    /**
     * 申请智能锁 post
     */
    public static final String APPLY_LOCK = Config.BASE_URL + "app/homekey/lock/apply";

    /**
     * 获取智能锁申请列表 get
     */
    public static final String APPLY_LOCK_LIST = Config.BASE_URL + "app/homekey/lock/apply/list";

    /**
     * 成交报备 post
     */
    public static final String MAKE_BARGAIN = Config.BASE_URL + "app/homekey/bargain/add";

    /**
     * 获取成交列表 get
     */
    public static final String MAKE_BARGAIN_LIST = Config.BASE_URL + "app/homekey/bargain/list";

    /**
     * 获取可成交报备的房源列表 get
     */
    public static final String GET_CAN_REPORT_HOUSE_LIST = Config.BASE_URL + "app/homekey/bargain/house/list";
}
