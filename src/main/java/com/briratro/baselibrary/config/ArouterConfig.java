/*
 * Collects screen route paths as string constants, grouped by feature in comments. Each value has
 * the form /group/Name: the first segment is the group, and the last always equals the constant's
 * name, so no two values collide. The values are compile-time constants, so readers in other
 * modules keep the old string until they are rebuilt. String comparison is case-sensitive, so
 * every character matters.
 */
package com.briratro.baselibrary.config;

/**
 * 路由路径配置
 */
public class ArouterConfig {

    //欢迎页
    public static final String WelcomeActivity = "/app/WelcomeActivity";
    //主页
    public static final String MainActivity = "/app/MainActivity";
    //政策库web
    public static final String PolicyWebActivity = "/app/PolicyWebActivity";

    //引导页
    public static final String GuideActivity = "/app/GuideActivity";

    //登录
    public static final String LoginActivity = "/login/LoginActivity";

    //注册
    public static final String RegisterActivity = "/login/RegisterActivity";

    //忘记密码
    public static final String ForgetPasswordActivity = "/login/ForgetPasswordActivity";

    //选择城市
    public static final String SelectedCityActivity = "/login/SelectedCityActivity";

    //选择公司
    public static final String SelectedCompanyActivity = "/login/SelectedCompanyActivity";

    //注册用户协议
    public static final String UserRulesActivity = "/login/UserRulesActivity";

    //经纪人首页
    public static final String MainFragment = "/agent/MainFragment";
    //我的代办
    public static final String ClientFragment = "/agent/ClientFragment";
    //推广项目-置业顾问
    public static final String ClientFragment2 = "/agent/ClientFragment2";
    //推广项目-助理
    public static final String ClientFragment3 = "/agent/ClientFragment3";
    //经纪人切换后主页
    public static final String AgentMainActivity = "/agent/AgentMainActivity";
    //配置首页按钮
    public static final String HomeBtnManageActivity = "/agent/HomeBtnManageActivity";
    //更多服务
    public static final String HomeMoreActivity = "/agent/HomeMoreActivity";
    //订单管理
    public static final String TransactionActivity = "/agent/TransactionActivity";
    /**
     * This search route is paired with TransactionActivity above; it keeps the same /agent/ group
     * and appends Search to the screen name.
     */
    public static final String TransactionSearchActivity = "/agent/TransactionSearchActivity";
    //单个经纪人交易记录
    public static final String SingleAgentRecordActivity = "/agent/SingleAgentRecordActivity";
    /**
     * Search route for the single-agent record list, following the same Name plus Search pattern
     * in the /agent/ group.
     */
    public static final String SingleAgentRecordSearchActivity = "/agent/SingleAgentRecordSearchActivity";
    //所有经纪人交易记录
    public static final String AllAgentRecordActivity = "/agent/AllAgentRecordActivity";
    /**
     * Search route for the all-agent record list; like the other Search entries, it is a separate
     * path, not a parameter of its parent.
     */
    public static final String AllAgentRecordSearchActivity = "/agent/AllAgentRecordSearchActivity";
    /**
     * The three Coin routes are separate /agent/ paths that share only the Coin name stem.
     */
    public static final String CoinActivity = "/agent/CoinActivity";
    public static final String CoinTaskActivity = "/agent/CoinTaskActivity";
    public static final String CoinRecordActivity = "/agent/CoinRecordActivity";
    /**
     * The commission routes below mix a fragment with activities; the value format is the same for
     * both kinds.
     */
    public static final String CommissionActivity = "/agent/CommissionActivity";
    /**
     * The trailing 2 is part of the path itself, so it must be kept when this route is referenced.
     */
    public static final String CommissionFragment2 = "/agent/CommissionFragment2";
    /**
     * It is declared among the commission routes but has no Commission stem; it still lives in the
     * /agent/ group.
     */
    public static final String EditTagActivity = "/agent/EditTagActivity";
    public static final String CommissionDetailActivity = "/agent/CommissionDetailActivity";
    /**
     * Search route for the commission list, in the same /agent/ group as CommissionActivity.
     */
    public static final String CommissionSearchActivity = "/agent/CommissionSearchActivity";
    //分销链接
    public static final String ProjectQRCodeActivity = "/agent/ProjectQRCodeActivity";
    //邀请加入
    public static final String InvestRegisterActivity = "/agent/InvestRegisterActivity";
    //单个web，激活成功
    public static final String SingleWebActivity = "/agent/SingleWebActivity";
    /**
     * Second web route in /agent/, separate from SingleWebActivity; each path names its own
     * screen.
     */
    public static final String AdWebActivity = "/agent/AdWebActivity";
    //我的客户
    public static final String MyClientActivity = "/agent/MyClientActivity";
    /**
     * Search route paired with MyClientActivity.
     */
    public static final String MyClientSearchActivity = "/agent/MyClientSearchActivity";
    /**
     * The result route declared next is a different path, not a mode of this one.
     */
    public static final String ReportClientActivity = "/agent/ReportClientActivity";
    //报备客户结果
    public static final String ReportClientResultActivity = "/agent/ReportClientResultActivity";
    //客户详情
    public static final String ClientDetailActivity = "/agent/ClientDetailActivity";
    /**
     * Listed after the client detail route and kept in the same /agent/ group as MyClientActivity.
     */
    public static final String AddMyClientActivity = "/agent/AddMyClientActivity";
    //我的经纪人管理
    public static final String MyAgentActivity = "/agent/MyAgentActivity";
    /**
     * Numbered variant of MyAgentActivity; the 2 makes it a distinct path.
     */
    public static final String MyAgentActivity2 = "/agent/MyAgentActivity2";
    /**
     * This search route carries no number, so its path does not tie it to either numbered variant.
     */
    public static final String MyAgentSearchActivity = "/agent/MyAgentSearchActivity";

