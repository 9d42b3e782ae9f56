package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.ReportDetailBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class ReportDetailData {

    /**
     * 获取案场经纪人方报单列表
     * @param customRecordId
     * @param listener
     */
    public void getReportDetail(final String customRecordId, final ResponseListener<ReportDetailBean> listener){
        // Only the customRecordId is sent. The report list arrives through the listener.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getReportDetail(customRecordId)).subscribe(listener);
    }
}
