package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CommissionPolicyTypeBean;
import com.briratro.baselibrary.bean.CustomVerificationBean;
import com.briratro.baselibrary.bean.InvalidClientListBean;
import com.briratro.baselibrary.bean.InvoiceInfoBean;
import com.briratro.baselibrary.bean.ProjectTypeBean;
import com.briratro.baselibrary.bean.ReceiveBrokerBean;
import com.briratro.baselibrary.bean.ReceiveClientDetailBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.bean.ReceiveTransactionBean;
import com.briratro.baselibrary.bean.SettlementApplyListBean;
import com.briratro.baselibrary.bean.SettlementOrderInfoBean;
import com.briratro.baselibrary.bean.SettlementOrderListBean;
import com.briratro.baselibrary.bean.SomeRecordInputBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * Request wrappers for reception, settlement and deal-entry calls. No method keeps state or checks
 * its arguments. Each one passes its arguments to the matching getAppManger() call in the order
 * shown and subscribes the given listener, so results reach callers only through that listener.
 */
public class ReceiveClientData {

    /**
     * 待接待 接待中客户列表
     *
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param visitTime
     * @param leaveTime
     * @param retrofitListener
     */
    public void receiveClientList(final int pageNum, final int pageSize, final String keyword, final String visitTime, final String leaveTime, ResponseListener<ReceiveClientListBean> retrofitListener) {
        // Page number and size go first, then the keyword and the visit and leave time filters,
        // all passed through unchanged.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClientList(pageNum, pageSize, keyword, visitTime, leaveTime)).subscribe(retrofitListener);
    }

    /**
     * 无效接待列表
     *
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param visitTime
     * @param retrofitListener
     */
    public void invalidClientList(final int pageNum, final int pageSize, final String keyword, final String visitTime, ResponseListener<InvalidClientListBean> retrofitListener) {
        // This follows the same paging and keyword pattern as the active list, but has a single
        // visit time filter and no leave time.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().invalidClientList(pageNum, pageSize, keyword, visitTime)).subscribe(retrofitListener);
    }

    /**
     * 接待记录
     *
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param arriveStartTime
     * @param arriveEndTime
     * @param retrofitListener
     */
    public void receiveRecordList(final int pageNum, final int pageSize, final String keyword, final String arriveStartTime, final String arriveEndTime, ResponseListener<ReceiveRecordListBean> retrofitListener) {
        // The arrival start and end times bound the record search. Both are strings with no format
        // check here.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveRecordList(pageNum, pageSize, keyword, arriveStartTime, arriveEndTime)).subscribe(retrofitListener);
    }

    /**
     * 接待详情
     *
     * @param customerVisitId
     * @param retrofitListener
     */
    public void receiveClientDetail(final int customerVisitId, ResponseListener<ReceiveClientDetailBean> retrofitListener) {
        // customerVisitId is an int here, while the deal calls below identify a customer by a
        // String caseId.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClientDetail(customerVisitId)).subscribe(retrofitListener);
    }

    /**
     * 确认到访
     *
     * @param customerVisitId
     * @param remark
     * @param phone
     * @param name
     * @param retrofitListener
     */
    public void confirmArrive(final int customerVisitId, final String remark, final String phone, final String name, ResponseListener<BaseBean> retrofitListener) {
        // Plain and immediate arrival confirmation take identical arguments and differ only in the
        // remote call, so the caller picks the endpoint by picking the method.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().confirmArrive(customerVisitId, remark, phone, name)).subscribe(retrofitListener);

    }

    /**
     * 立即确认到访
     *
     * @param customerVisitId
     * @param remark
     * @param phone
     * @param name
     * @param retrofitListener
     */
    public void confirmArriveImmediately(final int customerVisitId, final String remark, final String phone, final String name, ResponseListener<BaseBean> retrofitListener) {
        // This takes the same four arguments as confirmArrive, in the same order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().confirmArriveImmediately(customerVisitId, remark, phone, name)).subscribe(retrofitListener);

    }

