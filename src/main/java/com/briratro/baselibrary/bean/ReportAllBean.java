package com.briratro.baselibrary.bean;

/**
 * Reply of brokerCon/batchReportCustomer, the report-all request for one project. Only the
 * envelope is read: no current caller looks at a payload.
 */
public class ReportAllBean extends BaseBean {
}
