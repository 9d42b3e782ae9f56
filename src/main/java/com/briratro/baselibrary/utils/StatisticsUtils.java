/*
 * Collects string names for statistics fields. The first group covers device, project and user
 * fields. These fields are public static but not final, so any code can reassign them at run time,
 * and every later reader then sees the new value. The rest are final constants. Most of them hold
 * a value equal to their own name, while the note fields hold different, shorter keys.
 */
package com.briratro.baselibrary.utils;

public class StatisticsUtils {
    public static String sysType = "sysType";
    public static String projectId = "projectId";
    public static String proName = "projectId";
    public static String sysVersion = "sysVersion";
    public static String phoneMobile = "phoneMobile";
    public static String phoneFactory = "phoneFactory";
    public static String phoneIp = "phoneIp";
    public static String userRoleId = "userRoleId";
    public static String userRoleEn = "userRoleEn";
    public static String userRoleType = "userRoleType";
    /**
     * Unlike the fields around it, this value does not repeat the field's name.
     */
    public static String Android = "2";


    /**
     * The note fields map to keys other than their names; for example, noteProId gives "proId".
     */
    public static final String noteContent = "content";

    public static final String noteProId = "proId";

    public static final String noteTipsId = "tipsId";

    public static final String noteInputIds = "inputIds";

    public static final String type = "type";
    public static final String allAmo = "allAmo";
    public static final String avgAmo = "avgAmo";
    public static final String order = "order";
    public static final String mobilePhone = "mobilePhone";
    public static final String stayTimeMillis = "stayTimeMillis";
    public static final String pageName = "pageName";
    public static final String buttId = "buttId";
    public static final String inputId = "inputId";
    public static final String detail = "detail";
    public static final String totalPrice = "totalPrice";
    public static final String renoType = "renoType";
    public static final String moType = "moType";
    public static final String qryName = "qryName";
    public static final String intention = "intention";
    public static final String userName = "userName";
    public static final String area = "area";
    public static final String houType = "houType";
    public static final String speType = "speType";
    public static final String acinput = "acinput";
    /**
     * inputId and inputid differ only in letter case. String keys compare case-sensitively, so
     * they are two distinct keys.
     */
    public static final String inputid = "inputid";
    public static final String shareType = "shareType";
    public static final String unitPrice = "unitPrice";
    public static final String count = "count";
}
