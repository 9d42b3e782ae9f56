package com.briratro.baselibrary.share;

import com.briratro.baselibrary.bean.ShareInfo;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.Observable;

/**
 * 获取分享数据
 */
public class ShareData {

    public void getShareInfo(String shareType, int type, final String shareCode, ResponseListener<ShareInfo> listener) {
        getShareInfo(shareType, type, shareCode, 0, listener);
    }


    /**
     * Subscribes at once; the listener receives both the Disposable and the result. The overload
     * without a platform passes 0.
     */
    public void getShareInfo(String shareType, int type, final String shareCode, int plantForm, ResponseListener<ShareInfo> listener) {
        Observable<ShareInfo> shareInfoObservable = RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().getShareInfo(shareType,
                type, shareCode, plantForm));

        shareInfoObservable.subscribe(listener);
    }
}
