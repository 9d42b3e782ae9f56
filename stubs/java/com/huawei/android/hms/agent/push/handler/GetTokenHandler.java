// Stand-in for Huawei HMS Push (HMSAgent), a push service that can't be had here: only the members this app calls; it connects to nothing.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rtnCode);
}
