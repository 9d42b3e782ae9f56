package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class SaleListData{

    /**
     * 银售 根据条件获取各种报备记录
     * @param independentAccountId 用户id
     * @param projectId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getSaleRecordList(String independentAccountId,String projectId,String timeStage,String stage,String likeName,
            int pageNum , int pageSize ,ResponseListener<AllAgentRecordBean> listener){
        // timeStage, stage and likeName are passed between projectId and the paging values in the
        // order given, with no checks.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSaleRecordList(independentAccountId,projectId,timeStage,stage,likeName,pageNum,pageSize)).subscribe(listener);
    }
}
