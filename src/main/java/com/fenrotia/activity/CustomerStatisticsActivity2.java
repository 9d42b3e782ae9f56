/*
 * Shows a paged customer list with pull-to-refresh and load-more, plus title-bar buttons for the
 * mine screen and a workbench dialog. initData makes the first request with isDialog set, and
 * later refreshes and load-mores pass false. All of these requests share the page counter, which
 * refresh resets to 1, load-more advances, and a failed load-more rolls back. Results from page 1
 * replace the list, and later pages append to it.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.FitmentLinkageCustomerListAdapter;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.model.FitmentLinkageCustomerModel;
import com.briratro.baselibrary.adapter.decorations.CommonDecoration;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseAppCompatActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CustomerStatisticsActivity2 extends BaseAppCompatActivity {

    @BindView(R2.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;

    FitmentLinkageCustomerListAdapter adapter;
    /**
     * One-based page index sent as pageIndex. Page 1 replaces the list and higher pages append to
     * it.
     */
    int page = 1;
    WorkbenchViewDialog workbenchViewDialog;

    @Override
    public void initView() {
        txtTitle.setText("客户");

        workbenchViewDialog = new WorkbenchViewDialog(activity);

        initXRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new CommonDecoration(0,5,5,5,5,0));
    }

    @Override
    public void initData() {
        adapter = new FitmentLinkageCustomerListAdapter(activity);
        recyclerView.setAdapter(adapter);
        page = 1;
        getData(true);
    }

    @Override
    public void initListener(){
        imgUserCenter.setOnClickListener(view -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        txtRight.setOnClickListener(view -> {
            // The dialog is shown only when it is not already showing, so repeated taps don't
            // reopen it.
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_customer_statistics2;
    }

    /**
     * Sends pageIndex and a pageSize of 20 as query parameters and parses a successful body as a
     * list of customers. With isDialog true the result always replaces the list and no indicator
     * is finished. With false the page number decides whether refreshComplete or loadMoreComplete
     * ends the gesture.
     */
    protected void getData(final boolean isDialog) {
        MyOkHttpGetUtil<String> myOkHttpGetUtil = new MyOkHttpGetUtil<String>(activity, NetConstant.GET_REPORT_CUSTOMER_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int statusCode, String response) {
                super.responseSucceed(statusCode, response);
                List<FitmentLinkageCustomerModel> listData = JSONArray.parseArray(response, FitmentLinkageCustomerModel.class);

                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(listData);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(listData);
                        recyclerView.loadMoreComplete();
                    }
                }else{
                    adapter.setData(listData);
                }
            }

            @Override
            public void responseFail(int statusCode, String message) {
                super.responseFail(statusCode, message);
                ToastUtil.longToast(activity, message);
                // Only a refresh or load-more has an indicator to close; the first request from
                // initData has none.
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                        // Rolled back so the next load-more asks for the same page again. For
                        // example, page 3 fails and page returns to 2.
                        page--;
                    }
                }
            }
        });
        myOkHttpGetUtil.addParams("pageIndex",""+page);
        myOkHttpGetUtil.addParams("pageSize","20");
        myOkHttpGetUtil.executeDefaultRequest(String.class);
    }

    @Override
    public Activity getContext() {
        return this;
    }

}
