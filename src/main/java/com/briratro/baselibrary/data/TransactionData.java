/*
 * Fetches a paged transaction list: getGuestVisitList forwards its time-stage, stage, project and
 * name filters and its paging, in that same order, to getTransactionList and subscribes the
 * listener to the result.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.TransactionBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class TransactionData {

    public void getGuestVisitList(String timeStage, String stage, String projectId, String likeName,int pageNum, int pageSize, ResponseListener<TransactionBean> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getTransactionList(timeStage,stage,projectId,likeName,pageNum,pageSize)).subscribe(listener);
    }
}
