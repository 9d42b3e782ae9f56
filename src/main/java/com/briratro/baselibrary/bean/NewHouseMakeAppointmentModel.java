/*
 * Holds one appointment record in public fields that are read and written directly, without
 * accessors.
 */
package com.briratro.baselibrary.bean;

public class NewHouseMakeAppointmentModel {
    public String userName;
    public String userHeadImg;
    public String userMobile;
    public String businessTitle;
    public String businessId;
    public int businessType;
    public String businessData;
    public long createTime;
}
