package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.TransactionBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class TransactionData {

    public void getGuestVisitList(String orgId, String userId, String keyString, String tabType,int pageNum, int pageSize, ResponseListener<TransactionBean> listener) {
        // The method name differs from the remote getTransactionList it calls. The arguments pass
        // through in the same order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getTransactionList(orgId,userId,keyString,tabType,pageNum,pageSize)).subscribe(listener);
    }
}
