/*
 * Defines the view and presenter roles for a paged list of receive records. The presenter takes a
 * page, a size, filters and a loading flag. It reports back through the view's error and success
 * callbacks, the replace-or-append callbacks, and a callback that rolls the page back.
 */
package com.briratro.receivelibrary.contract;

import android.content.Context;

import com.briratro.baselibrary.base.BaseView;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.receivelibrary.adapter.ReceiveRecordAdapter;

import java.util.List;

public interface ReceiveRecordContract {

    interface View extends BaseView {
        Context getActivityContext();
        ReceiveRecordAdapter getAdapter();
        void onGetClientErr(Throwable e);
        void onGetClientSuccess(ReceiveRecordListBean bean);
        void adapterSetNewData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total);

        void adapterAddData(List<ReceiveRecordListBean.DataBean.ListBean> list, int total);

        /**
         * Lets the presenter undo a page increment when a load-more returns nothing that should be
         * appended.
         */
        void setCurrentPageReduce();
    }

    interface Presenter {
        void getReceiveRecordList(int page, int pageSize, int type, String projectId, String pageType, String keyword, boolean showLoading);
    }

}
