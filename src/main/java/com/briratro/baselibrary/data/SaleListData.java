package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.AllAgentRecordBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class SaleListData{

    /**
     * 银售 根据条件获取各种报备记录
     * @param userId 用户id
     * @param orgId 公司id
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getSaleRecordList(String userId,String orgId,String projectId,String type,String projectName,
            int pageNum , int pageSize ,ResponseListener<AllAgentRecordBean> listener){
        // projectId, type and projectName are passed between orgId and the paging values in the
        // order given, with no checks.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getSaleRecordList(userId,orgId,projectId,type,projectName,pageNum,pageSize)).subscribe(listener);
    }
}