    //添加经纪人
    public static final String AddAgentActivity = "/agent/AddAgentActivity";
    //经纪人之家
    public static final String AgentInformationActivity = "/agent/AgentInformationActivity";
    //经纪人信息编辑
    public static final String AgentCoInfoActivity = "/agent/AgentCoInfoActivity";
    //客户拜访
    public static final String GuestVisitActivity = "/agent/GuestVisitActivity";
    /**
     * Search route paired with GuestVisitActivity.
     */
    public static final String GuestVisitSearchActivity = "/agent/GuestVisitSearchActivity";
    //购房意向
    public static final String BuyIntentActivity = "/agent/BuyIntentActivity";

    //成交详情装修
    public static final String OrderDetailRGActivity = "/agent/OrderDetailRGActivity";
    //成交详情单据
    public static final String OrderDetailDJActivity = "/agent/OrderDetailDJActivity";
    //购房意向 跟踪意向编辑
    public static final String PurchaseIntentionActivity = "/agent/PurchaseIntentionActivity";
    //客户报备
    public static final String ReportUnReportActivity = "/agent/ReportUnReportActivity";
    //经纪人奖励
    public static final String BonusActivity = "/agent/BonusActivity";
    /**
     * Search route paired with BonusActivity.
     */
    public static final String BonusSearchActivity = "/agent/BonusSearchActivity";
    /**
     * The Activity, Search and Detail routes all share the Bonus stem and the /agent/ group.
     */
    public static final String BonusDetailActivity = "/agent/BonusDetailActivity";
    //分销资料
    public static final String CardMaterialActivity = "/mine/CardMaterialActivity";
    //分销文章
    public static final String CardArticlesActivity = "/mine/CardArticlesActivity";
    //获客工具侧边栏拓客
    public static final String GetClientActivity = "/agent/GetClientActivity";
    /**
     * Search route paired with GetClientActivity in the /agent/ group, unlike the two /mine/ card
     * routes just above.
     */
    public static final String GetClientSearchActivity = "/agent/GetClientSearchActivity";
    /**
     * The MyGetGuest list and search routes form a second list/search pair beside the GetClient
     * pair.
     */
    public static final String MyGetGuestActivity = "/agent/MyGetGuestActivity";
    public static final String MyGetGuestSearchActivity = "/agent/MyGetGuestSearchActivity";
    /**
     * It has no search route; GetNetCustomerActivity in the /getnetcustomer/ group further down is
     * a different path.
     */
    public static final String NetCustomerActivity = "/agent/NetCustomerActivity";
    //报备明细
    public static final String ReportDetailActivity = "/agent/ReportDetailActivity";

