/*
 * Holds the finance screens' request and page URLs, each a fixed path appended to a Config base
 * address; only the web-page URL is final.
 */
package com.eltabex.constant;

import com.dorvovia.constant.Config;

public class NetConstant {
    public static final String H5_FINANCE_INFO_URL = Config.HTML_URL + "app/h5/renovation/loan.html?type=app";
    public static String REPORT_CUSTOMER = Config.BASE_URL + "app/finance/loan/report";
    public static String GET_CUSTOMER_LIST = Config.BASE_URL + "app/finance/loan/customer/list";
    public static String GET_INCOME_LIST = Config.BASE_URL + "app/finance/loan/profit/incomeList";
}
