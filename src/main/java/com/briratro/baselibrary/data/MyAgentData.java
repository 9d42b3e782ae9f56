/*
 * Requests, deletes and modifies agent records through the backend. Each method wraps one
 * RetrofitHelper.getAppManger() call with RetrofitHelper.getInstance().observe(...) and subscribes
 * the caller's ResponseListener. getMyAgentList picks its endpoint from the role held in
 * UserHelper at call time.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MyAgent;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MyAgentData {
    public void getMyAgentList(String likeName, String activation, String independentBrokerLabels, String source, int pageNo, int pageSize, final ResponseListener<MyAgent> responseListener) {
        // The role is read on each call, so the endpoint follows the current user.
        int roleType = UserHelper.getInstance().getRoleType();
        // Agent-manager and agent roles use getMyAgentList, the free-agent role uses
        // getMyAgentListYy with the same six arguments, and any other role matches neither branch,
        // so no request is sent and responseListener never hears back.
        if (roleType == UserHelper.ROLE_TYPE_AGENT_MANAGER || roleType == UserHelper.ROLE_TYPE_AGENT) {
            RetrofitHelper.getInstance()
                    .observe(RetrofitHelper.getAppManger().getMyAgentList(likeName, activation, independentBrokerLabels, source, pageNo, pageSize))
                    .subscribe(responseListener);
        }else if(roleType==UserHelper.ROLE_TYPE_FREE_AGENT){
            RetrofitHelper.getInstance()
                    .observe(RetrofitHelper.getAppManger().getMyAgentListYy(likeName, activation, independentBrokerLabels, source, pageNo, pageSize))
                    .subscribe(responseListener);
        }
    }

    public void deleteAgent(ResponseListener<BaseBean> responseListener) {
        // No id or other argument is sent; the request is fixed, and the result is a plain
        // BaseBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().deleteAgent())
                .subscribe(responseListener);
    }

    public void modifyAgent(ResponseListener<BaseBean> responseListener) {
        // Like deleteAgent, this sends no caller data.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().modifyAgent())
                .subscribe(responseListener);

    }
}