    //-----------------------房源----------------------------//
    //房源详情
    public static final String HouseDetailActivity2 = "/house/HouseDetailActivity2";
    //房源榜单、房源动态
    public static final String HouseDynamicActivity = "/house/HouseDynamicActivity";
    //房源全部照片
    public static final String AllPictureActivity = "/house/AllPictureActivity";
    //房源活动
    public static final String HouseActivitiesActivity = "/house/HouseActivitiesActivity";
    /**
     * Listed with the house activity routes and sharing the /house/ group.
     */
    public static final String OnlineSelectedHouseActivity = "/house/OnlineSelectedHouseActivity";

    //活动列表
    public static final String ActivityDetailActivity = "/house/ActivityDetailActivity";
    /**
     * These three routes share the Activity name stem with ActivityDetailActivity above and use
     * the /house/ group.
     */
    public static final String ActivityClientsActivity = "/house/ActivityClientsActivity";
    public static final String ActivityClientDetailActivity = "/house/ActivityClientDetailActivity";
    public static final String ActivitySignListActivity = "/house/ActivitySignListActivity";
    //房源活动修改网页url
    public static final String ActivitiesWebActivity = "/house/ActivitiesWebActivity";
    //自定义web
    public static final String CustomWebActivity = "/house/CustomWebActivity";
    //自定义web详情
    public static final String CustomWebDetailActivity = "/mine/CustomWebDetailActivity";
    //户型/楼间距
    public static final String HouseRoomActivity = "/house/HouseRoomActivity";
    //户型详情
    public static final String HouseRoomDetailActivity = "/house/HouseRoomDetailActivity";
    /**
     * The routes from here to CalculationMoneyActivity have no comment of their own; all of them
     * use the /house/ group.
     */
    public static final String CustomerProtectionActivity = "/house/CustomerProtectionActivity";
    public static final String SpeakHouseActivity = "/house/SpeakHouseActivity";
    public static final String HouseVideoActivity = "/house/HouseVideoActivity";
    /**
     * Numbered variant of HouseVideoActivity; the two are separate paths.
     */
    public static final String HouseVideoActivity2 = "/house/HouseVideoActivity2";
    /**
     * VR keeps its capitals in the value; HouseVrActivity would be a different string.
     */
    public static final String HouseVRActivity = "/house/HouseVRActivity";
    public static final String CalculationMoneyActivity = "/house/CalculationMoneyActivity";
    //分享预览图
    public static final String ActivitySharePreviewActivity = "/house/ActivitySharePreviewActivity";
    //房源规则介绍
    public static final String RuleLeadClientActivity = "/house/RuleLeadClientActivity";
    /**
     * The LocalRim and Album routes also stay in /house/.
     */
    public static final String LocalRimActivity = "/house/LocalRimActivity";
    public static final String AlbumActivity = "/house/AlbumActivity";

    //nvr
    public static final String ImagePageDetailActivity = "/house/ImagePageDetailActivity";

    //房源
    public static final String HouseHomeFragment = "/house/HouseHomeFragment";
    /**
     * The list fragment and list activity are separate routes that differ only in the last word of
     * the name.
     */
    public static final String HouseListFragment = "/house/HouseListFragment";
    public static final String HouseListActivity = "/house/HouseListActivity";
    /**
     * Search route paired with HouseListActivity.
     */
    public static final String HouseListSearchActivity = "/house/HouseListSearchActivity";
    public static final String HouseSelectActivity = "/house/HouseSelectActivity";
    /**
     * The VideoTuoKe and PosterTuoKe routes keep the mixed-case TuoKe stem exactly as written.
     */
    public static final String VideoTuoKeActivity = "/house/VideoTuoKeActivity";
    public static final String PosterTuoKeActivity = "/house/PosterTuoKeActivity";

    /**
     * This is the only route in the /houseshow/ group; it is not in /house/, even though it sits
     * at the end of the house section.
     */
    public static final String HouseShowListActivity = "/houseshow/HouseShowListActivity";

