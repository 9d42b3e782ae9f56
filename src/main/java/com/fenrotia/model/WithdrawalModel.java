package com.fenrotia.model;

public class WithdrawalModel {

    public String orderNo;//订单号
    public double amount;//提现金额
    public long applyTime;//申请时间
    /**
     * Only meaningful when status is 3, the withdrawal failed state.
     */
    public String failedReason;//提现失败原因
    public int status;//提现状态，0：申请待审核，1：已提现汇款，待到账，2：成功到账，3：提现失败
}
