/*
 * Defines the view and presenter roles for a paged visit-customer list that reuses the
 * receive-record row type. The presenter takes a page, a size, filters and a loading flag, and
 * answers through the view's error, success, replace, append and page-rollback callbacks.
 */
package com.briratro.receivelibrary.contract;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.receivelibrary.adapter.VisitCustomerAdapter;

import java.util.List;

public interface VisitCustomerContract {

    interface View extends BaseView {
        Context getActivityContext();
        VisitCustomerAdapter getAdapter();
        void onGetClientErr(Throwable e);
        void onGetClientSuccess(ReceiveRecordListBean bean);
        void adapterSetNewData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total);

        void adapterAddData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total);

        /**
         * Lets the presenter step the page back when a load-more adds no rows.
         */
        void setCurrentPageReduce();
    }

    interface Presenter {
        void getVisitCustomerList(int page, int pageSize, int type, String projectId, String pageType, String keyword, boolean showLoading);
    }

}
