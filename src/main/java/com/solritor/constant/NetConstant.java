/*
 * Holds the app's URL constants, each built once when the class loads by joining a base address
 * from Config with a relative path. Config.HTML_URL prefixes the H5 web pages that get shared or
 * opened in a web view, and Config.BASE_URL prefixes the server API endpoints. The paths have no
 * leading slash, so both base values must end with "/" for the joined URL to be well formed. Some
 * page URLs carry %s placeholders and are meant to be filled with String.format, supplying
 * arguments in the order the placeholders appear; the API URLs are used as they are, or get a
 * query string appended by the caller.
 */
package com.solritor.constant;

import com.dorvovia.constant.Config;

/**
 * Only static final strings and no instance state, so callers read the fields directly and never
 * create an instance.
 */
public class NetConstant {

    /**
     * Three placeholders, filled in order as videoId, ygBrokerId and brokerId, while is_type stays
     * fixed at 2. For example, String.format(SHARE_WEB_VIDEO_URL, "12", "3", "4") ends in
     * videoDetail.html?videoId=12&ygBrokerId=3&brokerId=4&is_type=2. Passing fewer than three
     * arguments makes String.format throw MissingFormatArgumentException.
     */
    public static final String SHARE_WEB_VIDEO_URL = Config.HTML_URL + "app/h5/article/videoDetail.html?videoId=%s&ygBrokerId=%s&brokerId=%s&is_type=2";
    /**
     * Same argument order as the video URL, but the first query key is the lowercase "articleid"
     * and the page is indexDetail.html, so the two share URLs can't be swapped.
     */
    public static final String SHARE_WEB_ESSAY_URL = Config.HTML_URL + "app/h5/article/indexDetail.html?articleid=%s&ygBrokerId=%s&brokerId=%s&is_type=2";

    /**
     * Has no placeholders and is used as it stands.
     */
    public static final String LENDERS_TOOLBOX_URL = Config.HTML_URL + "app/h5/houseCal/index.html";
    /**
     * Three placeholders, filled in order as id, type and brokerId.
     */
    public static final String NET_SHOP_HOUSE_BUY_PLAN_URL = Config.HTML_URL + "app/h5/houseCal/prospectus.html?id=%s&type=%s&brokerId=%s";

    /**
     * 获取名片 get
     */
    public static final String GET_USER_BUSINESS_CARD = Config.BASE_URL + "app/eshop/broker/businessCard";

    /**
     * 开通门店 post
     */
    public static final String OPEN_NET_SHOP = Config.BASE_URL + "app/eshop/open";

    /**
     * 获取我的消息 get
     */
    public static final String GET_MY_MESSAGE = Config.BASE_URL + "app/user/messages/list";

    /**
     * 获取个人小程序二维码
     */
    public static final String GET_MY_WXXCX_QRCODE = Config.BASE_URL + "mf/genwxacode/broker/businessCard";

    /**
     * 获取红包小程序二维码
     */
    public static final String GET_RED_PACKET_WXXCX_QRCODE = Config.BASE_URL + "mf/genwxacode/redpacket/project";

    /**
     * 获取公司红包因小程序二维码
     */
    public static final String GET_RED_PACKET_BY_COMPANY_WXXCX_QRCODE = Config.BASE_URL + "mf/genwxacode/redpacket/companyPackage";

    /**
     * 获取访客列表 get
     */
    public static final String GET_VISITOR_LIST = Config.BASE_URL + "app/eshop/visitor/list";

    /**
     * 获取访客信息 get
     */
    public static final String GET_VISITOR_INFO = Config.BASE_URL + "app/eshop/visitor/trace";

    /**
     * 获取项目约访列表 get
     */
    public static final String GET_MAKE_APPOINTMENT_LIST = Config.BASE_URL + "app/user/newproject/appointment/list";

    /**
     * 获取朋友圈推广列表 get
     */
    public static final String GET_CIRCLE_GENERALIZE_LIST = Config.BASE_URL + "shareTemplate/friCircle";

    /**
     * 获取房源列表 get
     */
    public static final String GET_NET_SHOP_HOUSE_LIST = Config.BASE_URL + "app/eshop/houseList";

    /**
     * 新增房源 POST
     */
    public static final String ADD_NET_SHOP_HOUSE = Config.BASE_URL + "app/eshop/addHouse";

    /**
     * 修改房源 POST
     */
    public static final String UPDATE_NET_SHOP_HOUSE = Config.BASE_URL + "app/eshop/updateHouse";

    /**
     * 下架房源
     */
    public static final String DISABLE_NET_SHOP_HOUSE = Config.BASE_URL + "app/eshop/disableHouse";

    /**
     * 上架房源
     */
    public static final String ENABLE_NET_SHOP_HOUSE = Config.BASE_URL + "app/eshop/enableHouse";

    /**
     * 获取视频推广列表 get
     */
    public static final String GET_VIDEO_GENERALIZE_LIST = Config.BASE_URL + "shareTemplate/video";

    /**
     * 获取委托需求列表 get
     */
    public static final String GET_ENTRUST_DEMAND_LIST = Config.BASE_URL + "app/eshop/entrustNeeds/list";

    /**
     * 获取求购_找房需求列表 get
     */
    public static final String GET_FIND_HOUSE_DEMAND_LIST = Config.BASE_URL + "app/eshop/buyNeeds/list";

    /**
     * 更新联系时间 post
     */
    public static final String UPDATE_LAST_CONTACT_TIME = Config.BASE_URL + "app/eshop/needs/updateContactTime";

    /**
     * 根据公司获取红包
     */
    public static final String GET_RED_PACKET_BY_COMPANY = Config.BASE_URL + "app/redpacket/getCompanyPackage";

    /**
     * 上传文件 post
     */
    public static final String UPLOAD_FILE = Config.BASE_URL + "system/file/upload";

    /**
     * 获取公司列表 get
     */
    public static final String GET_COMPANY_LIST = Config.BASE_URL + "system/organ/list";

    /**
     * 获取文章列表 get
     */
    public static final String GET_ARTICLE_LIST = Config.BASE_URL + "article/list";

    /**
     * 获取文章详情 get
     */
    public static final String GET_ARTICLE_DETAIL = Config.BASE_URL + "article/detail";

    /**
     * 获取项目物业类型列表 get
     */
    public static final String GET_PROPERTY_TYPE_LIST = Config.BASE_URL + "system/dic/propertyType/list";

    /**
     * 获取新加卧室数量列表 get
     */
    public static final String GET_ROOM_NUM_LIST = Config.BASE_URL + "system/dic/bedroomNum/list";

    /**
     * 获取银行列表 get
     */
    public static final String GET_BANK_LIST = Config.BASE_URL + "system/bank/list";

    /**
     * 获取人标签 get
     */
    public static final String GET_USER_LABEL_LIST = Config.BASE_URL + "system/dic/label/broker/list";

    /**
     * 获取经纪人岗位 get
     */
    public static final String GET_USER_JOB_LIST = Config.BASE_URL + "system/dic/brokerPost/list";

    /**
     * 获取视频详情 get
     */
    public static final String GET_VIDEO_DETAIL = Config.BASE_URL + "shareTemplate/detail";

    /**
     * 获取小程序配置 get
     */
    public static final String GET_WXXCX_CONFIG = Config.BASE_URL + "system/company/getMinipConfig";

    /**
     * 获取小程序配置 get
     */
    public static final String GET_WXXCX_CONFIG_BY_BROKERID = Config.BASE_URL + "system/getMinipConfig/byBroker";
}
