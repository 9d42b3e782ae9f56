/*
 * Holds the addresses the app opens or calls: web pages built on Config.HTML_URL, community and
 * manual endpoints on Config.JIAMM_HOST_URL, and API endpoints on Config.BASE_URL. Each value is
 * joined by plain concatenation with no separator added. Entries containing %s are templates whose
 * placeholders must be filled in order before use. For example, FITMENT_PRICE_INFO_URL takes
 * eHouseId, schemeId, ownerId and village in that order.
 */
package com.fenrotia.constant;

import com.dorvovia.constant.Config;

/**
 * The fields are static but not final. They are computed once, when this class is first
 * initialized, from the Config values at that moment, so later changes to Config never reach them.
 * Any code may still reassign them.
 */
public class NetConstant {
    /**
     * 联动装修说明
     */
    public static String MANUAL_INFO_URL = Config.HTML_URL + "app/h5/manual/index.html";

    /**
     * 工作人员-服务套博首页
     */
    public static String SET_MEAL_INDEX_URL = Config.HTML_URL + "app/h5/renovation/index.html?type=1&eHouseId=%s";

    /**
     * 厂商菜单-服务套博首页
     */
    public static String SUPPLY_CHAINS_INDEX_URL = Config.HTML_URL + "app/h5/renovation/index.html?type=2&eHouseId=%s";

    /**
     * 非装修期-施工项目-基础路面服务
     */
    public static String ROADWORK_SERVER_INDEX_URL = Config.HTML_URL + "app/h5/renovation/build.html?type=0";

    /**
     * 非装修期-施工项目-水电粗改工程
     */
    public static String HYDROPOWER_REMOULD_INDEX_URL = Config.HTML_URL + "app/h5/renovation/build.html?type=1";

    /**
     * 非装修期-施工项目-基础路面工程
     */
    public static String BASIC_ROADWORK_INDEX_URL = Config.HTML_URL + "app/h5/renovation/build.html?type=2";

    /**
     * 非装修期-施工项目-主材安装工程
     */
    public static String MATERIAL_INSTALL_INDEX_URL = Config.HTML_URL + "app/h5/renovation/build.html?type=3";

    /**
     * 精选套餐
     */
    public static String SELECTED_SET_MEAL_URL = Config.HTML_URL + "app/h5/renovation/index.html?type=3&eHouseId=%s";

    /**
     * 精选案例
     */
    public static String SELECTED_HOUSE_TYPE_URL = Config.HTML_URL + "app/h5/renovation/houseScheme.html?eHouseId=%s&schemeId=%s";

    /**
     * 主材包
     */
    public static String PRODUCT_INFO_URL = Config.HTML_URL + "app/h5/renovation/productPackage.html?packageId=%s&packageType=1&type=app&id=%s";

    /**
     * 能够装价格信息
     */
    public static String FITMENT_PRICE_INFO_URL = Config.HTML_URL + "app/h5/renovation/houseScheme.html?eHouseId=%s&schemeId=%s&ownerId=%s&village=%s";


    /**
     * 小区列表
     */
    public static String MJ_COMMUNITY_LIST = Config.JIAMM_HOST_URL + "/yg/villageList";

    /**
     * 小区详情
     */
    public static String MJ_COMMUNITY_INFO = Config.JIAMM_HOST_URL + "/yg/villageById";

    /**
     * 装修指南列表
     */
    public static String MJ_MANUAL_LIST = Config.JIAMM_HOST_URL + "/yg/manualList";

    /**
     * 装修指南详情
     */
    public static String MJ_MANUAL_INFO = Config.JIAMM_HOST_URL + "/yg/manualById";

    /*==============================以下是接口调用，不涉及html============================================*/

    //提交报备
    public static String REPORT_CUSTOMER= Config.BASE_URL+"app/decorate/appointment";

    //获取客户报备信息列表
    public static String GET_REPORT_CUSTOMER_LIST= Config.BASE_URL+"app/decorate/customer/list";

    //获取累计收益和可提现金额
    public static String GET_TOTAL_PROFIT= Config.BASE_URL+"app/decorate/profit/info";

    //获取收益明细
    public static String GET_INCOME_LIST= Config.BASE_URL+"app/decorate/profit/incomeList";

    //获取主材包列表
    public static String GET_PRODUCT_PACKAGE_LIST= Config.BASE_URL+"app/decorate/productPackage/list";
}
