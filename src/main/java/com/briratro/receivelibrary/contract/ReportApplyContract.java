package com.briratro.receivelibrary.contract;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.receivelibrary.adapter.ReceiveClientAdapter;

import java.util.List;

/**
 * Contract for the client list screen together with the per-record actions: receive, confirm or
 * refuse arrival, phone check and refusing a client.
 */
public interface ReportApplyContract {

    interface View extends BaseView {
        Context getActivityContext();
        ReceiveClientAdapter getAdapter();
        void onGetClientErr(Throwable e);
        void onGetClientSuccess(ReceiveClientListBean bean);
        void adapterSetNewData(List<ReceiveClientListBean.DataBean.ListBean> list, int total);

        void adapterAddData(List<ReceiveClientListBean.DataBean.ListBean> list, int total);

        void setCurrentPageReduce();
        /**
         * Success callbacks receive the record id, and mostly the multi-id string, next to the
         * response, so the view can tell which row a result belongs to.
         */
        void receiveClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul);
        void confirmArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul);

        void refusedArriveSuccess(BaseBean bean, int customRecordId, String customRecordIdMul);

        void checkClientPhoneSuccess(BaseBean bean, int customRecordId);

        void refusedClientSuccess(BaseBean bean, int customRecordId, String customRecordIdMul);
    }

    /**
     * The list request takes the same parameters as the other list contracts. Each action passes a
     * record id plus the other values it needs.
     */
    interface Presenter {
        void getReceiveClientList(int page, int pageSize, int type, String projectId, String pageType, String keyword, boolean showLoading);

        void receiveClient(int customRecordId, String customRecordIdMul);

        void confirmArrive(int customRecordId, String customRecordIdMul, String receptionSalesman, String customMobileNew);

        void confirmArriveImmediately(int customRecordId, String customRecordIdMul, String receptionSalesman, String customMobileNew);

        void refusedArrive(int customRecordId, String customRecordIdMul);

        void checkClientPhone(int customRecordId, String mobilePhone);

        void refusedClient(int customRecordId, String customRecordIdMul);
    }
}
