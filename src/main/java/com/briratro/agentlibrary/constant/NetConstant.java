/*
 * Holds request URLs for the offline visit list and the appointment application list, each built
 * by appending a path to Config.BASE_URL.
 */
package com.briratro.agentlibrary.constant;

import com.dorvovia.constant.Config;

public class NetConstant {
    //线下带看
    public static final String GET_VISITOR_LIST = Config.BASE_URL + "mf/newProject/visitor/list";
    //申请预约列表
    public static final String GET_MAKE_APPOINTMENT_LIST = Config.BASE_URL + "mf/newProject/appointment/list";
}
