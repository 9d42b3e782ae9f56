package com.briratro.baselibrary.share;

import com.briratro.baselibrary.bean.ShareInfo;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * 获取分享数据
 */
public class ShareData {

    public void getShareInfo(String typeId, int type, final String projectId, ResponseListener<ShareInfo> listener) {
        getShareInfo(typeId, type, projectId, 0, listener);
    }


    /**
     * Subscribes at once; the listener receives both the Disposable and the result. The overload
     * without a video type passes 0.
     */
    public void getShareInfo(String typeId, int type, final String projectId, int videoType, ResponseListener<ShareInfo> listener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getShareInfo(typeId,
                type, projectId, videoType)).subscribe(listener);
    }
}
