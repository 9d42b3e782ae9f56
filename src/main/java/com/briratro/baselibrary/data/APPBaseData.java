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
    public void getAppbase(String appkey, String version,int platform,ResponseListener<AppBaseBean> listener) {
        // The listener is subscribed to the update-check request and gets its AppBaseBean; appkey,
        // version and platform go out unchanged.
        RetrofitHelper
                .getInstance()
                .observe(RetrofitHelper.getAppManger().getAppbase(appkey, version, platform))
                .subscribe(listener);
    }
}
