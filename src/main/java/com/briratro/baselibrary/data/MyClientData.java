/*
 * Creates, edits, lists, deletes and reports customer records through the backend. Each method
 * wraps one RetrofitHelper.getAppManger() call with RetrofitHelper.getInstance().observe(...) and
 * subscribes the caller's ResponseListener, the only path results take back. Most arguments are
 * Strings forwarded positionally, so the main rule is to keep argument order in step with the API
 * methods. No state is kept between calls.
 */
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
     * Nine Strings are passed in declaration order.
     */
    public void addNewClient(String customName, String customMobilephone, String customSex, String customBudget, String modelType, String projectType,
                             String modelArea, String customImportant, String note, ResponseListener<BaseBean> responseListener) {
        // Here customImportant comes after modelArea, while editClient places it after
        // customSource, so the two methods cannot share one argument order.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().addNewClient(customName, customMobilephone, customSex, customBudget, modelType,
                        projectType, modelArea, customImportant, note))
                .subscribe(responseListener);
    }

    /**
     * With eleven Strings, a reordering compiles silently, so this order must match editClient.
     */
    public void editClient(String customId, String customName, String customMobilephone, String customSex, String customSource, String customImportant,
                            String customBudget, String modelType, String projectType, String modelArea,String note, ResponseListener<BaseBean> responseListener) {
        // Compared with addNewClient, this adds customId first and customSource, and moves
        // customImportant ahead of customBudget.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().editClient(customId, customName, customMobilephone, customSex, customSource, customImportant,
                        customBudget, modelType, projectType, modelArea,note))
                .subscribe(responseListener);
    }

    public void getMyClientList(int pageNo, int pageSize, String qryName, ResponseListener<MyClientBean> responseListener) {
        // pageNo, pageSize and qryName go out in that order; qryName is passed through without
        // trimming.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMyClientList(pageNo, pageSize, qryName))
                .subscribe(responseListener);
    }

    public void getMyClientDetail(String customId, ResponseListener<MyClientDetailBean> responseListener) {
        // Only customId is sent; the details come back as MyClientDetailBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().getMyClientDetail(customId))
                .subscribe(responseListener);

    }

    public void delectMyClient(String customId, ResponseListener<BaseBean> responseListener) {
        // The method name matches its API call, delectMyClient; only customId is sent.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().delectMyClient(customId))
                .subscribe(responseListener);
    }

    public void reportAll(String projectId, ResponseListener<ReportAllBean> responseListener) {
        // Only projectId is sent, with no customer list attached.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().reportAll(projectId))
                .subscribe(responseListener);

    }

    public void reportBatch(String projectId, int startNum, int endNum, String customMobilephone, ResponseListener<ReportResultBean> responseListener) {
        // startNum and endNum are forwarded as given, with no check that startNum is not larger
        // than endNum; the outcome comes back as ReportResultBean.
        RetrofitHelper.getInstance()
                .observe(RetrofitHelper.getAppManger().reportBatch(projectId, startNum, endNum, customMobilephone))
                .subscribe(responseListener);
    }

}
