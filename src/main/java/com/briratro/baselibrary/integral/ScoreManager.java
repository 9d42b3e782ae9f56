/*
 * Sends a points task to the server through RetrofitHelper and lets an optional caller listener
 * follow the request. Both uploadIntegral forms end in the four-argument one, which subscribes an
 * inner ResponseListener; each of its lifecycle callbacks runs the base class behaviour first and
 * then forwards to the caller's listener when one was given.
 */
package com.briratro.baselibrary.integral;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.Disposable;

public class ScoreManager {
    /**
     * Created eagerly when the class loads, so getInstance returns the same object without
     * locking.
     */
    private static ScoreManager instance = new ScoreManager();

    public static ScoreManager getInstance() {
        return instance;
    }

    /**
     * 积分上传
     *
     * @param taskCode
     * @param onlineTime
     */
    public void uploadIntegral(String taskCode, String onlineTime, String projectId) {
        // Arguments are passed on in order as the four-argument form's taskCode, onlineTime and
        // projectId, with no listener.
        uploadIntegral(taskCode, onlineTime, projectId, null);
    }

    /**
     * 积分上传
     *
     * @param taskCode
     * @param onlineTime
     * @param projectId
     */
    public void uploadIntegral(String taskCode, String onlineTime, String projectId, ResponseListener<BaseBean> listener) {

        // The request is subscribed at once; with a null listener nothing outside sees its
        // outcome.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().uploadIntegral(taskCode, onlineTime, projectId)).subscribe(new ResponseListener<BaseBean>() {

            // The response hooks stay empty; callers get the raw onNext and onError forwarded
            // below instead.
            @Override
            public void onResponseNext(BaseBean body) {


            }

            @Override
            public void onResponseError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (listener != null) {
                    listener.onSubscribe(d);
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(BaseBean bodyBaseBean) {
                super.onNext(bodyBaseBean);
                if (listener != null) {
                    listener.onNext(bodyBaseBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }
}