    //-------------------------经济人-----------------------------//
    // 添加分销客户
    public static final String AddDownPaymentActivity = "/receive/AddDownPaymentActivity";
    /**
     * The Add routes here use the /receive/ group, as do the routes in the next section.
     */
    public static final String AddSettlementOrderActivity = "/receive/AddSettlementOrderActivity";
    public static final String AddGroupPurchaseActivity = "/receive/AddGroupPurchaseActivity";
    public static final String AddRecognitionActivity = "/receive/AddRecognitionActivity";
    /**
     * List route paired by name with AddRecognitionActivity.
     */
    public static final String RecognitionListActivity = "/receive/RecognitionListActivity";
    /**
     * Detail route that shares its name stem with AddSettlementOrderActivity.
     */
    public static final String SettlementOrderDetailInfoActivity = "/receive/SettlementOrderDetailInfoActivity";
    /**
     * List route whose name stem matches AddGroupPurchaseActivity.
     */
    public static final String GroupPurchaseListActivity = "/receive/GroupPurchaseListActivity";

    //-------------------------分销-----------------------------//
    //分销报备
    public static final String AddSignContractActivity = "/receive/AddSignContractActivity";
    /**
     * Subscrible is spelled this way in both the constant name and the path, so references must
     * use this spelling.
     */
    public static final String AddSubscribleActivity = "/receive/AddSubscribleActivity";
    /**
     * This route belongs to /receive/, while the similar TWChatActivity lives in /getnetcustomer/;
     * they are different paths.
     */
    public static final String ReceiveTWChatConversationActivity = "/receive/ReceiveTWChatConversationActivity";
    /**
     * Tab main route, separate from ReceiveMainActivity declared next.
     */
    public static final String ReceiveTabMainActivity = "/receive/ReceiveTabMainActivity";
    //已报备
    public static final String ReceiveMainActivity = "/receive/ReceiveMainActivity";
    //报备客户详情
    public static final String ReceiveClientDetailActivity = "/receive/ReceiveClientDetailActivity";
    /**
     * List route whose stem matches AddDownPaymentActivity above.
     */
    public static final String DownPaymentListActivity = "/receive/DownPaymentListActivity";
    //认购列表
    public static final String SubscribeListActivity = "/receive/SubscribeListActivity";
    //签约列表
    public static final String SignContractListActivity = "/receive/SignContractListActivity";
    //全部记录
    public static final String ReceiveRecordActivity = "/receive/ReceiveRecordActivity";
    /**
     * Search route paired with ReceiveRecordActivity.
     */
    public static final String ReceiveRecordSearchActivity = "/receive/ReceiveRecordSearchActivity";
    //报备申请--新增信息保护查询
    public static final String ReportApplySearchActivity = "/receive/ReportApplySearchActivity";
    //公客列表要访问列表查询以及公客列表查询
    public static final String VisitCustomerSearchActivity = "/receive/VisitCustomerSearchActivity";
    //无效报备查询
    public static final String InvalidClientSearchActivity = "/receive/InvalidClientSearchActivity";

    //上报客户
    public static final String ReportCustomerActivity = "/fitmentlinkage/ReportCustomerActivity";

    //-------------------------经理人-----------------------------//
    public static final String HouseProxyFragment = "/manager/HouseProxyFragment";
    /**
     * Search route paired with the HouseProxy fragment route above; the search page is an
     * activity.
     */
    public static final String HouseProxySearchActivity = "/manager/HouseProxySearchActivity";
    public static final String ManagerMainActivity = "/manager/ManagerMainActivity";
    /**
     * ManagerRecordSearchActivity, declared next, is the search route for this record list.
     */
    public static final String ManagerRecordActivity = "/manager/ManagerRecordActivity";
    public static final String ManagerRecordSearchActivity = "/manager/ManagerRecordSearchActivity";
    /**
     * SaleData has an unnumbered and a numbered fragment route; both are distinct paths in
     * /manager/.
     */
    public static final String SaleDataFragment = "/manager/SaleDataFragment";
    public static final String SaleDataFragment2 = "/manager/SaleDataFragment2";

