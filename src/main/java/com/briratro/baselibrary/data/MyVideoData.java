package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MyVideoBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MyVideoData {

    /**
     * The two ints are forwarded to myVideo in this order.
     */
    public void getVideo(int temp,int temp2,ResponseListener<MyVideoBean> responseListener){
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().myVideo(temp, temp2))
         .subscribe(responseListener);
    }

    /**
     * Takes one String, passed through unchanged; updateVideoCount does the same.
     */
    public void delVideo(String temp,ResponseListener<BaseBean> responseListener){
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().delVideo(temp))
        .subscribe(responseListener);
    }

    public void updateVideoCount(String temp,ResponseListener<BaseBean> responseListener){
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().updateVideoCount(temp))
         .subscribe(responseListener);
    }
}
