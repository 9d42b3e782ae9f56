/*
 * Pages through the clients to report and runs the single-record actions on them: receive, refuse,
 * confirm arrival, confirm arrival immediately, refuse arrival and phone check. The list loading
 * follows the same rules as the receive-record list: type 1 replaces the list, other types append,
 * and rollbacks go through setCurrentPageReduce before onGetClientSuccess. Each action shows a
 * generic retry toast on a transport error. On a successful response it calls the view back with
 * the same ids it was given, so the view can update those rows. An unsuccessful response shows the
 * server message, and a null response does nothing.
 */
package com.briratro.receivelibrary.presenter;

import android.text.TextUtils;

import com.briratro.baselibrary.base.BasePresenter;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.CustomVerificationBean;
import com.briratro.baselibrary.bean.ReceiveClientListBean;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.contract.ReportApplyContract;

import java.util.List;

public class ReportApplyPresenter extends BasePresenter<ReportApplyContract.View> implements ReportApplyContract.Presenter {

    private ReceiveClientData receiveClientData;

    public ReportApplyPresenter(ReportApplyContract.View view) {
        super(view);
        receiveClientData = new ReceiveClientData();
    }

    @Override
    public void getReceiveClientList(int page, int pageSize, final int type, String projectId, String pageType, String keyword, boolean isNeedLoading) {
        // Unlike the receive-record list, this listener is built without the presenter; the paging
        // rules in the callbacks are otherwise the same.
        receiveClientData.receiveClientList(page, pageSize, projectId,pageType,keyword, new RecyclerResponseListener<ReceiveClientListBean>(view.getActivityContext(),view.getAdapter(),view,isNeedLoading) {
            @Override
            public void onResponseError(Throwable e) {
                view.onGetClientErr(e);
            }

            @Override
            public void onResponseNext(ReceiveClientListBean bean) {
                List<ReceiveClientListBean.DataBean.ListBean> recordList = null;
                if (RetrofitHelper.isReqSuccess(bean)) {
                    ReceiveClientListBean.DataBean data = bean.getData();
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
                            // A load-more with no data block asks the view to undo its page step
                            // so the same page is asked for next time.
                            view.setCurrentPageReduce();
                        }
                    }
                } else {
                    // Only a load-more rolls back; a failed refresh leaves the current rows and
                    // page reset as the view set them.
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

    @Override
    public void receiveClient(int customRecordId, String customRecordIdMul) {
        // Both the single id and the multi-id string are echoed to receiveClientSuccess, so the
        // view can find the affected rows whichever one was used.
        receiveClientData.receiveClient(customRecordId,customRecordIdMul, new ResponseListener<BaseBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        ToastUtils.show("操作成功");
                        view.receiveClientSuccess(bean,customRecordId,customRecordIdMul);
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void refusedClient(int customRecordId, String customRecordIdMul) {
        // Same flow as receiveClient, but the server call is refusedClient and success goes to
        // refusedClientSuccess.
        receiveClientData.refusedClient(customRecordId,customRecordIdMul, new ResponseListener<BaseBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        ToastUtils.show("操作成功");
                        view.refusedClientSuccess(bean,customRecordId,customRecordIdMul);
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void confirmArriveImmediately(int customRecordId,String customRecordIdMul, String receptionSalesman, String customMobileNew) {

        // Differs from confirmArrive only in the ReceiveClientData call; both report success
        // through confirmArriveSuccess with the same toast.
        receiveClientData.confirmArriveImmediately(customRecordId,customRecordIdMul, receptionSalesman,customMobileNew, new ResponseListener<BaseBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        ToastUtils.show("确认到访成功");
                        view.confirmArriveSuccess(bean,customRecordId,customRecordIdMul);
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void confirmArrive(int customRecordId, String customRecordIdMul, String receptionSalesman, String customMobileNew) {
        receiveClientData.confirmArrive(customRecordId, customRecordIdMul,receptionSalesman,customMobileNew, new ResponseListener<BaseBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        ToastUtils.show("确认到访成功");
                        view.confirmArriveSuccess(bean,customRecordId,customRecordIdMul);
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void refusedArrive(int customRecordId, String customRecordIdMul) {
        // Success goes to refusedArriveSuccess; on failure the view gets no callback and only a
        // toast is shown.
        receiveClientData.refusedArrive(customRecordId,customRecordIdMul, new ResponseListener<BaseBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        ToastUtils.show("操作成功");
                        view.refusedArriveSuccess(bean,customRecordId,customRecordIdMul);
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void checkClientPhone(int customRecordId, String phone) {
        receiveClientData.checkClientPhone(customRecordId,phone, new ResponseListener<CustomVerificationBean>(view,true) {
            @Override
            public void onResponseError(Throwable e) {
                ToastUtils.show("操作失败，请稍后重试！");
            }

            @Override
            public void onResponseNext(CustomVerificationBean bean) {
                if(bean!=null){
                    if(RetrofitHelper.isReqSuccess(bean)){
                        // A successful request isn't enough: only state 1 calls
                        // checkClientPhoneSuccess. Any other state shows the failure toast, and
                        // the view is not told.
                        if(1==bean.getState()){//1:手机号一致
                            ToastUtils.show("验证成功");
                            view.checkClientPhoneSuccess(bean,customRecordId);
                        }else{
                            ToastUtils.show("验证失败，请输入正确手机号");
                        }
                    }else{
                        ToastUtils.show(bean.getMsg());
                    }
                }
            }
        });
    }
}
