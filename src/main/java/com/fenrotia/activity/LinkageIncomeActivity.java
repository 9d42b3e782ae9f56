/*
 * Shows a paged income list and a total-profit figure, with header buttons that open a user-center
 * route and a workbench dialog. initData and pull-to-refresh both fetch the total and reset the
 * shared page counter to 1 before requesting the list, while load-more increments it first.
 * getData reads that counter when building the request and again in its callbacks to choose
 * between replacing rows (page 1) and appending them, so the counter must be set before each call.
 * The first load runs with a blocking dialog and replaces rows without touching the list's refresh
 * or load-more state.
 */
package com.fenrotia.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrotia.R;
import com.fenrotia.R2;
import com.fenrotia.adapter.LinkageIncomeAdapter;
import com.fenrotia.constant.NetConstant;
import com.fenrotia.model.LinkageIncomeModel;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class LinkageIncomeActivity extends BaseActivity {
    @BindView(R2.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R2.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R2.id.txt_total_price_label)
    TextView txtTotalPriceLabel;
    LinkageIncomeAdapter adapter;
    WorkbenchViewDialog workbenchViewDialog;

    /**
     * 1-based page index sent as pageIndex; shared by the loading listener and the getData
     * callbacks, and stepped back by one when a load-more request fails.
     */
    int page = 1;

    @Override
    public int getViewId() {
        return R.layout.activity_linkage_income;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void initView() {
        txtTitle.setText("收益");

        imgUserCenter.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });
        txtRight.setOnClickListener(v -> {
            // The null check covers a tap before the dialog below is created; isShowing prevents
            // showing it a second time.
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
        workbenchViewDialog = new WorkbenchViewDialog(activity);
        initXRecyclerView(recyclerView);
    }

    @Override
    public void initData() {
        adapter = new LinkageIncomeAdapter(activity);
        recyclerView.setAdapter(adapter);

        getTotalProfit();
        page = 1;
        // true selects the dialog request and the plain setData branch, because the list is not in
        // a refresh or load-more state on first load.
        getData(true);
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTotalProfit();
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the pageIndex sent is the next page;
                // responseFail undoes this if the request fails.
                page++;
                getData(false);
            }
        });
    }

    /**
     * 总收益
     */
    private void getTotalProfit() {
        new MyOkHttpGetUtil<JSONObject>(activity, NetConstant.GET_TOTAL_PROFIT, new OnNetResponseListener<JSONObject>() {
            @Override
            public void responseSucceed(int tag, JSONObject data) {
                super.responseSucceed(tag, data);

                // getDoubleValue yields 0 when totalProfit is absent, so a missing field shows a
                // formatted zero.
                double totalProfit = data.getDoubleValue("totalProfit");
                txtTotalPrice.setText(AppUtil.getInstance(activity).getNumberFormat(totalProfit));
            }

            @Override
            public void responseFail(int tag, String message) {
                super.responseFail(tag, message);
            }
        }).executeDefaultRequest(JSONObject.class);
    }

    /**
     * 获取收益列表
     *
     * @param isDialog
     */
    private void getData(boolean isDialog) {
        MyOkHttpGetUtil okHttpGetUtil = new MyOkHttpGetUtil(activity, NetConstant.GET_INCOME_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int tag, String data) {
                // The body arrives as a raw string and is parsed here as a JSON array of income
                // models.
                List<LinkageIncomeModel> list = JSONArray.parseArray(data, LinkageIncomeModel.class);

                // Non-dialog requests come from the XRecyclerView listener, so the matching
                // refreshComplete or loadMoreComplete must run to end its header or footer state.
                if (!isDialog) {
                    if (page == 1) {
                        adapter.setData(list);
                        recyclerView.refreshComplete();
                    } else {
                        adapter.addData(list);
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    adapter.setData(list);
                }
            }

            @Override
            public void responseFail(int tag, String message) {
                ToastUtil.longToast(activity, message);
                if (!isDialog) {
                    if (page == 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Rolling back keeps the next load-more asking for the same page: page 3
                        // fails, page returns to 2, the next scroll requests 3 again.
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
            }
        });

        okHttpGetUtil.addParams("pageIndex", "" + page);
        // Each request asks for 20 rows of page page.
        okHttpGetUtil.addParams("pageSize", "20");
        // Only the first load uses the dialog variant; refresh and load-more rely on the list's
        // own indicators.
        if (isDialog) {
            okHttpGetUtil.executeDialogRequest(String.class);
        } else {
            okHttpGetUtil.executeDefaultRequest(String.class);
        }
    }
}
