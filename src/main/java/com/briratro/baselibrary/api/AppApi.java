/*
 * Declares the backend endpoints the app calls through Retrofit, grouped by area: login and
 * accounts, broker customers and reports, docking and visit confirmation, order entry, settlement
 * and commission, channel statistics, messages, and custom web templates. Retrofit builds the
 * implementation at runtime, and each method's relative path is resolved against the base URL of
 * the Retrofit instance that creates it. Every method returns an RxJava Observable, so that
 * instance needs an RxJava call adapter, plus a converter that can parse each response bean. Most
 * endpoints are POST, yet most of them send their arguments as URL query parameters, not as a form
 * or JSON body. The @Multipart methods upload files and form fields as parts the caller builds.
 * The interface holds no state, and no method depends on another having been called first.
 */
package com.briratro.baselibrary.api;

import com.briratro.baselibrary.bean.AccountLoginBean;
import com.briratro.baselibrary.bean.ActivityClientDetailRouteBean;
import com.briratro.baselibrary.bean.ActivityClientsBean;
import com.briratro.baselibrary.bean.ActivityLinkBean;
import com.briratro.baselibrary.bean.ActivitySignListBean;
import com.briratro.baselibrary.bean.AgentCoHouseList;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.AgentMain;
import com.briratro.baselibrary.bean.AgentMainHouse;
import com.briratro.baselibrary.bean.AgentMainScore;
import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.bean.AtlasBean;
import com.briratro.baselibrary.bean.AuthUserInfoBean;
import com.briratro.baselibrary.bean.BankCardIdentifyBean;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.BrokerOrganizeBean;
import com.briratro.baselibrary.bean.BtnManageBean;
import com.briratro.baselibrary.bean.CalcuCommissionBean;
import com.briratro.baselibrary.bean.ChannelBusinessCircleBean;
import com.briratro.baselibrary.bean.ChannelOrderStatisticsBean;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.bean.ChannelReportStatisticsBean;
import com.briratro.baselibrary.bean.ChannelSummaryStatisticsBean;
import com.briratro.baselibrary.bean.CityBean;
import com.briratro.baselibrary.bean.CityCompanyBean;
import com.briratro.baselibrary.bean.ClientTagBean;
import com.briratro.baselibrary.bean.CommissionBean;
import com.briratro.baselibrary.bean.CommissionDetailResultBean;
import com.briratro.baselibrary.bean.CommissionPolicyBean;
import com.briratro.baselibrary.bean.CommissionPolicyTypeBean;
import com.briratro.baselibrary.bean.CompanyBean;
import com.briratro.baselibrary.bean.CustomVerificationBean;
import com.briratro.baselibrary.bean.CustomWebSave;
import com.briratro.baselibrary.bean.GetClientBean;
import com.briratro.baselibrary.bean.GetCustomWebBean;
import com.briratro.baselibrary.bean.GuestVisitBean;
import com.briratro.baselibrary.bean.HouseActivitiesList;
import com.briratro.baselibrary.bean.HouseDetail;
import com.briratro.baselibrary.bean.HouseDynamicListBean;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.InfoBean;
import com.briratro.baselibrary.bean.InvalidClientListBean;
import com.briratro.baselibrary.bean.InvoiceInfoBean;
import com.briratro.baselibrary.bean.MainActiveTip;
import com.briratro.baselibrary.bean.ManagerCustomerStatisticalBean;
import com.briratro.baselibrary.bean.ManagerHouseList;
import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.bean.ManagerSaleListBean;
import com.briratro.baselibrary.bean.ManagerSaleStatisticalBean;
import com.briratro.baselibrary.bean.MessageBean;
import com.briratro.baselibrary.bean.MessageDetailBean;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.MyGetGuestBean;
import com.briratro.baselibrary.bean.MyVideoBean;
import com.briratro.baselibrary.bean.OrderDetailDJ;
import com.briratro.baselibrary.bean.OrderDetailQY;
import com.briratro.baselibrary.bean.OrderDetailRC;
import com.briratro.baselibrary.bean.OrderDetailRG;
import com.briratro.baselibrary.bean.PersonalBean;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.ProjectDemandBean;
import com.briratro.baselibrary.bean.ProjectLocationBean;
import com.briratro.baselibrary.bean.ProjectTypeBean;
import com.briratro.baselibrary.bean.QuickLoginBean;
import com.briratro.baselibrary.bean.ReceiveBrokerBean;
import com.briratro.baselibrary.bean.ReceiveClientDetailBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.baselibrary.bean.RegisterBean;
import com.briratro.baselibrary.bean.ReportAllBean;
import com.briratro.baselibrary.bean.ReportDetailBean;
import com.briratro.baselibrary.bean.ReportDraftBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.bean.RuleLeadClientBean;
import com.briratro.baselibrary.bean.SettlementApplyListBean;
import com.briratro.baselibrary.bean.SettlementOrderInfoBean;
import com.briratro.baselibrary.bean.SettlementOrderListBean;
import com.briratro.baselibrary.bean.ShareInfo;
import com.briratro.baselibrary.bean.SignatureBean;
import com.briratro.baselibrary.bean.SomeRecordInputBean;
import com.briratro.baselibrary.bean.SystemMessage;
import com.briratro.baselibrary.bean.TransactionBean;
import com.briratro.baselibrary.bean.UpdateCertification;
import com.briratro.baselibrary.bean.ZfbCertification;
import com.briratro.baselibrary.bean.ZfbCertificationInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 程序接口Api
 */

public interface AppApi {


    /*
     * 验证手机号是否有登录过
     * */
    @POST("login/validateLogin")
    Observable<BaseBean> varifyLogin(@Query("mobilePhone") String mobilePhone, @Query("code") String code);


    /*
     * 获取验证码
     * */
    @POST("code/sendCode")
    Observable<BaseBean> getCode(@Query("mobilePhone") String mobilePhone);


    /*
     * 验证码快速登录
     * */
    @POST("login/quickLogin")
    Observable<QuickLoginBean> quickLogin(@Query("mobilePhone") String mobilePhone, @Query("code") String code);


    /*
     * 重置密码
     * */
    @POST("login/resetPassword")
    Observable<BaseBean> resetPassword(@Query("accountId") String accountId,
                                       @Query("mobilePhone") String mobilePhone,
                                       @Query("code") String code, @Query("password") String password,
                                       @Query("confirmPassword") String confirmPassword);

