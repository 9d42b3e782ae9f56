package com.eltabex.model;

/**
 * Plain data holder for one income entry. It is linked to a customer only by name.
 */
public class FinanceIncomeModel {
    public long getTime;//获取收益时间
    public double amount;//金额 单位：元
    public String customerName;//金融业务客户名称
    public int type;//收益类型 0返点 1 佣金
}
