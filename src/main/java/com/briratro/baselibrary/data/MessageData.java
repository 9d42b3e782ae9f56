/*
 * Fetches and clears user messages through the backend. Each method wraps one
 * RetrofitHelper.getAppManger() call with RetrofitHelper.getInstance().observe(...) and subscribes
 * the caller's ResponseListener, so results arrive only through that listener. The class keeps no
 * state, and arguments are forwarded without checks.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MessageBean;
import com.briratro.baselibrary.bean.MessageDetailBean;
import com.briratro.baselibrary.bean.SystemMessage;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MessageData {

    public void getLatelyMessage(ResponseListener<MessageBean> responseListener) {
        // No arguments are sent; the latest messages come back as MessageBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getLatelyMessage())
                .subscribe(responseListener);

    }

    /**
     * pageNo and pageSize are forwarded to getSystemMessage in this order.
     */
    public void getSystemMessage(int pageNo, int pageSize, ResponseListener<SystemMessage> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getSystemMessage(pageNo, pageSize))
                .subscribe(responseListener);

    }

    /**
     * pageNo and pageSize are both ints; swapping them compiles but asks for the wrong data.
     */
    public void getMessageDetail(int pageNo, int pageSize, ResponseListener<MessageDetailBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMessageDetail(pageNo, pageSize))
                .subscribe(responseListener);

    }

    public void clearMessage(int msgType, ResponseListener<BaseBean> responseListener) {
        // msgType is forwarded as is; this method does not check its range, so the backend alone
        // decides which values are accepted.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().clearMessage(msgType))
                .subscribe(responseListener);
    }
}
