/*
 * Lists, deletes and counts the user's videos through the backend. Each method wraps one
 * RetrofitHelper.getAppManger() call with RetrofitHelper.getInstance().observe(...) and subscribes
 * the caller's ResponseListener, so results arrive only through that listener.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MyVideoBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MyVideoData {

    public void getVideo(int pageNo,int pageSize,ResponseListener<MyVideoBean> responseListener){
        // The public name differs from the API call, myVideo; pageNo and pageSize keep their
        // order.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().myVideo(pageNo, pageSize))
         .subscribe(responseListener);
    }

    public void delVideo(String videoId,ResponseListener<BaseBean> responseListener){
        // Only videoId is sent; the result is a plain BaseBean.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().delVideo(videoId))
        .subscribe(responseListener);
    }

    public void updateVideoCount(String videoId,ResponseListener<BaseBean> responseListener){
        // Each call sends one request for videoId; this method does not limit repeats.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().updateVideoCount(videoId))
         .subscribe(responseListener);
    }
}
