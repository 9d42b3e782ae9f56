/*
 * Customer record: name, sex, phone and broker, flow state, appointment, measurement and report
 * times held as longs, and a signed amount.
 */
package com.fenrotia.model;

public class FitmentLinkageCustomerModel {
    public String id;
    public int processState;//客户流程状态，0：正常，1：分销商之间转介绍，2：转介绍给非分销商
    public String customerName;
    public int customerSex;
    public String customerPhone;
    public String brokerName;
    public long appointmentTime;
    public long measurementTime;
    public double signAmount;
    public long reportTime;
}
