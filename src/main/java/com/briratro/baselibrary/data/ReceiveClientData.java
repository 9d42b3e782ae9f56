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
     * @param projectId
     * @param stage
     * @param qryName
     * @param retrofitListener
     */
    public void receiveClientList(final int pageNum, final int pageSize, final String projectId, final String stage, final String qryName, ResponseListener<ReceiveClientListBean> retrofitListener) {
        // Page number and size go first, then the project id and the stage and name filters,
        // all passed through unchanged.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClientList(pageNum, pageSize, projectId, stage, qryName)).subscribe(retrofitListener);
    }

    /**
     * 无效接待列表
     *
     * @param pageNum
     * @param pageSize
     * @param projectId
     * @param qryName
     * @param retrofitListener
     */
    public void invalidClientList(final int pageNum, final int pageSize, final String projectId, final String qryName, ResponseListener<InvalidClientListBean> retrofitListener) {
        // This follows the same paging and project id pattern as the active list, but has only the
        // name filter and no stage.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().invalidClientList(pageNum, pageSize, projectId, qryName)).subscribe(retrofitListener);
    }

    /**
     * 接待记录
     *
     * @param pageNum
     * @param pageSize
     * @param projectId
     * @param stage
     * @param qryName
     * @param retrofitListener
     */
    public void receiveRecordList(final int pageNum, final int pageSize, final String projectId, final String stage, final String qryName, ResponseListener<ReceiveRecordListBean> retrofitListener) {
        // The stage and name filter the record search and are passed as given.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveRecordList(pageNum, pageSize, projectId, stage, qryName)).subscribe(retrofitListener);
    }

    /**
     * 接待详情
     *
     * @param customRecordId
     * @param retrofitListener
     */
    public void receiveClientDetail(final int customRecordId, ResponseListener<ReceiveClientDetailBean> retrofitListener) {
        // customRecordId is an int here, while the deal calls below take it as a String.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClientDetail(customRecordId)).subscribe(retrofitListener);
    }

    /**
     * 确认到访
     *
     * @param customRecordId
     * @param customRecordIdMul
     * @param receptionSalesman
     * @param customMobileNew
     * @param retrofitListener
     */
    public void confirmArrive(final int customRecordId, final String customRecordIdMul, final String receptionSalesman, final String customMobileNew, ResponseListener<BaseBean> retrofitListener) {
        // Plain and immediate arrival confirmation take identical arguments and differ only in the
        // remote call, so the caller picks the endpoint by picking the method.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().confirmArrive(customRecordId, customRecordIdMul, receptionSalesman, customMobileNew)).subscribe(retrofitListener);

    }

    /**
     * 立即确认到访
     *
     * @param customRecordId
     * @param customRecordIdMul
     * @param receptionSalesman
     * @param customMobileNew
     * @param retrofitListener
     */
    public void confirmArriveImmediately(final int customRecordId, final String customRecordIdMul, final String receptionSalesman, final String customMobileNew, ResponseListener<BaseBean> retrofitListener) {
        // This takes the same four arguments as confirmArrive, in the same order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().confirmArriveImmediately(customRecordId, customRecordIdMul, receptionSalesman, customMobileNew)).subscribe(retrofitListener);

    }

    /**
     * 拒绝到访
     *
     * @param customRecordId
     * @param customRecordIdMul
     * @param retrofitListener
     */
    public void refusedArrive(final int customRecordId, final String customRecordIdMul, ResponseListener<BaseBean> retrofitListener) {
        // Refusing an arrival and refusing reception take the same ids but go to
        // separate remote calls. Keep them apart when changing either.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().refusedArrive(customRecordId, customRecordIdMul)).subscribe(retrofitListener);
    }

    /**
     * 拒绝接待
     *
     * @param customRecordId
     * @param customRecordIdMul
     * @param retrofitListener
     */
    public void refusedClient(final int customRecordId, final String customRecordIdMul, ResponseListener<BaseBean> retrofitListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().refusedClient(customRecordId, customRecordIdMul)).subscribe(retrofitListener);
    }

    /**
     * 进入接待
     *
     * @param customRecordId
     * @param customRecordIdMul
     * @param retrofitListener
     */
    public void receiveClient(final int customRecordId, final String customRecordIdMul, ResponseListener<BaseBean> retrofitListener) {
        // customRecordIdMul is forwarded with no check for null or empty.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().receiveClient(customRecordId, customRecordIdMul)).subscribe(retrofitListener);
    }

    /**
     * 校验客户填写输入手机号是否正确
     *
     * @param customRecordId
     * @param phone
     * @param retrofitListener
     */
    public void checkClientPhone(final int customRecordId, final String phone, final ResponseListener<CustomVerificationBean> retrofitListener) {
        // The listener type is CustomVerificationBean, so the result comes back as typed data
        // rather than a plain BaseBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().checkClientPhone(customRecordId, phone)).subscribe(retrofitListener);
    }

    /**
     * 成交-获取发票资料
     *
     * @param projectId
     * @param listener
     */
    public void getInvoiceInfo(final String projectId, final ResponseListener<InvoiceInfoBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getInvoiceInfo(projectId)).subscribe(listener);
    }

    /**
     * 运营经纪人结算成交：获取结算单信息
     *
     * @param orderId
     * @param listener
     */
    public void getSettleOrderInfo(final String orderId, final ResponseListener<SettlementOrderInfoBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSettleOrderInfo(orderId)).subscribe(listener);
    }

    /**
     * 运营经纪人结算成交：提交结算申请
     *
     * @param projectId
     * @param statementRecordCode
     * @param orderIds
     * @param taxNumber
     * @param invoiceTitle
     * @param openingBank
     * @param bankAccount
     * @param companyAddress
     * @param companyPhone
     * @param listener
     */
    public void addSettlement(final String projectId, final String statementRecordCode, final String orderIds, final String taxNumber,
                              final String invoiceTitle, final String openingBank,
                              final String bankAccount, final String companyAddress, final String companyPhone,
                              final ResponseListener<BaseBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSettlement(projectId, statementRecordCode, orderIds, taxNumber, invoiceTitle, openingBank, bankAccount, companyAddress, companyPhone)).subscribe(listener);
    }

    /**
     * 修改上级经纪人佣金
     *
     * @param orderId
     * @param upCommissionAmount    上级佣金金额
     * @param listener
     */
    public void modifyUpCommission(final String orderId, final double upCommissionAmount, final ResponseListener<BaseBean> listener) {
        // The remote call takes the amount before orderId, which is the reverse of this method's
        // parameter order. Keep the swap when editing either side.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().modifyUpCommission(upCommissionAmount, orderId)).subscribe(listener);
    }

    /**
     * 成交-分佣结算列表接口（自有经纪人：被往来单位结算/供职单位结算）
     *
     * @param projectId
     * @param pageNum
     * @param pageSize
     * @param createStartTime yyyy-MM-dd
     * @param createEndTime
     * @param listener
     */
    public void getCommissionSettlementList(final String projectId, final int pageNum, final int pageSize, final String createStartTime, final String createEndTime, final ResponseListener<SettlementOrderListBean> listener) {
        // Only createStartTime is documented as yyyy-MM-dd. Neither date is checked here.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCommissionSettlementList(projectId, pageNum, pageSize, createStartTime, createEndTime)).subscribe(listener);
    }


    /**
     * 待结算列表（运营中心；某区新增成交详情中对应结算单列表）
     *
     * @param pageNum            页码
     * @param pageSize           每页几条
     * @param statementRecordCode
     * @param projectId
     * @param startTime
     * @param endTime
     * @param searchType
     * @param keyword            经纪人关键字（经纪人有的字段）
     * @param listener
     */
    public void getWaitSettleOrderList(final String statementRecordCode, final String projectId, final int pageNum, final int pageSize, final String startTime, final String endTime, final String searchType, final String keyword, final ResponseListener<SettlementApplyListBean> listener) {
        // statementRecordCode and projectId go first and the paging follows, matching the parameter
        // list rather than the order of the doc comment above.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getWaitSettleOrderList(statementRecordCode, projectId, pageNum, pageSize, startTime, endTime, searchType, keyword)).subscribe(listener);
    }

    public void getReceiveTransactionList(final String projectId, final String customRecordId, final int pageNum, final int pageSize, final int stage, ResponseListener<ReceiveTransactionBean> listener) {
        // The remote call takes stage first, then projectId, customRecordId and paging, unlike this
        // method's parameter order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getReceiveTransactionList(stage, projectId, customRecordId, pageNum, pageSize)).subscribe(listener);
    }

    /**
     * 添加认购（员工APP; 经纪人APP）
     *
     * @param projectId
     * @param subscripNo
     * @param customRecordId
     * @param customIdentityId
     * @param downPolicyId
     * @param amount
     */
    public void addSubscription(final String projectId, final String subscripNo, final String customRecordId
            , final String customIdentityId, final String downPolicyId
            , final String amount, final String reserveTime, final String sformat
            , final String customSubscripTotalPrice, final String buildingNo, final String unitNo
            , final String houseNo, final String houseArea, final String buildArea
            , final ResponseListener<BaseBean> listener) {
        // The fields are forwarded as given. buildArea goes last.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSubscription(projectId, subscripNo, customRecordId, customIdentityId,  downPolicyId, amount,
                reserveTime, sformat, customSubscripTotalPrice, buildingNo, unitNo, houseNo, houseArea, buildArea)).subscribe(listener);
    }

    public void addGroupPurchase(final String projectId, final String groupPurchaseOrderNo,
                                 final String customRecordId, final String customIdentityId, final String amount,
                                 final String reserveTime, final String serviceCharge, final ResponseListener<BaseBean> listener){
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addGroupPurchase(projectId, groupPurchaseOrderNo, customRecordId, customIdentityId,
                amount, reserveTime, serviceCharge)).subscribe(listener);
    }

    /**
     * 添加签约
     *
     * @param projectId
     * @param customSignNo
     * @param customRecordId
     * @param customIdentityId
     * @param preSettleTime
     * @param reserveTime
     */
    public void addSigning(final String projectId, final String customSignNo, final String customRecordId, final String
            customIdentityId,  final String preSettleTime,
                             final String reserveTime, final String sformat, final String customSignTotalPrice,
                             final String buildingNo, final String unitNo, final String houseNo,
                             final String houseArea, final String buildArea
            , final ResponseListener<BaseBean> listener) {
        // This uses the same field layout as addSubscription, with preSettleTime in place of
        // downPolicyId and amount.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addSigning(projectId, customSignNo, customRecordId,
                customIdentityId,  preSettleTime,
                reserveTime, sformat, customSignTotalPrice, buildingNo, unitNo,
                houseNo, houseArea, buildArea)).subscribe(listener);
    }

    /**
     * 添加定金
     *
     * @param projectId
     * @param earnestOrderNo
     * @param customRecordId
     * @param customIdentityId
     * @param amount
     * @param reserveTime
     */
    public void addEarnest(final String projectId, final String earnestOrderNo, final String customRecordId, final String customIdentityId, final String
            amount,
                           final String reserveTime, final String buildingNo, final String unitNo,
                           final String houseNo
            , final ResponseListener<BaseBean> listener) {
        // A deposit entry has no total price or area fields, and it ends with houseNo.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addEarnest(projectId, earnestOrderNo, customRecordId, customIdentityId,  amount,
                reserveTime, buildingNo, unitNo, houseNo)).subscribe(listener);
    }

    /**
     * 添加确认房号
     *
     * @param projectId
     * @param confirmHouseOrderNo
     * @param customRecordId
     * @param customIdentityId
     * @param amount
     * @param reserveTime
     */
    public void addConfirmHouse(final String projectId, final String confirmHouseOrderNo, final String customRecordId, final String customIdentityId, final String
            amount,
                                final String reserveTime, final String buildingNo, final String unitNo,
                                final String houseNo
            , final ResponseListener<BaseBean> listener) {
        // This takes the same arguments in the same order as addEarnest. Only the remote call
        // differs.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().addConfirmHouse(projectId, confirmHouseOrderNo, customRecordId, customIdentityId, amount,
                reserveTime, buildingNo, unitNo, houseNo)).subscribe(listener);
    }


    /**
     * 获取认筹,定金,签约,房号确认的租房金额
     *
     * @param customRecordId   客户id
     * @param listener
     */
    public void getSomeRecordInput(final String customRecordId, final ResponseListener<SomeRecordInputBean> listener) {
        // One lookup by customRecordId serves the subscription, deposit, signing and house-number forms.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSomeRecordInput(customRecordId)).subscribe(listener);
    }

    /**
     * 获取项目佣金政策的项目类型接口
     *
     * @param projectId
     * @param listener
     */
    public void getHavePolicyProTypes(final String projectId, final ResponseListener<ProjectTypeBean> listener) {
        // getCommissionPolicyTypes takes a customRecordId together with the same projectId used
        // here.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getHavePolicyProTypes(projectId)).subscribe(listener);
    }

    /**
     * 获取具体的项目佣金政策
     *
     * @param projectId
     * @param customRecordId
     * @param listener
     */
    public void getCommissionPolicyTypes(final String projectId, final String customRecordId, final ResponseListener<CommissionPolicyTypeBean> listener) {
        // projectId comes before customRecordId in both this method and the remote call.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getCommissionPolicyTypes(projectId, customRecordId)).subscribe(listener);
    }


    /**
     * 获取项目类型
     *
     * @param listener
     */
    public void getProjectTypes(final ResponseListener<ProjectTypeBean> listener) {
        // This returns the same ProjectTypeBean as getHavePolicyProTypes, but with no project
        // filter.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getProjectTypes()).subscribe(listener);
    }

    /**
     * 成交人列表
     *
     * @param companyName
     * @param storeName
     * @param brokerName
     * @param pageNo
     * @param pageSize
     * @param onSuccess
     */
    public void getReceiveBrokerList(final String companyName, final String storeName,
                                     final String brokerName, final int pageNo,
                                     final int pageSize,
                                     final ResponseListener<ReceiveBrokerBean> onSuccess) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getReceiveBrokerList(companyName, storeName, brokerName, pageNo, pageSize)).subscribe(onSuccess);
    }

}
