package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * APP升级基础数据请求类
 */

public class APPBaseData {

    /**
     * app检查更新
     */
    public void getAppbase(String osName, String version,int appChannel,ResponseListener<AppBaseBean> listener) {
        // The listener is subscribed to the update-check request and gets its AppBaseBean; osName,
        // version and appChannel go out unchanged.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getAppbase(osName, version, appChannel))
                .subscribe(listener);
    }
}