    /*
     * 账号密码登录
     * */
    @POST("login/passwordLogin")
    Observable<AccountLoginBean> loginWithPassword(@Query("accountId") String accountId,
                                                   @Query("password") String password);


    /*
     * 刷新用户信息
     * */
    @POST("login/refreshUserInfo")
    Observable<AccountLoginBean> refreshUserInfo();


    /*
     * 重新发送短信
     * */

    @POST("send/sendMessageIndependent")
    Observable<BaseBean> sendSmsAgain(@Query("mobilePhone") String mobilePhone, @Query("independentAccountId") String independentAccountId);

    /**
     * 自由经纪人获取房源楼盘列表
     */
    @POST("project/queryProxyProject")
    Observable<HouseListBean> getHouseList();


    /*
     * 自由经纪人获取个人中心信息
     * */
    @POST("userInfo/getPersonalCenterInfo")
    Observable<PersonalBean> getPersonalCenterInfo();


    /**
     * 查询我的客户列表(我的个人中心)
     *
     * @param pageNo
     * @param pageSize
     * @param qryName  客户名称/手机号
     * @return
     */
    @POST("brokerCustom/queryBrokerCustomList")
    Observable<MyClientBean> getMyClientList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("qryName") String qryName);


    /**
     * 查询我的客户详情(我的个人中心)
     *
     * @param customId
     * @return
     */
    @POST("brokerCustom/queryBrokerCustomDetails")
    Observable<MyClientDetailBean> getMyClientDetail(@Query("customId") String customId);


    /*
     * 添加我的客户
     * */
    @POST("brokerCustom/saveCustomInfo")
    Observable<BaseBean> addNewClient(@Query("customName") String customName,
                                      @Query("customMobilephone") String customMobilephone,
                                      @Query("customSex") String customSex,
                                      @Query("customBudget") String customBudget,
                                      @Query("modelType") String modelType,
                                      @Query("projectType") String projectType,
                                      @Query("modelArea") String modelArea,
                                      @Query("customImportant") String customImportant,
                                      @Query("note") String note);


    /*
     * 编辑我的客户
     * */
    @POST("brokerCustom/editCustomInfo")
    Observable<BaseBean> editClient(@Query("customId") String customId,
                                    @Query("customName") String customName,
                                    @Query("customMobilephone") String customMobilephone,
                                    @Query("customSex") String customSex,
                                    @Query("customSource") String customSource,
                                    @Query("customImportant") String customImportant,
                                    @Query("customBudget") String customBudget,
                                    @Query("modelType") String modelType,
                                    @Query("projectType") String projectType,
                                    @Query("modelArea") String modelArea,
                                    @Query("note") String note);


    /*
     * 删除我的客户
     * */
    @POST("brokerCustom/deleteCustomInfo")
    Observable<BaseBean> delectMyClient(@Query("customId") String customId);


    /*
     * 到访客户列表
     * */
    @POST("brokerCon/getCustomProjectListForVist")
    Observable<GuestVisitBean> getGuestVisitList(@Query("timeStage") String timeStage,
                                                 @Query("stage") String stage,
                                                 @Query("projectId") String projectId,
                                                 @Query("likeName") String likeName,
                                                 @Query("processStage") String processStage,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);


    /*
     * 上传获取用户信息个人中心
     * */
    @Multipart
    @POST("userInfo/shiftCurrentInfo")
    Observable<InfoBean> updateUserInfo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /*
     * 上传获取用户信息个人中心
     * */
    @POST("userInfo/shiftCurrentInfo")
    Observable<InfoBean> updateUserInfo(@Query("nickName") String nickName,
                                        @Query("signature") String signature,
                                        @Query("sex") String sex,
                                        @Query("birthday") String birthday);


    /*
     *注册账号
     * */
    @POST("brokerAccount/register")
    Observable<RegisterBean> register(@Query("brokerOrgId") String brokerOrgId,
                                      @Query("accountName") String accountName,
                                      @Query("mobilePhone") String mobilePhone,
                                      @Query("vCode") String vCode);


    /*
     *房源简介
     * */
    @POST("project/queryProjectDetail")
    Observable<HouseDetail> getHouseDetail(@Query("projectId") String projectId, @Query("accountId") String accountId);


    /*
     * 报备客户
     * */
    @POST("brokerCon/reportCustomer")
    Observable<BaseBean> reporGuest(@Query("projectId") String projectId,
                                    @Query("customId") String customId,
                                    @Query("customName") String customName,
                                    @Query("customMobilephone") String customMobilephone,
                                    @Query("customSex") String customSex,
                                    @Query("customBudget") String customBudget,
                                    @Query("modelType") String modelType,
                                    @Query("projectType") String projectType,
                                    @Query("modelArea") String modelArea,
                                    @Query("importanceDegree") String importanceDegree,
                                    @Query("remarks") String remarks,
                                    @Query("customRecordId") String customRecordId,
                                    @Query("brokerCustomProtect") int brokerCustomProtect,
                                    @Query("expectedVisitTime") String expectedVisitTime);

    /*
     * 获取动态列表
     * */
    @POST("project/dynamic/list")
    Observable<HouseDynamicListBean> getHouseDynamic(@Query("projectId") String projectId, @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    /*
     * 获取图集列表
     * */
    @POST("project/getProjectAlbum")
    Observable<AtlasBean> getHouseAlbumList(@Query("projectId") String projectId);


    /*
     * 保存客户
     * */
    @POST("customerCon/saveCustomInfo")
    Observable<BaseBean> saveGuestDraft(@Query("projectId") String projectId,
                                        @Query("customId") String customId,
                                        @Query("customName") String customName,
                                        @Query("customMobilephone") String customMobilephone,
                                        @Query("customSex") String customSex,
                                        @Query("customBudget") String customBudget,
                                        @Query("modelType") String modelType,
                                        @Query("projectType") String projectType,
                                        @Query("modelArea") String modelArea,
                                        @Query("importanceDegree") String importanceDegree,
                                        @Query("remarks") String remarks,
                                        @Query("customRecordId") String customRecordId,
                                        @Query("brokerCustomProtect") int brokerCustomProtect,
                                        @Query("expectedVisitTime") String expectedVisitTime);

    /*
     * 批量报备客户
     * */
    @POST("brokerCon/batchReportCustomerNew")
    Observable<ReportResultBean> reportBatch(@Query("projectId") String projectId,
                                             @Query("startNum") int startNum,
                                             @Query("endNum") int endNum,
                                             @Query("customMobilephone") String customMobilephone);


    /*
     * 批量报备客户
     * */
    @POST("brokerCon/batchReportCustomer")
    Observable<ReportAllBean> reportAll(@Query("projectId") String projectId);


    /*
     * 查询独立经纪人
     * */
    @POST("brokerCon/findMyBrokerInfoList")
    Observable<MyAgent> getMyAgentList(@Query("likeName") String likeName,
                                       @Query("activation") String activation,
                                       @Query("independentBrokerLabels") String independentBrokerLabels,
                                       @Query("source") String source,
                                       @Query("pageNo") int pageNo,
                                       @Query("pageSize") int pageSize);


    /*
     * 查询独立经纪人
     * */
    @POST("brokerCon/findMyFriendInfoList")
    Observable<MyAgent> getMyAgentListYy(@Query("likeName") String likeName,
                                         @Query("activation") String activation,
                                         @Query("independentBrokerLabels") String independentBrokerLabels,
                                         @Query("source") String source,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);


    /*
     * 删除独立经纪人
     * */
    @POST("brokerCon/findMyBrokerInfoList")
    Observable<MyAgent> deleteAgent();


    /*
     * 修改独立经纪人
     * */
    @POST("brokerCon/findMyBrokerInfoList")
    Observable<MyAgent> modifyAgent();


    /*
     * 获取标签
     * */
    @POST("brokerCon/getLables")
    Observable<ClientTagBean> getLables(@Query("labelState") String labelState, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /*
     * 添加标签
     * */
    @POST("brokerCon/updateIndependentLables")
    Observable<BaseBean> updateIndependentLables(@Query("independentBrokerLabels") String independentBrokerLabels,
                                                 @Query("independentBrokerAccountId") String independentBrokerAccountId);


    /*
     * 添加独立经纪人
     * */
    @POST("brokerCon/addIdependentBrokerInfo")
    Observable<BaseBean> addAgent(@Query("mobilephone") String mobilephone,
                                  @Query("idependentName") String idependentName,
                                  @Query("independentBrokerLabels") String independentBrokerLabels);

    /*
     * 获取中介账号的城市列表(注册账号中用)
     * */
    @POST("region/getOpenedServiceCity")
    Observable<CityBean> getOpenedServiceCity(@Query("name") String name);


    /*
     * 获取归属公司列表
     * */
    @POST("brokerOrgan/getBrokerOrgans")
    Observable<CompanyBean> getBrokerOrganTrees(@Query("cityCode") String cityCode,
                                                @Query("parentId") String parentId,
                                                @Query("organName") String organName,
                                                @Query("pageIndex") int pageIndex,
                                                @Query("pageSize") int pageSize);


    /*
     * 我的独立经纪人--销售记录
     * */
    @POST("brokerCon/findSalesRecords")
    Observable<AllAgentRecordBean> getSaleRecordList(@Query("independentAccountId") String independentAccountId,
                                                     @Query("projectId") String projectId,
                                                     @Query("timeStage") String timeStage,
                                                     @Query("stage") String stage,
                                                     @Query("likeName") String likeName,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    /**
     * Sends both ids as query parameters on a POST and parses the reply as OrderDetailRC. This
     * call and the three that follow take the same customRecordId and customOrderId pair and
     * differ only in path and response bean. A caller can therefore reuse one pair of ids and pick
     * the endpoint, and the matching detail type, for the order it wants to show. If either String
     * is null, Retrofit leaves that parameter out of the query string rather than sending an empty
     * value, so the server gets only the id that was set.
     */
    @POST("brokerCon/findRecognitionInfo")
    Observable<OrderDetailRC> findRecognitionInfo(@Query("customRecordId") String customRecordId,
                                                  @Query("customOrderId") String customOrderId);


    /**
     * Same id pair and query encoding as findRecognitionInfo above. The reply is parsed into
     * OrderDetailRG, so the converter maps this endpoint's JSON onto that bean's fields. Pointing
     * this method at another path without changing its return type would make the converter read a
     * different payload into OrderDetailRG, and any field whose name does not match would simply
     * be left empty.
     */
    @POST("brokerCon/findSubscribeInfo")
    Observable<OrderDetailRG> findSubscribeInfo(@Query("customRecordId") String customRecordId,
                                                @Query("customOrderId") String customOrderId);


    /**
     * Third of the four order-detail lookups. It shares the customRecordId and customOrderId query
     * pair and parses its result into OrderDetailDJ. Because the four signatures match apart from
     * path and return type, swapping one call for another at a call site still compiles, so the
     * bean type is the only check that the right endpoint was used.
     */
    @POST("brokerCon/findDepositInfo")
    Observable<OrderDetailDJ> findDepositInfo(@Query("customRecordId") String customRecordId,
                                              @Query("customOrderId") String customOrderId);


    /**
     * Last of the four order-detail lookups. It sends the same id pair as query parameters and
     * parses the reply as OrderDetailQY. Like the other three it is a POST with an empty body,
     * since both arguments go into the URL.
     */
    @POST("brokerCon/findSignContractInfo")
    Observable<OrderDetailQY> findSignContractInfo(@Query("customRecordId") String customRecordId,
                                                   @Query("customOrderId") String customOrderId);

    /*
     * 我的客户--交易列表
     * */
    @POST("brokerCon/getCustomProjectListForSubscription")
    Observable<TransactionBean> getTransactionList(@Query("timeStage") String timeStage,
                                                   @Query("stage") String stage, @Query("projectId") String projectId,
                                                   @Query("likeName") String likeName,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    /*
     * 我的客户--登记列表
     * */
    @POST("brokerCon/getCustomProjectListForDocker")
    Observable<GetClientBean> getClientData(@Query("timeStage") String timeStage,
                                            @Query("stage") String stage, @Query("projectId") String projectId,
                                            @Query("likeName") String likeName,
                                            @Query("processStage") String processStage,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * Takes the same seven arguments, in the same order, as getClientData above and returns the
     * same GetClientBean, but targets a different controller path. Code that renders the
     * registration list can therefore feed either result through one adapter. pageNo and pageSize
     * are primitive ints, so they are always sent, 0 included. Any String filter left null, such
     * as likeName, is dropped from the query, which the server sees as that filter not being
     * given. For example, page 1 of size 20 with only projectId set sends projectId, pageNo=1 and
     * pageSize=20.
     */
    @POST("independentBrockerCon/getCustomProjectListForIndependentDocker")
    Observable<GetClientBean> getFreeClientData(@Query("timeStage") String timeStage,
                                                @Query("stage") String stage, @Query("projectId") String projectId,
                                                @Query("likeName") String likeName,
                                                @Query("processStage") String processStage,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    /*
     * 个人中心--我的报名/我的预约列表
     * */
    @POST("ontourists/queryOnTourists")
    Observable<MyGetGuestBean> myGetGuest(@Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Query("stage") String stage, @Query("timeStage") String timeStage,
                                          @Query("projectId") String projectId,
                                          @Query("likeName") String likeName);

    /*
     * 个人中心--我的视频
     * */
    @POST("video/qryVideoList")
    Observable<MyVideoBean> myVideo(@Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize);

    /*
     * 个人中心--编辑视频
     * */
    @POST("video/editVideo")
    Observable<BaseBean> updateVideoCount(@Query("videoId") String videoId);


    /*
     * 个人中心--删除视频
     * */
    @POST("video/deleteVideo")
    Observable<BaseBean> delVideo(@Query("videoId") String videoId);


    /*
     * 获取版本更新
     * */
    @POST("commonCon/getVersionUpgradeInfo")
    Observable<AppBaseBean> getAppbase(@Query("OSName") String osName,
                                       @Query("versionNo") String versionNo,
                                       @Query("appChannel") int app);


    /*
     * 新项目要求
     * */
    @POST("project/queryProRestrictInfo")
    Observable<ProjectDemandBean> projectDemand(@Query("projectId") String projectId);


    /*
     * 校验人信息
     * */
    @POST("docker/customVerification")
    Observable<CustomVerificationBean> checkClientPhone(@Query("customRecordId") int customRecordId,
                                                        @Query("customMobilephone") String customMobilephone);

    /**
     * 确认到访后回显客户信息
     *
     * @param customRecordId
     * @return
     */
    @POST("docker/visitEffective")
    Observable<BaseBean> confirmArrive(@Query("customRecordId") int customRecordId, @Query("customRecordIdMul") String customRecordIdMul,
                                       @Query("receptionSalesman") String receptionSalesman, @Query("customMobileNew") String customMobileNew);


    /*
     * 确认到访立即报备
     * */
    @POST("docker/customVisit")
    Observable<BaseBean> confirmArriveImmediately(@Query("customRecordId") int customRecordId, @Query("customRecordIdMul") String customRecordIdMul,
                                                  @Query("receptionSalesman") String receptionSalesman, @Query("customMobileNew") String customMobileNew);

    /**
     * 拒绝到访后弹框
     *
     * @param customRecordId
     * @return
     */
    @POST("docker/visitInvalid")
    Observable<BaseBean> refusedArrive(@Query("customRecordId") int customRecordId, @Query("customRecordIdMul") String customRecordIdMul);


    /**
     * 拒绝报备弹框
     *
     * @param customRecordId
     * @return
     */
    @POST("docker/reportInvalidve")
    Observable<BaseBean> refusedClient(@Query("customRecordId") int customRecordId, @Query("customRecordIdMul") String customRecordIdMul);


    /*
     * 接客户弹框
     * */
    @POST("docker/reportEffective")
    Observable<BaseBean> receiveClient(@Query("customRecordId") int customRecordId, @Query("customRecordIdMul") String customRecordIdMul);


    /*
     * 登记信息
     * */
    @POST("docker/addConfirmHouse")
    Observable<BaseBean> addConfirmHouse(@Query("projectId") String projectId,
                                         @Query("comirmHouseOrderNo") String comirmHouseOrderNo,
                                         @Query("customRecordId") String customRecordId,
                                         @Query("customIdentityId") String customIdentityId,
                                         @Query("amount") String amount,
                                         @Query("reserveTime") String reserveTime,
                                         @Query("buildingNo") String buildingNo,
                                         @Query("unitNo") String unitNo,
                                         @Query("houseNo") String houseNo
    );


    /*
     *定房信息
     * */
    @POST("docker/subscription/add")
    Observable<BaseBean> addSubscription(@Query("projectId") String projectId,
                                         @Query("subscripNo") String subscripNo,
                                         @Query("customRecordId") String customRecordId,
                                         @Query("customIdentityId") String customIdentityId,
                                         @Query("downPolicyId") String downPolicyId,
                                         @Query("amount") String amount,
                                         @Query("reserveTime") String reserveTime,
                                         @Query("sformat") String sformat,
                                         @Query("customSubscripTotalPrice") String customSubscripTotalPrice,
                                         @Query("buildingNo") String buildingNo,
                                         @Query("unitNo") String unitNo,
                                         @Query("houseNo") String houseNo,
                                         @Query("houseArea") String houseArea,
                                         @Query("buildArea") String buildArea
    );


    /*
     *定金信息
     * */
    @POST("docker/addEarnest")
    Observable<BaseBean> addEarnest(@Query("projectId") String projectId,
                                    @Query("earnestOrderNo") String earnestOrderNo,
                                    @Query("customRecordId") String customRecordId,
                                    @Query("customIdentityId") String customIdentityId,
                                    @Query("amount") String amount,
                                    @Query("reserveTime") String reserveTime,
                                    @Query("buildingNo") String buildingNo,
                                    @Query("unitNo") String unitNo,
                                    @Query("houseNo") String houseNo
    );


    /*
     *团购信息
     * */
    @POST("docker/addGroupPurchase")
    Observable<BaseBean> addGroupPurchase(@Query("projectId") String projectId,
                                          @Query("groupPurchaseOrderNo") String groupPurchaseOrderNo,
                                          @Query("customRecordId") String customRecordId,
                                          @Query("customIdentityId") String customIdentityId,
                                          @Query("amount") String amount,
                                          @Query("reserveTime") String reserveTime,
                                          @Query("serviceCharge") String serviceCharge
    );


    /*
     *签约订单
     * */
    @POST("docker/addSigning")
    Observable<BaseBean> addSigning(@Query("projectId") String projectId,
                                    @Query("customSignNo") String customSignNo,
                                    @Query("customRecordId") String customRecordId,
                                    @Query("customIdentityId") String customIdentityId,
                                    @Query("preSettleTime") String preSettleTime,
                                    @Query("reserveTime") String reserveTime,
                                    @Query("sformat") String sformat,
                                    @Query("customSignTotalPrice") String customSignTotalPrice,
                                    @Query("buildingNo") String buildingNo,
                                    @Query("unitNo") String unitNo,
                                    @Query("houseNo") String houseNo,
                                    @Query("houseArea") String houseArea,
                                    @Query("buildArea") String buildArea
    );


    /**
     * 获取项目区域信息
     */
    @POST("project/queryAreaInfo")
    Observable<ProjectLocationBean> getProjectLocations();

    /**
     * 获取用户待接客户列表
     *
     * @param pageNo
     * @param pageSize
     * @param projectId
     * @param stage
     * @param qryName
     * @return
     */
    @POST("docker/getDockingCustomers")
    Observable<ReceiveClientListBean> receiveClientList(@Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize, @Query("projectId") String projectId,
                                                        @Query("stage") String stage, @Query("qryName") String qryName);


    /**
     * 获取对接客户接待记录列表
     *
     * @param pageNo
     * @param pageSize
     * @param projectId
     * @param stage
     * @param qryName
     * @return
     */
    @POST("docker/getDockingCustomersRecord")
    Observable<ReceiveRecordListBean> receiveRecordList(@Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize, @Query("projectId") String projectId,
                                                        @Query("stage") String stage, @Query("qryName") String qryName);

    /**
     * 获取待接客户详情
     *
     * @param customRecordId
     * @return
     */
    @POST("docker/queryCustomInputDetails")
    Observable<ReceiveClientDetailBean> receiveClientDetail(@Query("customRecordId") int customRecordId);

    /**
     * 获取无效客户列表
     *
     * @param pageNo
     * @param pageSize
     * @param projectId
     * @param qryName
     * @return
     */
    @POST("docker/getInvalidCustomInfo")
    Observable<InvalidClientListBean> invalidClientList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                        @Query("projectId") String projectId, @Query("qryName") String qryName);


    /**
     * 获取经纪人个人中心头部信息
     *
     * @param stages
     * @return
     */
    @POST("customerCon/getIndexInfos")
    Observable<AgentMain> getIndexInfos(@Query("stages") String stages);


    /**
     * 获取房源列表
     */
    @POST("project/queryCityAdminProjectList")
    Observable<ManagerHouseList> getManagerHouseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                     @Query("agencyStatus") String agencyStatus,
                                                     @Query("cityCompanyId") String cityCompanyId,
                                                     @Query("qryName") String qryName);


    /**
     * 查询城市公司列表
     *
     * @return
     */
    @POST("project/queryCityCompany")
    Observable<CityCompanyBean> cityCoList();


    /**
     * 好房－房源列表
     *
     * @param pageNo
     * @param pageSize
     * @param qryName
     * @param projectCity
     * @param projectDistrict
     * @param projectType
     * @return
     */

    @POST("project/queryProjectList")
    Observable<AgentHouseList> getAgentHouseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                 @Query("qryName") String qryName, @Query("projectCity") String projectCity,
                                                 @Query("projectDistrict") String projectDistrict,
                                                 @Query("projectType") String projectType);

    /**
     * 好房－楼盘合作列表
     *
     * @param pageNo
     * @param pageSize
     * @param agencyStatus
     * @param qryName
     * @return
     */
    @POST("project/queryAgencyAdminProjectList")
    Observable<AgentCoHouseList> getAgentCoHouseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                     @Query("agencyStatus") String agencyStatus,
                                                     @Query("qryName") String qryName);


    /**
     * 管理者有权限房源列表
     *
     * @return
     */
    @POST("project/queryAdminProxyProject")
    Observable<HouseListBean> getManagerHouseList();


    /**
     * 经纪人第一个有权限房源列表
     *
     * @return
     */
    @POST("project/queryFirstProject")
    Observable<AgentMainHouse> queryFirstProject();

    /**
     * 有接待权限房源列表
     *
     * @return
     */
    @POST("docker/getDockerProject")
    Observable<HouseListBean> getReceiverHouseList();

    /**
     * 经纪人服务评分
     *
     * @param taskType
     * @return
     */
    @POST("score/getHomePageScoreData")
    Observable<AgentMainScore> getScoreInfos(@Query("taskType") int taskType);


    /**
     * 获取视频签名
     *
     * @return
     */
    @POST("video/getSignature")
    Observable<SignatureBean> getSignature();

    /**
     * 获取报备界面填写信息
     *
     * @param customRecordId
     * @return
     */
    @POST("brokerCon/getRecordInfo")
    Observable<ReportDraftBean> getRecordInfo(@Query("customRecordId") String customRecordId);


    /**
     * 获取报备单详情
     *
     * @param customRecordId
     * @return
     */
    @POST("customerCon/findReportInfo")
    Observable<ReportDetailBean> getReportDetail(@Query("customRecordId") String customRecordId);

    /**
     * 上传二维码
     *
     * @param file
     * @return
     */

    @Multipart
    @POST("browse/uploadQrCode")
    Observable<BaseBean> upLoadQr(@Part MultipartBody.Part file);


    /**
     * 获取认证信息
     *
     * @return
     */
    @POST("commission/getCertifyInfo")
    Observable<ZfbCertificationInfo> zfbCertifyInfo(@Query("certifyId") String certifyId);


    /**
     * 换绑经纪人
     *
     * @return
     */
    @POST("channel/reportCustomer/replaceBrokerMultiple")
    Observable<BaseBean> replaceBrokerMultipleGuest(@Query("projectIdArr") String projectIdArr,
                                                    @Query("brokerStoreId") String brokerStoreId,
                                                    @Query("brokerPhone") String brokerPhone,
                                                    @Query("brokerName") String brokerName,
                                                    @Query("customName") String customName,
                                                    @Query("customMobilephone") String customMobilephone,
                                                    @Query("customSex") String customSex,
                                                    @Query("customBudget") String customBudget,
                                                    @Query("modelType") String modelType,
                                                    @Query("projectType") String projectType,
                                                    @Query("modelArea") String modelArea,
                                                    @Query("importanceDegree") String importanceDegree,
                                                    @Query("remarks") String remarks,
                                                    @Query("brokerCustomProtect") int brokerCustomProtect,
                                                    @Query("expectedVisitTime") String expectedVisitTime);


    /**
     * 更换经纪人
     *
     * @return
     */
    @POST("channel/reportCustomer/replaceBroker")
    Observable<BaseBean> replaceBrokerReportGuest(@Query("brokerStoreId") String brokerStoreId,
                                                  @Query("brokerPhone") String brokerPhone,
                                                  @Query("brokerName") String brokerName,
                                                  @Query("projectId") String projectId,
                                                  @Query("customName") String customName,
                                                  @Query("customMobilephone") String customMobilephone,
                                                  @Query("customSex") String customSex,
                                                  @Query("customBudget") String customBudget,
                                                  @Query("modelType") String modelType,
                                                  @Query("projectType") String projectType,
                                                  @Query("modelArea") String modelArea,
                                                  @Query("importanceDegree") String importanceDegree,
                                                  @Query("remarks") String remarks,
                                                  @Query("brokerCustomProtect") int brokerCustomProtect,
                                                  @Query("expectedVisitTime") String expectedVisitTime);


    /**
     * 多楼盘报备客户
     *
     * @param customId
     * @return
     */
    @POST("brokerCon/reportCustomerMultiple")
    Observable<BaseBean> reportCustomerMultiple(@Query("projectIdArr") String projectIdArr,
                                                @Query("customId") String customId,
                                                @Query("customName") String customName,
                                                @Query("customMobilephone") String customMobilephone,
                                                @Query("customSex") String customSex,
                                                @Query("customBudget") String customBudget,
                                                @Query("modelType") String modelType,
                                                @Query("projectType") String projectType,
                                                @Query("modelArea") String modelArea,
                                                @Query("importanceDegree") String importanceDegree,
                                                @Query("remarks") String remarks,
                                                @Query("customRecordId") String customRecordId,
                                                @Query("brokerCustomProtect") int brokerCustomProtect,
                                                @Query("expectedVisitTime") String expectedVisitTime);


    /**
     * 获取交易列表
     *
     * @param pageNum
     * @param pageSize
     * @param projectId
     * @return
     */
    @GET("docker/transactionInfo/list")
    Observable<ReceiveTransactionBean> getReceiveTransactionList(@Query("stage") int stage,
                                                                 @Query("projectId") String projectId,
                                                                 @Query("customRecordId") String customRecordId,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取中介归属列表
     *
     * @param companyName
     * @param storeName
     * @param brokerName
     * @return
     */
    @GET("docker/getBrokerList")
    Observable<ReceiveBrokerBean> getReceiveBrokerList(@Query("companyName") String companyName,
                                                       @Query("storeName") String storeName,
                                                       @Query("brokerName") String brokerName,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    /**
     * 获取项目佣金规则
     *
     * @param projectId
     * @return
     */
    @POST("commission/queryProjectRule")
    Observable<RuleLeadClientBean> getProjectRule(@Query("projectId") String projectId);


    /**
     * 获取中介公司列表
     *
     * @param name
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("channel/brokerOrgan/companyList")
    Observable<BrokerOrganizeBean> getAssignedCompany(@Query("name") String name,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * 管理员查询中介置业公司列表
     *
     * @param companyId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("brokerOrgan/storeList")
    Observable<BrokerOrganizeBean> getAssignedCompanyShop(@Query("parentId") String companyId,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);

    /**
     * 管理员新增中介公司
     *
     * @param partList
     * @param file
     * @return
     */
    @Multipart
    @POST("channel/brokerOrgan/addCompany")
    Observable<BaseBean> addCompany(@PartMap Map<String, RequestBody> partList, @Part MultipartBody.Part file);

    /**
     * 管理员新增中介公司门店
     *
     * @param companyStoreName
     * @param accountName
     * @param mobilePhone
     * @param companyId
     * @param businessCircleId
     * @return
     */
    @POST("channel/brokerOrgan/addStore")
    Observable<BaseBean> addCompanyStore(@Query("storeName") String companyStoreName,
                                         @Query("accountName") String accountName,
                                         @Query("mobilePhone") String mobilePhone,
                                         @Query("companyId") String companyId,
                                         @Query("businessCircleId") String businessCircleId);


    /**
     * 提交结算申请
     *
     * @return
     */
    @POST("docker/settlement/addSettlement")
    Observable<BaseBean> addSettlement(@Query("projectId") String projectId,
                                       @Query("statementRecordCode") String statementRecordCode,
                                       @Query("orderIds") String orderIds,
                                       @Query("taxNumber") String taxNumber,
                                       @Query("invoiceTitle") String invoiceTitle,
                                       @Query("openingBank") String openingBank,
                                       @Query("bankAccount") String bankAccount,
                                       @Query("companyAddress") String companyAddress,
                                       @Query("companyPhone") String companyPhone
    );

    /**
     * 获取结算开票订单信息
     *
     * @return
     */
    @GET("docker/settlement/detail")
    Observable<SettlementOrderInfoBean> getSettleOrderInfo(@Query("id") String orderId);


    /**
     * 获取项目信息
     *
     * @return
     */
    @GET("docker/settlement/getInvoiceInfo")
    Observable<InvoiceInfoBean> getInvoiceInfo(@Query("projectId") String projectId);


    /**
     * 查询项目城市
     *
     * @return
     */
    @POST("project/queryHaveProjectCitys")
    Observable<ProjectCityBean> getHaveProjectCitys();

    /**
     * 获取认证信息
     *
     * @return
     */
    @POST("commission/getCertifyUrl")
    Observable<ZfbCertification> zfbCertification(@Query("certName") String userName,
                                                  @Query("certNo") String idCard);

    /**
     * 获取结算开票订单列表
     *
     * @return
     */
    @GET("docker/settlement/getCommissionSettlementList")
    Observable<SettlementOrderListBean> getCommissionSettlementList(@Query("projectId") String projectId,
                                                                    @Query("pageNum") int pageNum,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("startTime") String startTime,
                                                                    @Query("endTime") String endTime);

    /**
     * 获取待结算订单列表
     *
     * @return
     */
    @GET("docker/settlement/getWaitSettleOrderList")
    Observable<SettlementApplyListBean> getWaitSettleOrderList(@Query("statementRecordCode") String statementRecordCode,
                                                               @Query("projectId") String projectId,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("startTime") String startTime,
                                                               @Query("endTime") String endTime,
                                                               @Query("searchType") String searchType,
                                                               @Query("keyword") String keyword);

    @Multipart
    @POST("commission/getBankCardOCRInfo")
    Observable<BankCardIdentifyBean> bankCardIdentify(
            @Part List<MultipartBody.Part> parts);


    /**
     * 临时修改佣金
     *
     * @return
     */
    @POST("docker/settlement/modifyUpCommission")
    Observable<BaseBean> modifyUpCommission(@Query("modifiedAmount") double modifiedAmount,
                                            @Query("orderId") String orderId);


    /**
     * 佣金页面数据
     *
     * @return
     */
    @POST("commission/queryCommission")
    Observable<CommissionBean> getCommission(@Query("projectId") String projectId,
                                             @Query("year") String year,
                                             @Query("month") String month,
                                             @Query("likeName") String likeName,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize,
                                             @Query("status") String status);


    /**
     * 获取具有佣金政策项目
     *
     * @return
     */
    @POST("commission/getCommissionType")
    Observable<CommissionPolicyBean> getCommissionPolicy(@Query("projectId") String projectId);

    /**
     * 获取具有计佣政策项目类型
     *
     * @return
     */
    @GET("commission/getHavePolicyProTypes")
    Observable<ProjectTypeBean> getHavePolicyProTypes(@Query("projectId") String projectId);

    /**
     * 获取项目类型
     *
     * @return
     */
    @GET("system/getProjectTypes")
    Observable<ProjectTypeBean> getProjectTypes();

    /**
     * 佣金详情
     *
     * @return
     */
    @POST("commission/queryCommissionDetail")
    Observable<CommissionDetailResultBean> getCommissionDetail(@Query("commissionOrderId") String commissionOrderId);


    /**
     * 计算佣金
     *
     * @return
     */
    @POST("commission/caculationCommission")
    Observable<CalcuCommissionBean> calculateCommission(@Query("parameter") String parameter,
                                                        @Query("projectId") String projectId,
                                                        @Query("format") String format);

    /**
     * 获取授权用户信息
     *
     * @return
     */
    @GET("authThird/getUserInfo")
    Observable<AuthUserInfoBean> getAuthUserInfo();


    /**
     * 登录加密
     *
     * @return
     */
    @GET("auth/mf/login")
    Observable<AuthUserInfoBean> loginAuthUser(@Query("encryptedData") String encryptedData);


    /**
     * 获取分享的信息
     *
     * @return
     */
    @POST("build/shareLink")
    Observable<ShareInfo> getShareInfo(@Query("typeId") String typeId,
                                       @Query("type") int type,
                                       @Query("projectId") String projectId,
                                       @Query("videoType") int videoType);


    /**
     * 提交身份信息
     *
     * @return
     */
    @Multipart
    @POST("commission/updateIDCardImg")
    Observable<UpdateCertification> updateCertification(@PartMap Map<String, RequestBody> parts, @Part List<MultipartBody.Part> file);


    /**
     * 意见反馈
     *
     * @return
     */
    @Multipart
    @POST("feedback/subFeedback")
    Observable<BaseBean> feedback(@PartMap Map<String, RequestBody> parts, @Part List<MultipartBody.Part> file);

    /**
     * 获取佣金政策类型
     *
     * @return
     */
    @GET("docker/getCommissionPolicy/byProject")
    Observable<CommissionPolicyTypeBean> getCommissionPolicyTypes(@Query("projectId") String projectId,
                                                                  @Query("customRecordId") String customRecordId);


    /**
     * 首页获取公告信息
     *
     * @return
     */
    @POST("message/latelyMessage")
    Observable<MessageBean> getLatelyMessage();

    /**
     * 获取活动客户列表
     *
     * @param projectId
     * @param stageType
     * @param keyword
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("active/findActiveCustomList")
    Observable<ActivityClientsBean> getActivityClients(@Query("projectId") String projectId,
                                                       @Query("stageType") String stageType,
                                                       @Query("keyword") String keyword,
                                                       @Query("pageNo") int pageNo,
                                                       @Query("pageSize") int pageSize);

    /**
     * 获取活动客户详情轨迹
     *
     * @param activeCustomId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("active/queryCustomDetails")
    Observable<ActivityClientDetailRouteBean> getActivityClientRoute(@Query("activeCustomId") int activeCustomId,
                                                                     @Query("pageNo") int pageNo,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 获取活动报名列表
     *
     * @param activityId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("condotour/queryActivitySignList")
    Observable<ActivitySignListBean> getActivitySignList(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("activityId") String activityId);

    /**
     * 获取活动的H5链接
     *
     * @param projectId
     * @param activityType
     * @param labelId
     * @return
     */
    @POST("condotour/getActivityLink")
    Observable<ActivityLinkBean> getHouseActivityLink(@Query("projectId") String projectId,
                                                      @Query("type") String activityType,
                                                      @Query("typeId") String labelId);

    /**
     * 渠道查询项目城市
     *
     * @return
     */
    @GET("channel/queryHaveProjectCitys")
    Observable<ProjectCityBean> getChannelHaveProjectCitys();


    /**
     * 获取楼盘活动列表
     *
     * @return
     */
    @POST("condotour/queryProjectActivityList")
    Observable<HouseActivitiesList> getHouseActivitiesList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                           @Query("projectId") String projectId);


    /**
     * 获取可执行代理项目
     *
     * @param pageNo
     * @param pageSize
     * @param qryName
     * @param projectCity
     * @param projectDistrict
     * @param projectType
     * @return
     */
    @GET("channel/project/canReportList")
    Observable<ChannelReportHouseList> getCanReportHouseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                             @Query("qryName") String qryName, @Query("projectCity") String projectCity,
                                                             @Query("projectDistrict") String projectDistrict,
                                                             @Query("projectType") String projectType);

    /**
     * 获取商圈管理列表
     *
     * @param name
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("channel/businessCircle/mainManage")
    Observable<ChannelBusinessCircleBean> getBusinessCircleList(@Query("name") String name,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    /**
     * 获取成效报备中介排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectPreparation/brokerRanking")
    Observable<ChannelReportStatisticsBean> getBrokerReportStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                      @Query("intervalDays") int intervalDays);


    /**
     * 获取成效报备中介置业公司排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectPreparation/companyRanking")
    Observable<ChannelReportStatisticsBean> getCompanyReportStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                       @Query("intervalDays") int intervalDays);


    /**
     * 获取成效报备门店排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectPreparation/storeRanking")
    Observable<ChannelReportStatisticsBean> getShopReportStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                    @Query("intervalDays") int intervalDays);


    /**
     * 获取成交订单中介排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectOrder/broker")
    Observable<ChannelOrderStatisticsBean> getBrokerOrderStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                    @Query("intervalDays") int intervalDays);


    /**
     * 获取成交订单公司排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectOrder/company")
    Observable<ChannelOrderStatisticsBean> getCompanyOrderStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                     @Query("intervalDays") int intervalDays);

    /**
     * 获取成交订单门店排名
     *
     * @param pageNo
     * @param pageSize
     * @param intervalDays
     * @return
     */
    @GET("channel/statistics/projectOrder/store")
    Observable<ChannelOrderStatisticsBean> getShopOrderStatistics(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                  @Query("intervalDays") int intervalDays);

    /**
     * 获取统计汇总数据
     *
     * @return
     */
    @GET("channel/statistics/summary")
    Observable<ChannelSummaryStatisticsBean> getSummaryStatistics();


    /**
     * 登出
     *
     * @return
     */
    @POST("userInfo/appLogout")
    Observable<BaseBean> logout();

    /**
     * 某项目经理查询项目下看房数据
     *
     * @param timeStage
     * @param stage
     * @param likeName
     * @param projectId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("manageCon/findSalesRecordsList")
    Observable<ManagerSaleListBean> managerSaleList(@Query("timeStage") String timeStage,
                                                    @Query("stage") int stage,
                                                    @Query("likeName") String likeName,
                                                    @Query("projectId") String projectId,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("sortType") int sortType,
                                                    @Query("orderType") int orderType);

    /**
     * 某项目经理查询项楼盘数据
     *
     * @param projectId
     * @return
     */
    @POST("manageCon/findSalesInformation")
    Observable<ManagerSaleBean> managerSaleData(@Query("projectId") String projectId);

    /**
     * 设置菜单按钮
     *
     * @param appMenus
     * @return
     */
    @POST("appMenu/setAppMenu")
    Observable<BaseBean> setHomeBtnList(@Query("appMenus") String appMenus);


    /**
     * 获取菜单按钮
     *
     * @return
     */
    @POST("appMenu/getAppMenuList")
    Observable<BtnManageBean> getHomeBtnList();

    /**
     * 更新消息为全部已读
     *
     * @param msgType
     * @return
     */
    @POST("message/setMessageIsAllRead")
    Observable<BaseBean> clearMessage(@Query("msgType") int msgType);

    /**
     * 获取详细消息
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("message/showMessage")
    Observable<MessageDetailBean> getMessageDetail(@Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取系统消息
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("message/getSystemMessage")
    Observable<SystemMessage> getSystemMessage(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 选择更换公司
     *
     * @param accountId
     * @return
     */
    @POST("login/chooseAccount")
    Observable<BaseBean> chooseAccount(@Query("accountId") String accountId);

    /**
     * 录入意见
     *
     * @param phone
     * @return
     */
    @POST("suggestion/add/noCompany")
    Observable<BaseBean> addNoCompany(@Query("phone") String phone);

    /**
     * 获取客户统计列表
     *
     * @param projectId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("manageCon/statis/customer")
    Observable<ManagerCustomerStatisticalBean> getManagerCustomerStatisticalList(@Query("projectId") String projectId,
                                                                                 @Query("pageNo") int pageNo,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * 获取销售统计列表
     *
     * @param projectId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("manageCon/statis/sales")
    Observable<ManagerSaleStatisticalBean> getManagerSaleStatisticalList(@Query("projectId") String projectId,
                                                                         @Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize);

    /**
     * <p>Description:首页消息弹框 </p>
     *
     * @return
     */
    @POST("score/getActivityModalTips")
    Observable<MainActiveTip> getMainActiveTip();

    /**
     * <p>Description:上传海报信息</p>
     *
     * @return
     */
    @Multipart
    @POST("poster/savePosterInfo")
    Observable<BaseBean> uploadPoster(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);

    /**
     * <p>Description:获取客户部分录入记录 </p>
     *
     * @return
     */
    @GET("docker/getSomeRecordInput")
    Observable<SomeRecordInputBean> getSomeRecordInput(@Query("customRecordId") String customRecordId);

    /**
     * <p>Description:获取积分 </p>
     *
     * @return
     */
    @POST("score/addScoreDaily")
    Observable<BaseBean> uploadIntegral(@Query("taskCode") String taskCode,
                                        @Query("onlineTime") String onlineTime,
                                        @Query("projectId") String projectId);


    /**
     * Fetches a template's content by templateId, sent as a query parameter on a POST, and parses
     * it into GetCustomWebBean. The edit and save methods below send the content back. Both return
     * CustomWebSave rather than this bean, so a caller that needs the stored content after a save
     * has to fetch it again here.
     */
    @POST("htmltemplate/getHtmlTemplateContent")
    Observable<GetCustomWebBean> getCustomWeb(@Query("templateId") String templateId);

    @Multipart
    @POST("htmltemplate/updateHtmlTemplateCount")
    Observable<CustomWebSave> editCustomWeb(@Part List<MultipartBody.Part> list);


    /**
     * Same multipart list shape and response type as editCustomWeb, but posts to the save path.
     * The part names and their contents are set entirely by the caller, so a field the server
     * expects must be added to the list as its own part. An empty list fails at request build
     * time, as described for bankCardIdentify.
     */
    @Multipart
    @POST("htmltemplate/saveHtmlTemplateCount")
    Observable<CustomWebSave> saveCustomWeb(@Part List<MultipartBody.Part> list);


    /*
     * 注销账号
     * */
    @GET("account/logoff")
    Observable<BaseBean> zhuxiao();


}
