/*
 * Fetches one page of visit-customer records through ReceiveClientData and routes the result into
 * the view. A type of 1 replaces the adapter's contents, and any other type appends to them.
 * Transport errors go to onGetClientErr. Every response, whether it succeeds or fails at the
 * server, ends with onGetClientSuccess.
 */
package com.briratro.receivelibrary.presenter;

import android.text.TextUtils;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.contract.VisitCustomerContract;

import java.util.List;

/**
 * 带看客户contract实现类
 */
public class VisitCustomerPresenter extends BasePresenter<VisitCustomerContract.View> implements VisitCustomerContract.Presenter {

    private ReceiveClientData receiveClientData;

    public VisitCustomerPresenter(VisitCustomerContract.View view) {
        super(view);
        receiveClientData = new ReceiveClientData();
    }

    @Override
    public void getVisitCustomerList(int curPage, int pageSize, final int type, String projectId, String customType, String searchValue, boolean isShowPageLoad) {
        // The listener is given the adapter, the view and this presenter along with
        // isShowPageLoad, and the overrides below only handle the outcome.
        receiveClientData.receiveRecordList(curPage, pageSize, projectId, customType, searchValue, new RecyclerResponseListener<ReceiveRecordListBean>(view.getActivityContext(),
                view.getAdapter(), view, this, isShowPageLoad) {
            @Override
            public void onResponseError(Throwable throwable) {
                view.onGetClientErr(throwable);
            }

            @Override
            public void onResponseNext(ReceiveRecordListBean bean) {
                if (RetrofitHelper.isReqSuccess(bean)) {
                    ReceiveRecordListBean.DataBean data = bean.getData();
                    if (null != data) {
                        List<ReceiveRecordListBean.DataBean.ListBean> list = data.getList();
                        // Each call passes the server's total so the view can compare it with what
                        // it has already loaded.
                        if (type == 1) {
                            view.adapterSetNewData(list, data.getTotal());
                        } else {
                            view.adapterAddData(list, data.getTotal());
                        }
                    } else {
                        // When the payload has no data, a type 1 call clears the list with a total
                        // of 0. Any other type asks the view to reduce its current page.
                        if (type == 1) {
                            view.adapterSetNewData(null, 0);
                        } else {
                            view.setCurrentPageReduce();
                        }
                    }
                } else {
                    // Only type 2 reduces the page on a failed request, so other types other than
                    // 1 append on success but leave the page unchanged on failure.
                    if (type == 2) {
                        view.setCurrentPageReduce();
                    }
                    // bean itself may be null here, so it is checked before its message is shown.
                    if (null != bean) {
                        String msg = bean.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                    }
                }
                // This is reached on both success and failure, and bean may be null.
                view.onGetClientSuccess(bean);
            }
        });
    }
}
