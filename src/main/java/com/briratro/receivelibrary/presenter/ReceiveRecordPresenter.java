/*
 * Loads one page of receive records through ReceiveClientData and hands the result to the view. A
 * type of 1 replaces the list; any other type appends. A refresh with no data clears the list with
 * a total of 0; a load-more with no data or an unsuccessful response makes the view step its page
 * back. The server message is shown as a toast when there is one. onGetClientSuccess is called
 * after every response, even an unsuccessful one, so the view can clear its busy state; transport
 * errors go to onGetClientErr instead.
 */
package com.briratro.receivelibrary.presenter;

import android.text.TextUtils;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.ReceiveRecordListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.contract.ReceiveRecordContract;

import java.util.List;

public class ReceiveRecordPresenter extends BasePresenter<ReceiveRecordContract.View> implements ReceiveRecordContract.Presenter {

    private ReceiveClientData receiveClientData;

    public ReceiveRecordPresenter(ReceiveRecordContract.View view) {
        super(view);
        receiveClientData = new ReceiveClientData();
    }

    @Override
    public void getReceiveRecordList(int page, int pageSize, final int type,String projectId, String customType, String keyword, boolean isNeedLoading) {
        // The adapter and view are passed to the shared listener along with the loading flag; the
        // page logic below runs only for responses that arrive.
        receiveClientData.receiveRecordList(page, pageSize, projectId,customType,keyword, new RecyclerResponseListener<ReceiveRecordListBean>(view.getActivityContext(),view.getAdapter(),view,this,isNeedLoading) {
            @Override
            public void onResponseError(Throwable e) {
                view.onGetClientErr(e);
            }

            @Override
            public void onResponseNext(ReceiveRecordListBean bean) {
                List<ReceiveRecordListBean.DataBean.ListBean> recordList = null;
                if (RetrofitHelper.isReqSuccess(bean)) {
                    ReceiveRecordListBean.DataBean data = bean.getData();
                    if(data!=null){
                        recordList = data.getList();
                        if (type == 1) {
                        view.adapterSetNewData(recordList,data.getTotal());

                        } else {
                            view.adapterAddData(recordList,data.getTotal());
                        }
                    }else {
                        if (type == 1) {
                            view.adapterSetNewData(null,0);

                        }else {
                            view.setCurrentPageReduce();
                        }
                    }
                } else {
                    // Only a load-more rolls back here; a failed refresh keeps the rows already
                    // shown.
                    if (type == 2) {
                        view.setCurrentPageReduce();
                    }
                    if(bean!=null){
                        String msg = bean.getMsg();
                        if(!TextUtils.isEmpty(msg)){
                            ToastUtils.show(msg);
                        }
                    }
                }
                view.onGetClientSuccess(bean);
            }
        });

    }
}
