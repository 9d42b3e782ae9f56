/*
 * Fetches order detail records of four kinds through the backend, all keyed by the same
 * customRecordId and customOrderId pair. Each method wraps one RetrofitHelper.getAppManger() find
 * call with RetrofitHelper.getInstance().observe(...) and subscribes the caller's
 * ResponseListener, which receives the matching detail bean. The methods share no state and can be
 * called in any order.
 */
package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.OrderDetailDJ;
import com.briratro.baselibrary.bean.OrderDetailQY;
import com.briratro.baselibrary.bean.OrderDetailRC;
import com.briratro.baselibrary.bean.OrderDetailRG;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

public class OrderDetailData {
    public void getOrderDetailDJ(String customRecordId, String customOrderId, ResponseListener<OrderDetailDJ> responseListener) {
        // getOrderDetailDJ calls findDepositInfo; the two ids are forwarded in the same order as
        // declared.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findDepositInfo(customRecordId, customOrderId))
                .subscribe(responseListener);
    }

    public void getOrderDetailRC(String customRecordId, String customOrderId, ResponseListener<OrderDetailRC> responseListener) {
        // getOrderDetailRC calls findRecognitionInfo with the same id pair.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findRecognitionInfo(customRecordId, customOrderId))
                .subscribe(responseListener);
    }

    public void getOrderDetailRG(String customRecordId, String customOrderId, ResponseListener<OrderDetailRG> responseListener) {
        // getOrderDetailRG calls findSubscribeInfo; the method suffix and API name differ, so
        // trace by the API name.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findSubscribeInfo(customRecordId, customOrderId))
                .subscribe(responseListener);
    }

    public void getOrderDetailQY(String customRecordId, String customOrderId, ResponseListener<OrderDetailQY> responseListener) {
        // getOrderDetailQY calls findSignContractInfo; swapping the two String ids compiles but
        // queries the wrong record.
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findSignContractInfo(customRecordId, customOrderId))
                .subscribe(responseListener);
    }
}
