/*
 * Fetches share information for a content item, hands successful responses to a caller-supplied
 * listener and shows a toast otherwise. Each get call starts a request through ShareData. The
 * response listener adds its Disposable to compositeDisposable as soon as it subscribes, and
 * onDestroy disposes all of them at once so pending replies are no longer delivered. The
 * constructor passes this object and the context to LifeCycleRequest to receive those lifecycle
 * callbacks.
 */
package com.briratro.baselibrary.share;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.manager.LifecycleListener;
import com.briratro.baselibrary.bean.ShareInfo;
import com.briratro.baselibrary.lifecycle.LifeCycleRequest;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GetShareInfo implements LifecycleListener {

    private GetShareInfoListener listener;
    private ShareData shareData;
    private CompositeDisposable compositeDisposable;

    public interface GetShareInfoListener {
        void getSueecss(ShareInfo shareInfo);
    }

    public GetShareInfo(Context mContext, GetShareInfoListener listener) {
        this.listener = listener;
        shareData = new ShareData();
        compositeDisposable = new CompositeDisposable();
        new LifeCycleRequest(this).bindFragment(mContext);
    }

    /**
     * Without a video type, 0 is sent.
     */
    public void get(String typeId, int type, String projectId) {
        get(typeId, type, projectId, 0);
    }

    public void get(String typeId, int type, String projectId, int videoType) {

        shareData.getShareInfo(typeId, type, projectId, videoType, new ResponseListener<ShareInfo>(null, true) {
            @Override
            public void onResponseNext(ShareInfo shareInfo) {
                // A response that fails isReqSuccess never reaches the listener. Its message is
                // toasted only when it is non-empty, so a failure with no message shows nothing.
                if (RetrofitHelper.isReqSuccess(shareInfo)) {
                    listener.getSueecss(shareInfo);
                } else {
                    String msg = shareInfo.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Request errors show a fixed toast and likewise never call the listener.
                ToastUtils.show("获取分享信息失败");
            }
        });
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The null check means a second onDestroy call does nothing, since the first one sets
        // compositeDisposable to null.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
