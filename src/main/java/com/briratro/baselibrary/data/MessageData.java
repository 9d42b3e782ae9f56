package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MessageBean;
import com.briratro.baselibrary.bean.MessageDetailBean;
import com.briratro.baselibrary.bean.SystemMessage;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MessageData {

    public void getLatelyMessage(ResponseListener<MessageBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getLatelyMessage())
                .subscribe(responseListener);

    }

    /**
     * temp and temp2 are forwarded to getSystemMessage in this order.
     */
    public void getSystemMessage(int temp, int temp2, ResponseListener<SystemMessage> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getSystemMessage(temp, temp2))
                .subscribe(responseListener);

    }

    /**
     * accessCde and currentPage are both ints; swapping them compiles but asks for the wrong data.
     */
    public void getMessageDetail(int accessCde, int currentPage, ResponseListener<MessageDetailBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMessageDetail(accessCde, currentPage))
                .subscribe(responseListener);

    }

    /**
     * The single int is passed through unchanged to clearMessage.
     */
    public void clearMessage(int temp, ResponseListener<BaseBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().clearMessage(temp))
                .subscribe(responseListener);
    }
}
