package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MyClientBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.bean.ReportAllBean;
import com.briratro.baselibrary.bean.ReportResultBean;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class MyClientData {

    /**
     * Nine Strings are passed in declaration order; provinceId and cityId are Strings, not ints.
     */
    public void addNewClient(String name, String phone, String houseType, String budget, String houseInfo, String houseInfoId,
                             String other, String provinceId, String cityId, ResponseListener<BaseBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().addNewClient(name, phone, houseType, budget, houseInfo,
                        houseInfoId, other, provinceId, cityId))
                .subscribe(responseListener);
    }

    /**
     * The leading houseInfoId and houseInfoId1 are separate arguments and both are forwarded. With
     * eleven Strings, a reordering compiles silently, so this order must match editClient.
     */
    public void editClient(String houseInfoId, String name, String phone, String houseType, String budget, String houseInfo,
                            String houseInfoId1, String other, String provinceId, String cityId,String oldPhone, ResponseListener<BaseBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().editClient(houseInfoId, name, phone, houseType, budget, houseInfo,
                        houseInfoId1, other, provinceId, cityId,oldPhone))
                .subscribe(responseListener);
    }

    /**
     * The int, int, String order here must match getMyClientList.
     */
    public void getMyClientList(int temp, int temp2, String temp3, ResponseListener<MyClientBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMyClientList(temp, temp2, temp3))
                .subscribe(responseListener);
    }

    public void getMyClientDetail(String temp, ResponseListener<MyClientDetailBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMyClientDetail(temp))
                .subscribe(responseListener);

    }

    public void delectMyClient(String temp, ResponseListener<BaseBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().delectMyClient(temp))
                .subscribe(responseListener);
    }

    public void reportAll(String temp, ResponseListener<ReportAllBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().reportAll(temp))
                .subscribe(responseListener);

    }

    /**
     * The String, int, int, String order must match reportBatch; swapping the two ints compiles
     * unnoticed.
     */
    public void reportBatch(String temp, int temp2, int temp3, String temp4, ResponseListener<ReportResultBean> responseListener) {
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().reportBatch(temp, temp2, temp3, temp4))
                .subscribe(responseListener);
    }

}