    //-------------------------财务----------------------------//
    public static final String FinanceHomeFragment = "/finance/FinanceHomeFragment";
    /**
     * The finance routes mix fragments and activities in one /finance/ group; only the name tells
     * which kind a path names.
     */
    public static final String FinanceMainActivity = "/finance/FinanceMainActivity";
    public static final String FinanceReportCustomerActivity = "/finance/FinanceReportCustomerActivity";
    public static final String FinanceIncomeFragment = "/finance/FinanceIncomeFragment";
    public static final String FinanceCustomerFragment = "/finance/FinanceCustomerFragment";
    /**
     * Web route for the finance group, separate from the web routes in /agent/, /house/ and
     * /fitmentlinkage/.
     */
    public static final String FinanceWebActivity = "/finance/FinanceWebActivity";

    //消息
    public static final String MessageActivity = "/mine/MessageActivity";
    /**
     * Message detail route in /mine/, paired with MessageActivity.
     */
    public static final String MessageDetailActivity = "/mine/MessageDetailActivity";

    //-----------------------获客通-------------------------------//
    public static final String GetNetCustomerActivity = "/getnetcustomer/GetNetCustomerActivity";
    /**
     * Variant of GetNetCustomerActivity; New is part of the path, not a flag.
     */
    public static final String GetNetCustomerActivityNew = "/getnetcustomer/GetNetCustomerActivityNew";
    /**
     * The NetShop fragments and activities that follow all sit in /getnetcustomer/.
     */
    public static final String NetShopFragment = "/getnetcustomer/NetShopFragment";
    public static final String NetShopRedPacketInfoActivity = "/getnetcustomer/NetShopRedPacketInfoActivity";
    /**
     * Company variant of the red packet info route; the two differ only by the ByCompany suffix.
     */
    public static final String NetShopRedPacketInfoByCompanyActivity = "/getnetcustomer/NetShopRedPacketInfoByCompanyActivity";
    public static final String NetShopGeneralizeToolFragment = "/getnetcustomer/NetShopGeneralizeToolFragment";
    public static final String NetShopCustomerFragment = "/getnetcustomer/NetShopCustomerFragment";
    public static final String PosterInfoActivity = "/getnetcustomer/PosterInfoActivity";
    public static final String NetShopCustomerInfoActivity = "/getnetcustomer/NetShopCustomerInfoActivity";
    public static final String AddNetShopHouseActivity = "/getnetcustomer/AddNetShopHouseActivity";
    public static final String NetShopHouseListFragment = "/getnetcustomer/NetShopHouseListFragment";
    public static final String NetShopHouseBuyPlanActivity = "/getnetcustomer/NetShopHouseBuyPlanActivity";
    /**
     * The extra space after String is only formatting; the value has no leading space.
     */
    public static final String  PerfectInformationActivity = "/getnetcustomer/PerfectInformationActivity";
    /**
     * TRTC stays in capitals in both the name and the path.
     */
    public static final String TRTCActivity = "/getnetcustomer/TRTCActivity";
    public static final String TWChatActivity = "/getnetcustomer/TWChatActivity";

    //-------------------------渠道报备-------------------------//
    public static final String ChannelMainActivity = "/channel/ChannelMainActivity";
    /**
     * All channel routes use the /channel/ group; the company, shop and statistics routes below
     * are plain paths with no parameters in the string.
     */
    public static final String ChannelCompanyListActivity = "/channel/ChannelCompanyListActivity";
    public static final String AgencyReportActivity = "/channel/AgencyReportActivity";
    public static final String OpenCompanyShopActivity = "/channel/OpenCompanyShopActivity";
    public static final String ChannelSelectedHouseListActivity = "/channel/ChannelSelectedHouseListActivity";
    public static final String ChannelCompanyShopListActivity = "/channel/ChannelCompanyShopListActivity";
    /**
     * CompanyShopAllStatisticsActivity, declared next, differs from this route only by the All in
     * its name.
     */
    public static final String CompanyShopStatisticsActivity = "/channel/CompanyShopStatisticsActivity";
    public static final String CompanyShopAllStatisticsActivity = "/channel/CompanyShopAllStatisticsActivity";
    public static final String SelectedBusinessCircleActivity = "/channel/SelectedBusinessCircleActivity";
    public static final String ChannelReportHouseListActivity = "/channel/ChannelReportHouseListActivity";