    /**
     * 拒绝到访
     *
     * @param customerVisitId
     * @param reason
     * @param retrofitListener
     */
    public void refusedArrive(final int customerVisitId, final String reason, ResponseListener<BaseBean> retrofitListener) {
        // Refusing an arrival and refusing reception take the same id and reason but go to
        // separate remote calls. Keep them apart when changing either.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().refusedArrive(customerVisitId, reason)).subscribe(retrofitListener);
    }

    /**
     * 拒绝接待
     *
     * @param customerVisitId
     * @param reason
     * @param retrofitListener
     */
    public void refusedClient(final int customerVisitId, final String reason, ResponseListener<BaseBean> retrofitListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().refusedClient(customerVisitId, reason)).subscribe(retrofitListener);
    }

    /**
     * 进入接待
     *
     * @param customerVisitId
     * @param remark
     * @param retrofitListener
     */
    public void receiveClient(final int customerVisitId, final String remark, ResponseListener<BaseBean> retrofitListener) {
        // remark is forwarded with no check for null or empty.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClient(customerVisitId, remark)).subscribe(retrofitListener);
    }

    /**
     * 校验客户填写输入手机号是否正确
     *
     * @param customerVisitId
     * @param phone
     * @param retrofitListener
     */
    public void checkClientPhone(final int customerVisitId, final String phone, final ResponseListener<CustomVerificationBean> retrofitListener) {
        // The listener type is CustomVerificationBean, so the result comes back as typed data
        // rather than a plain BaseBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().checkClientPhone(customerVisitId, phone)).subscribe(retrofitListener);
    }

    /**
     * 成交-获取发票资料
     *
     * @param caseId
     * @param listener
     */
    public void getInvoiceInfo(final String caseId, final ResponseListener<InvoiceInfoBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getInvoiceInfo(caseId)).subscribe(listener);
    }

    /**
     * 运营经纪人结算成交：获取结算单信息
     *
     * @param caseId
     * @param listener
     */
    public void getSettleOrderInfo(final String caseId, final ResponseListener<SettlementOrderInfoBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSettleOrderInfo(caseId)).subscribe(listener);
    }

    /**
     * 运营经纪人结算成交：提交结算申请
     *
     * @param caseId                 客户id
     * @param id                     对应或者补充的结算单id
     * @param address                经纪人地址
     * @param amount                 经纪人发票申请的金额
     * @param invoiceAmount          发票上显示的实际金额
     * @param invoiceImage           发票图片链接
     * @param invoiceSettleUp        发票抬头
     * @param invoiceSettleUpId      发票抬头对应的id
     * @param isNotPublicHouseHolder
     * @param listener
     */
    public void addSettlement(final String caseId, final String id, final String address, final String amount,
                              final String invoiceAmount, final String invoiceImage,
                              final String invoiceSettleUp, final String invoiceSettleUpId, final String isNotPublicHouseHolder,
                              final ResponseListener<BaseBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSettlement(caseId, id, address, amount, invoiceAmount, invoiceImage, invoiceSettleUp, invoiceSettleUpId, isNotPublicHouseHolder)).subscribe(listener);
    }

    /**
     * 修改上级经纪人佣金
     *
     * @param caseId    客户id
     * @param upCommissionAmount    上级佣金金额
     * @param listener
     */
    public void modifyUpCommission(final String caseId, final double upCommissionAmount, final ResponseListener<BaseBean> listener) {
        // The remote call takes the amount before caseId, which is the reverse of this method's
        // parameter order. Keep the swap when editing either side.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().modifyUpCommission(upCommissionAmount, caseId)).subscribe(listener);
    }

    /**
     * 成交-分佣结算列表接口（自有经纪人：被往来单位结算/供职单位结算）
     *
     * @param caseId
     * @param pageNum
     * @param pageSize
     * @param createStartTime yyyy-MM-dd
     * @param createEndTime
     * @param listener
     */
    public void getCommissionSettlementList(final String caseId, final int pageNum, final int pageSize, final String createStartTime, final String createEndTime, final ResponseListener<SettlementOrderListBean> listener) {
        // Only createStartTime is documented as yyyy-MM-dd. Neither date is checked here.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCommissionSettlementList(caseId, pageNum, pageSize, createStartTime, createEndTime)).subscribe(listener);
    }


    /**
     * 待结算列表（运营中心；某区新增成交详情中对应结算单列表）
     *
     * @param pageNum            页码
     * @param pageSize           每页几条
     * @param auditStartTimeStr  申请开始日期 yyyy-MM-dd
     * @param auditEndTimeStr    申请结束日期 yyyy-MM-dd
     * @param settleOrderCaseNum 成交客户关键字（成交客户有的字段）
     * @param caseId             成交客户id
     * @param districtId         区域id
     * @param keyword            经纪人关键字（经纪人有的字段）
     * @param listener
     */
    public void getWaitSettleOrderList(final String auditStartTimeStr, final String auditEndTimeStr, final int pageNum, final int pageSize, final String settleOrderCaseNum, final String caseId, final String districtId, final String keyword, final ResponseListener<SettlementApplyListBean> listener) {
        // The dates go first and the paging follows, matching the parameter list rather than the
        // order of the doc comment above.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getWaitSettleOrderList(auditStartTimeStr, auditEndTimeStr, pageNum, pageSize, settleOrderCaseNum, caseId, districtId, keyword)).subscribe(listener);
    }

    public void getReceiveTransactionList(final String keyword, final String regionIds, final int pageNum, final int pageSize, final int type, ResponseListener<ReceiveTransactionBean> listener) {
        // The remote call takes type first, then keyword, region ids and paging, unlike this
        // method's parameter order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getReceiveTransactionList(type, keyword, regionIds, pageNum, pageSize)).subscribe(listener);
    }

    /**
     * 添加认购（员工APP; 经纪人APP）
     *
     * @param caseId              客户id
     * @param originatingHousing1 发起方（发起方为我司,楼盘1 为主导经纪人）
     * @param amount              交易金额
     * @param investorsInfo      投资人信息
     * @param brokerId1           经纪人1
     * @param photoCardId          身份证id listener 监听
     */
    public void addSubscription(final String caseId, final String originatingHousing1, final String amount
            , final String investorsInfo, final String brokerId1
            , final String photoCardId, final String originatingHousing2, final String brokerId2
            , final String originatingHousing3, final String brokerId3, final String commission1
            , final String commission2, final String commission3, final String remark
            , final ResponseListener<BaseBean> listener) {
        // The second and third originator, broker and commission slots are forwarded as given.
        // Nothing here ties a broker to its commission value. remark goes last.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSubscription(caseId, originatingHousing1, amount, investorsInfo,  brokerId1, photoCardId,
                originatingHousing2, brokerId2, originatingHousing3, brokerId3, commission1, commission2, commission3, remark)).subscribe(listener);
    }

    public void addGroupPurchase(final String caseId, final String originatingHousing1,
                                 final String amount, final String investorsInfo, final String purchaseNo,
                                 final String publicKey, final String brokerId1, final ResponseListener<BaseBean> listener){
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addGroupPurchase(caseId, originatingHousing1, amount, investorsInfo,
                purchaseNo, publicKey, brokerId1)).subscribe(listener);
    }

    /**
     * 添加签约
     *
     * @param caseId              客户id
     * @param originatingHousing1 发起方
     * @param investorsInfo      投资人信息
     * @param transactionAmount   交易金额
     * @param brokerId1           经纪人id1
     * @param photoCardId          身份证id listener 监听
     */
    public void addSigning(final String caseId, final String originatingHousing1, final String investorsInfo, final String
            transactionAmount,  final String brokerId1,
                             final String photoCardId, final String originatingHousing2, final String brokerId2,
                             final String originatingHousing3, final String brokerId3, final String commission1,
                             final String commission2, final String commission3
            , final ResponseListener<BaseBean> listener) {
        // This uses the same slot layout as addSubscription but has no remark. The amount is
        // transactionAmount and comes after investorsInfo.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSigning(caseId, originatingHousing1, investorsInfo,
                transactionAmount,  brokerId1,
                photoCardId, originatingHousing2, brokerId2, originatingHousing3, brokerId3,
                commission1, commission2, commission3)).subscribe(listener);
    }

    /**
     * 添加定金
     *
     * @param caseId              客户id
     * @param originatingHousing1 发起方
     * @param amount              交易金额
     * @param investorsInfo      投资人信息
     * @param brokerId1           经纪人id1
     * @param photoCardId          身份证id listener 监听
     */
    public void addEarnest(final String caseId, final String originatingHousing1, final String amount, final String investorsInfo, final String
            brokerId1,
                           final String photoCardId, final String originatingHousing2, final String brokerId2,
                           final String remark
            , final ResponseListener<BaseBean> listener) {
        // A deposit entry has only two originator and broker slots and no commission values, and
        // it ends with remark.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addEarnest(caseId, originatingHousing1, amount, investorsInfo,  brokerId1,
                photoCardId, originatingHousing2, brokerId2, remark)).subscribe(listener);
    }

    /**
     * 添加确认房号
     *
     * @param caseId              客户id
     * @param originatingHousing1 发起方
     * @param amount              交易金额
     * @param investorsInfo      投资人信息
     * @param brokerId1           经纪人id1
     * @param photoCardId          身份证id listener 监听
     */
    public void addConfirmHouse(final String caseId, final String originatingHousing1, final String amount, final String investorsInfo, final String
            brokerId1,
                                final String photoCardId, final String originatingHousing2, final String brokerId2,
                                final String remark
            , final ResponseListener<BaseBean> listener) {
        // This takes the same arguments in the same order as addEarnest. Only the remote call
        // differs.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addConfirmHouse(caseId, originatingHousing1, amount, investorsInfo, brokerId1,
                photoCardId, originatingHousing2, brokerId2, remark)).subscribe(listener);
    }


    /**
     * 获取认筹,定金,签约,房号确认的租房金额
     *
     * @param caseId   客户id
     * @param listener
     */
    public void getSomeRecordInput(final String caseId, final ResponseListener<SomeRecordInputBean> listener) {
        // One lookup by caseId serves the subscription, deposit, signing and house-number forms.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSomeRecordInput(caseId)).subscribe(listener);
    }

    /**
     * 获取项目佣金政策的项目类型接口
     *
     * @param districtId
     * @param listener
     */
    public void getHavePolicyProTypes(final String districtId, final ResponseListener<ProjectTypeBean> listener) {
        // getCommissionPolicyTypes takes a projectType together with the same districtId used
        // here.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getHavePolicyProTypes(districtId)).subscribe(listener);
    }

    /**
     * 获取具体的项目佣金政策
     *
     * @param projectType
     * @param districtId
     * @param listener
     */
    public void getCommissionPolicyTypes(final String projectType, final String districtId, final ResponseListener<CommissionPolicyTypeBean> listener) {
        // projectType comes before districtId in both this method and the remote call.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCommissionPolicyTypes(projectType, districtId)).subscribe(listener);
    }


    /**
     * 获取项目类型
     *
     * @param listener
     */
    public void getProjectTypes(final ResponseListener<ProjectTypeBean> listener) {
        // This returns the same ProjectTypeBean as getHavePolicyProTypes, but with no district
        // filter.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getProjectTypes()).subscribe(listener);
    }

    /**
     * 成交人列表
     *
     * @param name       经纪人姓名/手机号
     * @param phoneOrCid 手机号或cid
     * @param organId    授权公司 id
     * @param pageSize
     * @param pageNum
     * @param onSuccess
     */
    public void getReceiveBrokerList(final String name, final String phoneOrCid,
                                     final String organId, final int pageSize,
                                     final int pageNum,
                                     final ResponseListener<ReceiveBrokerBean> onSuccess) {
        // pageSize comes before pageNum here and in the remote call, the reverse of the list
        // methods above.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getReceiveBrokerList(name, phoneOrCid, organId, pageSize, pageNum)).subscribe(onSuccess);
    }

}
