/*
 * Public fields for one appointment, with the time held as a long rather than as text.
 */
package com.briratro.baselibrary.bean;

public class MakeAppointmentModel {
    public long appointmentTime;
    public String projectId;
    public String projectName;
    public String userHeadImg;
    public String userMobile;
    public String userName;
}
