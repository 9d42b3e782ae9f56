package com.briratro.baselibrary.data;

import com.briratro.baselibrary.bean.OrderDetailDJ;
import com.briratro.baselibrary.bean.OrderDetailQY;
import com.briratro.baselibrary.bean.OrderDetailRC;
import com.briratro.baselibrary.bean.OrderDetailRG;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;

/**
 * Each getter maps its suffix to one endpoint: DJ to findDepositInfo, RC to findRecognitionInfo,
 * RG to findSubscribeInfo and QY to findSignContractInfo.
 */
public class OrderDetailData {
    public void getOrderDetailDJ(String id, String type, ResponseListener<OrderDetailDJ> responseListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findDepositInfo(id, type))
                .subscribe(responseListener);
    }

    public void getOrderDetailRC(String id, String type, ResponseListener<OrderDetailRC> responseListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findRecognitionInfo(id, type))
                .subscribe(responseListener);
    }

    /**
     * RG and QY take an orderTrackId while DJ and RC take an id; passing the wrong one still
     * compiles because both are Strings.
     */
    public void getOrderDetailRG(String orderTrackId, String type, ResponseListener<OrderDetailRG> responseListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findSubscribeInfo(orderTrackId, type))
                .subscribe(responseListener);
    }

    public void getOrderDetailQY(String orderTrackId, String type, ResponseListener<OrderDetailQY> responseListener) {
        RetrofitHelper.getInstance().observe(RetrofitHelper.getAppManger().findSignContractInfo(orderTrackId, type))
                .subscribe(responseListener);
    }
}
