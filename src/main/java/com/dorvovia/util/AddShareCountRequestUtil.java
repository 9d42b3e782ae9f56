/*
 * Sends one share-count record to the server for each execute call. execute builds a JSON body
 * from the given ids and type and posts it through MyOkHttpUtil; success is ignored and failure is
 * only logged. The first getInstance call creates the single instance, which keeps the application
 * context.
 */
package com.dorvovia.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpUtil;

/**
 * 类描述：统计分享量网络请求
 */

public class AddShareCountRequestUtil {

    public static AddShareCountRequestUtil mInstance;

    private Context context;

    private AddShareCountRequestUtil(Context context) {
        // Keeping the application context rather than the caller's means the static instance never
        // holds an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static AddShareCountRequestUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AddShareCountRequestUtil(context);
        }
        return mInstance;
    }

    public void execute(String businessId, String posterTempId, int type) {
        MyOkHttpUtil netConnect = new MyOkHttpUtil<>(context, NetConstant.ADD_SHARE_RECORD, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int code, String data) {

            }

            @Override
            public void responseFail(int code, String errorMsg) {
                LogUtil.debug("统计失败, " + errorMsg);
            }
        });
        JSONObject object = new JSONObject();
        // Null or empty ids are left out of the body, while type is always sent.
        if (!TextUtils.isEmpty(businessId)) {
            object.put("businessId", businessId);
        }
        if (!TextUtils.isEmpty(posterTempId)) {
            object.put("posterTempId", posterTempId);
        }
        object.put("type", type);
        netConnect.setJsonParams(object);
        netConnect.executeDefaultRequest(String.class);
    }

}
