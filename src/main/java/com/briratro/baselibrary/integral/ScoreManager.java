package com.briratro.baselibrary.integral;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

import io.reactivex.disposables.Disposable;

public class ScoreManager {
    private static ScoreManager instance = new ScoreManager();

    /**
     * An eager singleton created at class load; every call returns the same instance.
     */
    public static ScoreManager getInstance() {
        return instance;
    }

    /**
     * 积分上传
     *
     * @param type
     * @param id
     */
    public void uploadIntegral(String type, String id, String newHousePhones) {
        // Arguments are passed on in order as the four-argument form's title, type and id, with no
        // listener.
        uploadIntegral(type, id, newHousePhones, null);
    }

    /**
     * 积分上传
     *
     * @param title
     * @param type
     * @param id
     */
    public void uploadIntegral(String title, String type, String id, ResponseListener<BaseBean> listener) {

        // The outcome reaches the caller only through listener. onResponseNext and onResponseError
        // do nothing, so a null listener means nobody hears of success or failure.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().uploadIntegral(title, type, id)).subscribe(new ResponseListener<BaseBean>() {

            @Override
            public void onResponseNext(BaseBean body) {


            }

            @Override
            public void onResponseError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each override calls super first, so ResponseListener's own handling runs before
                // the listener is notified. The listener may be null.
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
