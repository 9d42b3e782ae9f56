/*
 * Runs a one-shot AMap location request and delivers the result to the caller's listener.
 * Constructing the class starts a request at once. Each getLocation call first tears down the
 * current client with onDestroy, then builds a new client set up for a single sign-in,
 * battery-saving fix with address, mock locations allowed, a 20000 ms HTTP timeout and no cache.
 * onDestroy unregisters the listener, stops and destroys the client and clears the field, so
 * calling it again does nothing.
 */
package com.selbetix.maplibrary.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapUtil {
    private AMapLocationClient mlocationClient;
    private AMapLocationListener mLocationListener;

    public MapUtil(Context applicationContext, AMapLocationListener mLocationListener) {
        getLocation(applicationContext,mLocationListener);
    }


    /**
     * Calling onDestroy first keeps at most one client and listener alive, so a repeat call
     * restarts locating with the new listener.
     */
    public void getLocation(Context applicationContext, AMapLocationListener mLocationListener) {
        //初始化client

        onDestroy();
        mlocationClient = new AMapLocationClient(applicationContext);

        this.mLocationListener = mLocationListener;

        mlocationClient.setLocationListener(mLocationListener);

        AMapLocationClientOption option = new AMapLocationClientOption();

        // 设置定位场景为签到

        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        /**
         * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode
                .Battery_Saving);

        /**
         * 设置是否单次定位
         */
            option.setOnceLocation(true);

        /**
         * 设置是否等待设备wifi刷新
         */
        option.setOnceLocationLatest(true);
        /**
         * 设置是否返回地址信息
         */
        option.setNeedAddress(true);

        /**
         * 设置是否允许模拟位置
         */
        option.setMockEnable(true);

        /**
         * 单位是毫秒
         */
        option.setHttpTimeOut(20000);

        /**
         * 设置是否开启缓存
         */
        option.setLocationCacheEnable(false);

        //给定位客户端对象设置定位参数
        if(null != mlocationClient){
            mlocationClient.setLocationOption(option);
            //先stop再start，使新参数生效
            mlocationClient.stopLocation();
            mlocationClient.startLocation();
        }
    }

    public void onDestroy() {
        if (null != mlocationClient) {
            // The stored listener is unregistered before stopping, so the discarded client no
            // longer reports to it.
            if(null != mLocationListener) {
                mlocationClient.unRegisterLocationListener(mLocationListener);
            }
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        // Clearing the field makes later onDestroy calls skip the teardown, because they find no
        // client.
        mlocationClient = null;
        }
    }



}
