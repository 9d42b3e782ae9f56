package com.eltabex.model;

/**
 * Plain data holder for one finance customer. Its public fields are read and written directly,
 * with no checks.
 */
public class FinanceCustomerModel {
    public String id;//id
    public String customerName;//客户姓名
    public String customerPhone;//客户手机号
    public int customerSex;//客户性别：0，未知，1，男，2，女，3，女士
    public double loanSum;//贷款金额，单位：元
    public String brokerName;// 经纪人名称，佣金来源分配
    public long reportTime;//报单时间，0-13位的时间戳
    public int processState;//流程状态 0待进件，1进件中，2已放款，3退件
}