    //-------------------------1号键-------------------------------//
    public static final String HomekeyActivity = "/homekey/HomekeyActivity";
    /**
     * HomekeyActivity and HomekeyMainActivity are two separate routes in /homekey/.
     */
    public static final String HomekeyMainActivity = "/homekey/HomekeyMainActivity";
    /**
     * This is the last /homekey/ route; the fitment linkage routes that follow switch to the
     * /fitmentlinkage/ group, although they are listed in the same section.
     */
    public static final String SelectedCommunityActivity = "/homekey/SelectedCommunityActivity";
    public static final String FitmentLinkageHomeActivity = "/fitmentlinkage/FitmentLinkageHomeActivity";
    /**
     * Numbered variants 2 to 4 of the linkage home route, each with its own path.
     */
    public static final String FitmentLinkageHomeActivity2 = "/fitmentlinkage/FitmentLinkageHomeActivity2";
    public static final String FitmentLinkageHomeActivity3 = "/fitmentlinkage/FitmentLinkageHomeActivity3";
    public static final String FitmentLinkageHomeActivity4 = "/fitmentlinkage/FitmentLinkageHomeActivity4";
    public static final String FitmentLinkageListActivity = "/fitmentlinkage/FitmentLinkageListActivity";
    public static final String FitmentLinkageMainActivity = "/fitmentlinkage/FitmentLinkageMainActivity";
    /**
     * It sits in /finance/, although it is listed among the fitment linkage routes, so this exact
     * path must be used.
     */
    public static final String FitmentBannerInfoActivity = "/finance/FitmentBannerInfoActivity";
    public static final String CommunityHouseTypeActivity = "/fitmentlinkage/CommunityHouseTypeActivity";
    public static final String FitmentLinkageProductListActivity = "/fitmentlinkage/FitmentLinkageProductListActivity";
    /**
     * Another web route, this one in /fitmentlinkage/.
     */
    public static final String FitmentLinkageWebActivity = "/fitmentlinkage/FitmentLinkageWebActivity";
    public static final String ManualInfoActivity = "/fitmentlinkage/ManualInfoActivity";
    public static final String LinkageIncomeActivity = "/fitmentlinkage/LinkageIncomeActivity";

    //-------------------------点线导流------------------------------//
    public static final String CustomerStatisticsActivity = "/fitmentlinkage/CustomerStatisticsActivity";
    /**
     * Numbered variant of CustomerStatisticsActivity; both are in /fitmentlinkage/, not in a group
     * named after their section.
     */
    public static final String CustomerStatisticsActivity2 = "/fitmentlinkage/CustomerStatisticsActivity2";

    //-------------------------个人中心------------------------------//
    public static final String MineFragment = "/mine/MineFragment";
    /**
     * MineFragment and MineActivity are separate routes in /mine/.
     */
    public static final String MineActivity = "/mine/MineActivity";
    public static final String OfflineTuoKeActivity = "/mine/OfflineTuoKeActivity";
    /**
     * The extra spaces in these declarations do not affect the values.
     */
    public static final String  HelpActivity = "/mine/HelpActivity";
    public static final String  FeedBackActivity = "/mine/FeedBackActivity";
    public static final String  IntroduceActivity = "/mine/IntroduceActivity";
    public static final String  AboutActivity = "/mine/AboutActivity";
    public static final String  SettingsActivity = "/mine/SettingsActivity";
    public static final String  HeaderActivity = "/mine/HeaderActivity";
    public static final String  ChangeNameActivity = "/mine/ChangeNameActivity";
    public static final String  InfoActivity = "/mine/InfoActivity";
    public static final String  VisitCardActivity = "/mine/VisitCardActivity";
    /**
     * This is the only route in the /camera/ group, even though it is listed in the personal
     * centre section.
     */
    public static final String TakePhotoActivity = "/camera/TakePhotoActivity";
    /**
     * The last route returns to the /mine/ group.
     */
    public static final String StoreQrActivity = "/mine/StoreQrActivity";


}
