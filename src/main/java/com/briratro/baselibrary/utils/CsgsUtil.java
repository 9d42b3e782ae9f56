package com.briratro.baselibrary.utils;

/**
 * 楼盘、户型、性别等编码转文字
 * The codes match the tag lists used for reporting clients (ReportClientPresenter,
 * AgencyReportPresenter) and the client detail pages.
 */
public class CsgsUtil {

    /**
     * 物业类型：1.住宅、2.别墅、3.商业、4.写字楼、5.底商、6.公寓，其他：待定
     */
    public static String getProjectTipName(int type) {
        switch (type) {
            case 1:
                return "住宅";
            case 2:
                return "别墅";
            case 3:
                return "商业";
            case 4:
                return "写字楼";
            case 5:
                return "底商";
            case 6:
                return "公寓";
            default:
                return "待定";
        }
    }

    /**
     * 户型：1.一室、2.二室、3.三室、4.四室、5.五室、6.五室以上，其他：待定
     */
    public static String getRoomTipName(int type) {
        switch (type) {
            case 1:
                return "一室";
            case 2:
                return "二室";
            case 3:
                return "三室";
            case 4:
                return "四室";
            case 5:
                return "五室";
            case 6:
                return "五室以上";
            default:
                return "待定";
        }
    }

    /**
     * 性别：1.男、2.女，其他：未知
     * Same codes the report pages send (report_sex_man "1", report_sex_woman "2").
     */
    public static String getSex(int sex) {
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "未知";
        }
    }
}
