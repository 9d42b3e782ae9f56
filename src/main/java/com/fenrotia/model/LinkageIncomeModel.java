package com.fenrotia.model;

/**
 * Plain holder for one income record; amount is a double, so exact sums may round.
 */
public class LinkageIncomeModel {

    public int type;//资金类型
    public double amount;//金额
    public String customerName;//客户姓名
    public long getTime;//获得收益的时间
}
