/*
 * Lists the orders of one project that are waiting for commission settlement, filtered by an order
 * type picked from a popup, and lets the user select orders and submit them for settlement. A
 * pull-to-refresh calls getData(1) and a load-more calls getData(2). Both go to
 * getWaitSettleOrderList with the shared responseListener, which replaces the list for type 1 and
 * appends pages for type 2. Editing a row's upstream price opens editViewDialog, whose confirmed
 * amount is sent by modifyUpCommission and followed by a refresh. The one-key-apply button sends
 * the selected rows to AddSettlementOrderActivity, and a RESULT_OK reply clears the selection and
 * reloads page 1.
 */
package com.briratro.receivelibrary.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.SettlementApplyListBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.customviews.dialog.EditViewDialog;
import com.briratro.baselibrary.data.ReceiveClientData;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.activities.AddSettlementOrderActivity;
import com.briratro.receivelibrary.adapter.SettlementApplyAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementApplyFragment extends BaseListFragment {

    private ConstraintLayout layout_order_type;
    private TextView txt_order_type;
    private ImageView order_type_arrow;

    private CommonPopupWindow popWindow;
    /**
     * The defaults match the first entry that initPopWindow adds, so the label and the request
     * agree before the user picks anything.
     */
    private String orderType = "认购单";
    private String orderTypeId = "recordCode011";
    /**
     * Filled by initPopWindow; each call appends both order types again.
     */
    private List<SingleDropBean> dropBeans = new ArrayList<>();

    private TextView client_count;
    private TextView txt_one_key_apply;

    /**
     * Stays null until updateData sets it, so any request made before then sends a null project
     * id.
     */
    private String projectId;
    private String projectName;

    private ReceiveClientData receiveClientData;

    private RecyclerResponseListener<SettlementApplyListBean> responseListener;

    private SettlementApplyAdapter adapter;

    private EditViewDialog editViewDialog;

    /**
     * Matched in onActivityResult to tell the apply screen's reply apart from other results.
     */
    private int APPLY_REQUEST_CODE = 100;//申请结佣的请求码

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_settlement_apply;
    }

    @Override
    protected void bindViews(View view) {
        layout_order_type = view.findViewById(R.id.layout_order_type);
        txt_order_type = view.findViewById(R.id.txt_order_type);
        order_type_arrow = view.findViewById(R.id.order_type_arrow);
        recycler_view = view.findViewById(R.id.recyclerview);
        refresh_layout = view.findViewById(R.id.refreshLayout);
        client_count = view.findViewById(R.id.client_count);
        txt_one_key_apply = view.findViewById(R.id.txt_one_key_apply);

        // The popup is built lazily here in case initArguments has not created it yet.
        layout_order_type.setOnClickListener(view1 -> {
            if (popWindow == null) {
                initPopWindow();
            }

            showPopWindow(txt_order_type, order_type_arrow);
        });
    }

    @Override
    protected void init() {
        txt_one_key_apply.setOnClickListener(view -> {
            
            // 获取列表中已选中的订单
            List<SettlementApplyListBean.DataBean.ListBean> modifiedDataList = adapter.getSelectedDataList();

            // A null or empty selection stops here with a toast, so the apply screen is never
            // opened without orders.
            if (modifiedDataList == null || modifiedDataList.size() == 0) {
                ToastUtils.show("请至少选择一个订单");
                return;
            }

            // The selected row beans go to the apply screen as a Gson JSON string together with
            // the project and the current order type id.
            String listJson = new Gson().toJson(modifiedDataList);

            Intent intent = new Intent(getActivity(), AddSettlementOrderActivity.class);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectName", projectName);
            intent.putExtra("orderTypeId", orderTypeId);
            intent.putExtra(AddSettlementOrderActivity.ORDER_JSON_STR, listJson);
            startActivityForResult(intent, APPLY_REQUEST_CODE);
        });

        editViewDialog = new EditViewDialog(getActivity());
        editViewDialog.setEditViewHint("请输入上游应结佣金");
        editViewDialog.setContentLabel("应结佣金：");
        // The dialog returns its entered text wrapped in JSON, which onPositive unpacks below.
        editViewDialog.setEditViewType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editViewDialog.setTitle("请输入上游应结佣金");
        editViewDialog.setOnDialogClickListener(new OnDialogClickListener<String>() {
            @Override
            public void onPositive(String content) {
                try {
                    JSONObject jsonContent = new JSONObject(content);
                    // The entered amount is read from the "content1" key and parsed as a double,
                    // so "1250.5" becomes 1250.5. Malformed JSON or a non-numeric entry is only
                    // printed, and no request is sent.
                    String etContent = jsonContent.optString("content1");
                    modifyUpCommission(editViewDialog.getOrderId(), Double.parseDouble(etContent));

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNegative(String content) {

            }
        });

        // 自动刷新
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initArguments() {
        txt_order_type.setText(orderType);
        // Creates the popup and its type choices so that the order-type label works on first tap.
        initPopWindow();
    }

    @Override
    protected void initDataSource() {
        receiveClientData = new ReceiveClientData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.addItemDecoration(new CommonDecoration(10, 12, 5, 12, 5, 10));
        adapter = new SettlementApplyAdapter();
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.edit_upstream_price) {

                SettlementApplyListBean.DataBean.ListBean modifyBean =
                        (SettlementApplyListBean.DataBean.ListBean) this.adapter.getData().get(position);

                // Prefills the dialog with the edited upstream commission when it is above zero,
                // and otherwise with the original one. For example, a modified value of 0 and an
                // original of 3000 shows 3000, while a modified value of 3500 shows 3500.
                int perfPrice = modifyBean.getUpCommissionPriceModified() <= 0
                        ? modifyBean.getUpCommissionPrice() : modifyBean.getUpCommissionPriceModified();

                // The dialog carries the order id so that onPositive knows which order to update.
                editViewDialog.setOrderId(modifyBean.getSignOrderId());
                editViewDialog.setEditViewText(String.valueOf(perfPrice));
                editViewDialog.show();
            }
        });

    }

    @Override
    protected void initResponse() {
        responseListener = new RecyclerResponseListener<SettlementApplyListBean>(getContext(),adapter) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request's subscription with the fragment through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
            }

            @Override
            public void onResponseNext(SettlementApplyListBean bean) {
                onResponseSuccess();
                // type is 1 for a refresh and 2 for a load-more, as set by initRefresh.
                if (RetrofitHelper.isReqSuccess(bean)) {
                    SettlementApplyListBean.DataBean data = bean.getData();
                    if (data != null) {
                        List<SettlementApplyListBean.DataBean.ListBean> infoList = data.getList();
                        if (type == 1) {
                            adapter.setNewData(infoList);
                        } else {
                            // A page is appended only while fewer rows are shown than the server
                            // total. With 30 rows shown and a total of 30, an extra page is
                            // dropped.
                            if (infoList != null && adapter.getData().size() < data.getTotal()) {
                                adapter.addData(infoList);
                            }
                        }
                        client_count.setText("共" + data.getTotal() + "条记录");
                    } else {
                        if (type == 1) {
                            adapter.setNewData(null);
                        } else {
                            // A load-more that returns no data block steps currentPage back by
                            // one.
                            currentPage--;
                        }
                    }
                    
                } else {
                    // A failed load-more also steps currentPage back. The server's message is
                    // shown only when it is non-empty.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (bean != null) {
                        String error = bean.getMsg();
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void getData(int type) {
        super.getData(type);

        // Requests pages of 15 rows for the current order type and project, leaving the four
        // string filters empty.
        receiveClientData.getWaitSettleOrderList(orderTypeId, projectId, currentPage, 15, "", "", "", "", responseListener);
    }

    // 修改上游应结佣金
    private void modifyUpCommission(String orderId, double amount) {
        showLoadingDialog();

        receiveClientData.modifyUpCommission(orderId, amount, new ResponseListener<BaseBean>() {
            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                ToastUtils.show("修改失败，" + e.getMessage());
            }

            @Override
            public void onResponseNext(BaseBean bean) {
                hideLoadingDialog();
                if (RetrofitHelper.isReqSuccess(bean)) {
                    ToastUtils.show("修改成功。");
                    // After a successful edit, the list is reloaded so the row shows the new
                    // commission.
                    refresh_layout.autoRefresh();
                } else {
                    if (bean != null) {
                        ToastUtils.show("修改失败，" + bean.getMsg());
                    } else {
                        ToastUtils.show("修改失败。");
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshLoadMore() {
        // The null check covers calls made before bindViews has found the refresh layout.
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    public void updateData(String projectId,String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        // Records whether a request was already running when the project changed, then starts a
        // refresh for the new project.
        isRefreshPending = isRequesting;
        refresh_layout.autoRefresh();
    }


    private void initPopWindow() {
        dropBeans.add(new SingleDropBean("认购单","recordCode011"));
        dropBeans.add(new SingleDropBean("签约单","recordCode012"));

        // The selection listener is attached only when the popup is first created. Picking a type
        // updates the label and the type id and then reloads the list.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(getActivity());
            popWindow.setListener(((position, DropText, DropTextId, type) -> {
                orderType = DropText;
                orderTypeId = DropTextId;
                txt_order_type.setText(orderType);
                refresh_layout.autoRefresh();
            }));
        }
        popWindow.setDropBeans(dropBeans);
    }

    /**
     * 显示popWindow
     *
     * @param anchor      popWindow锚点
     * @param anchorArrow 锚点的箭头
     */
    private void showPopWindow(View anchor, View anchorArrow) {
        // The popup does not open while a request is running, so the order type cannot change
        // mid-load.
        if (isRequesting) return;
        popWindow.updateView(anchor, anchorArrow);
        popWindow.show(0, DensityUtils.dp2px(40));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to the apply request clears the selection and reloads page 1. A
        // cancelled apply keeps the current selection.
        if (resultCode == Activity.RESULT_OK && requestCode == APPLY_REQUEST_CODE) {
            // 申请完成，清空已选中数据
            adapter.clearSelectedDataList();
            getData(1);
        }

    }

}
