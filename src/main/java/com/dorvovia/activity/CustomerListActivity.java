/*
 * Shows two paged customer lists on one screen and switches between them with a two-tab TabLayout:
 * the band list (HKOpenDoorRecordModel rows) and the report list (HKMakeBargainModel rows). Each
 * list has its own XRecyclerView and its own no-data layout. initView builds the adapters and
 * tabs, initData loads the first band page, and initListener connects tab switches,
 * pull-to-refresh, load-more and item clicks to getBandData or getReportData. Both loaders share
 * the page field: page 1 replaces the adapter's data and later pages append to it. A feedback
 * screen started for result reloads the band list when it returns RESULT_OK.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.adapter.HKCustomerReportListAdapter;
import com.dorvovia.adapter.HKOpenDoorRecordAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.OpenCloseDoorTimeDialog;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKMakeBargainModel;
import com.dorvovia.model.HKOpenDoorRecordModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerListActivity extends BaseActivity {
    @BindView(R.id.layout_tab)
    TabLayout layoutTab;

    @BindView(R.id.recycler_view_band)
    XRecyclerView recyclerViewBand;

    @BindView(R.id.layout_no_data_band)
    LinearLayout layoutNoDataBand;

    @BindView(R.id.layout_band)
    LinearLayout layoutBand;

    @BindView(R.id.layout_add_report)
    LinearLayout layoutAddReport;

    @BindView(R.id.recycler_view_report)
    XRecyclerView recyclerViewReport;

    @BindView(R.id.layout_no_data_report)
    LinearLayout layoutNoDataReport;

    @BindView(R.id.layout_report)
    LinearLayout layoutReport;

    @BindView(R.id.img_user_center)
    TextView imgUserCenter;

    @BindView(R.id.txt_right)
    TextView txtRight;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    private WorkbenchViewDialog workbenchViewDialog;

    /**
     * onActivityResult matches this request code, so only a return from AddFeedbackRecordActivity
     * reloads the band list.
     */
    private final int ADD_FEEDBACK_RECORD_REQUEST_CODE = 1;

    private HKOpenDoorRecordAdapter bandAdapter;
    private HKCustomerReportListAdapter reportAdapter;

    /**
     * One counter serves both lists. Every first load, refresh and tab switch sets it to 1 first,
     * and load-more raises it before the request, so the request asks for the next page. The band
     * callbacks use the value held when the request was made, and the report callbacks read this
     * field when the response arrives; that value decides between replacing and appending.
     */
    private int page = 1;
    /**
     * onTabSelected sets this from the selected tab's position, so the order of tabs in initView
     * decides the value: the first tab added gives 0 and the second gives 1.
     */
    private int type = 0;//0带看客户 1成交客户

    @Override
    public int getViewId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView() {
        // Both lists are set up here, but only one is visible at a time; onTabSelected swaps the
        // visibility of layoutBand and layoutReport.
        initXRecyclerView(recyclerViewBand);
        bandAdapter = new HKOpenDoorRecordAdapter(activity);
        recyclerViewBand.setAdapter(bandAdapter);

        initXRecyclerView(recyclerViewReport);
        reportAdapter = new HKCustomerReportListAdapter(activity);
        recyclerViewReport.setAdapter(reportAdapter);

        txtTitle.setText("客户");
        // The dialog is built once and reused; the txtRight handler shows it only when it is not
        // already showing.
        workbenchViewDialog = new WorkbenchViewDialog(activity);

        //带看客户
        View view = initTab("带看客户");
        TextView txtTabName = view.findViewById(R.id.txt_tab_name);
        // Only the first tab gets this colour here; after that, onTabSelected and onTabUnselected
        // set the tab text colours, and they use different colour resources.
        txtTabName.setTextColor(getResources().getColor(R.color.customer_table_text));

        // tab.getPosition() in onTabSelected depends on this order: the band tab is position 0 and
        // the report tab is position 1.
        layoutTab.addTab(layoutTab.newTab().setCustomView(view));
        //成交客户
        View viewReport = initTab("成交客户");
        layoutTab.addTab(layoutTab.newTab().setCustomView(viewReport));
    }

    private View initTab(String btnName) {
        // The layout is inflated with a null parent and becomes the tab's custom view; the tab
        // listener later finds txt_tab_name in it to recolour the label.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_customer_table, null);
        TextView txtTabName = view.findViewById(R.id.txt_tab_name);
        txtTabName.setText(btnName);
        return view;
    }

    @Override
    public void initData() {
        // page is reset before the first load, so the request asks for page 1 even if initData
        // runs again after paging.
        page = 1;
        getBandData(true);
    }

    @Override
    public void initListener() {
        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view gets neither the list switch nor the reload; both
                // tabs added in initView have one.
                if (tab.getCustomView() != null) {
                    TextView txtTabName = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    txtTabName.setTextColor(getResources().getColor(R.color.color_primary));

                    // Each selection resets page to 1 and reloads with the dialog request, so
                    // returning to a tab discards whatever was loaded there before.
                    type = tab.getPosition();
                    if (type == 0) {
                        layoutBand.setVisibility(View.VISIBLE);
                        layoutReport.setVisibility(View.GONE);

                        page = 1;
                        getBandData(true);
                    } else {
                        layoutBand.setVisibility(View.GONE);
                        layoutReport.setVisibility(View.VISIBLE);

                        page = 1;
                        getReportData(true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView txtTabName = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    txtTabName.setTextColor(getResources().getColor(R.color.color_main_text));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //个人中心
        imgUserCenter.setOnClickListener(view -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });
        //右侧更多
        txtRight.setOnClickListener(view -> {
            if (workbenchViewDialog != null && !workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
        //列表item点击事件
        bandAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKOpenDoorRecordModel>() {
            @Override
            public void onItemClick(View view, HKOpenDoorRecordModel data) {
                // The adapter passes in the clicked child view. Only txt_feedback and
                // txt_open_close_time are handled; other ids fall through the switch.
                switch (view.getId()) {
                    case R.id.txt_feedback:
                        //反馈带看
                        Intent intent = new Intent(activity, AddFeedbackRecordActivity.class);
                        intent.putExtra("intent_data", data);
                        // The result comes back to onActivityResult with this request code.
                        startActivityForResult(intent, ADD_FEEDBACK_RECORD_REQUEST_CODE);
                        break;
                    case R.id.txt_open_close_time:
                        //显示开关门日志对话框
                        //开关门时间
                        if (data == null || data.open_time == null) {
                            ToastUtil.longToast(activity, "该带看暂无开关门记录");
                            return;
                        }
                        // open_time holds comma-separated times; for example, "a,b" splits into
                        // two entries. Wrapping the result in an ArrayList gives the dialog a
                        // resizable list instead of the fixed-size one from Arrays.asList.
                        List<String> timeList = new ArrayList<>(Arrays.asList(data.open_time.split(",")));
                        // split drops trailing empty strings, so a value made only of commas gives
                        // no entries and is treated like a missing open_time.
                        if (timeList.size() == 0) {
                            ToastUtil.longToast(activity, "该带看暂无开关门记录");
                            return;
                        }

                        new OpenCloseDoorTimeDialog(activity, timeList).show();
                        break;
                }
            }
        });
        //刷新
        recyclerViewBand.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more use the non-dialog request; the callbacks then end the
                // matching XRecyclerView refresh or load-more indicator.
                page = 1;
                getBandData(false);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the call so the request asks for the next page; if the
                // request fails, responseFail in getBandData lowers it back.
                page++;
                getBandData(false);
            }
        });
        //刷新
        recyclerViewReport.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getReportData(false);
            }

            @Override
            public void onLoadMore() {
                // The report list follows the same pattern, but its responseFail lowers page on
                // any failure of a page above 1.
                page++;
                getReportData(false);
            }
        });
        //新增报备
        layoutAddReport.setOnClickListener(view -> {
            startActivity(new Intent(activity, MakeBargainActivity.class));
        });
    }

    /**
     * 获取带看客户列表
     */
    private void getBandData(boolean isDialog) {
        // The page this request is for is captured here. The callbacks decide between replacing
        // and appending, and whether to show the empty state, from this copy, even if a refresh or
        // tab switch changes page before the response arrives.
        final int requestPage = page;
        MyOkHttpUtil<JSONArray> util = new MyOkHttpUtil<JSONArray>(activity, NetConstant.GET_BROKER_TAKESEE_LIST, new OnNetResponseListener<JSONArray>() {
            @Override
            public void responseSucceed(int tag, JSONArray response) {
                // The JSONArray is serialized back to text and parsed into model objects with
                // fastjson.
                List<HKOpenDoorRecordModel> dataList = JSONObject.parseArray(response.toJSONString(), HKOpenDoorRecordModel.class);
                // A dialog request comes from the first load, a tab switch or a feedback return.
                // In those cases no refresh or load-more indicator is running, so the data is only
                // replaced.
                if (!isDialog) {
                    if (requestPage == 1) {
                        bandAdapter.setData(dataList);
                        recyclerViewBand.refreshComplete();
                    } else {
                        bandAdapter.addData(dataList);
                        recyclerViewBand.loadMoreComplete();
                    }
                } else {
                    bandAdapter.setData(dataList);
                }
                // The empty state shows only when page 1 came back empty; an empty later page
                // leaves the list visible with the rows already loaded.
                if (requestPage == 1 && (dataList == null || dataList.size() <= 0)) {
                    layoutNoDataBand.setVisibility(View.VISIBLE);
                    recyclerViewBand.setVisibility(View.GONE);
                } else {
                    layoutNoDataBand.setVisibility(View.GONE);
                    recyclerViewBand.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int tag, String msg) {
                ToastUtil.longToast(activity, msg);
                if (!isDialog) {
                    if (requestPage == 1) {
                        recyclerViewBand.refreshComplete();
                    } else {
                        // Undoes the load-more step so the next load-more asks for the same page
                        // again; for example, if page 2 fails while page is still 2, page goes
                        // back to 1. If a refresh has reset page to 1 in the meantime, page no
                        // longer equals requestPage and is left alone.
                        if (page == requestPage) {
                            page--;
                        }
                        recyclerViewBand.loadMoreComplete();
                    }
                }
                // A failed page-1 request shows the no-data layout even if the adapter still holds
                // earlier rows.
                if (requestPage == 1) {
                    layoutNoDataBand.setVisibility(View.VISIBLE);
                    recyclerViewBand.setVisibility(View.GONE);
                } else {
                    layoutNoDataBand.setVisibility(View.GONE);
                    recyclerViewBand.setVisibility(View.VISIBLE);
                }
            }
        });

        JSONObject jsonObject = new JSONObject();
        // pageIndex is read from page at send time; it equals requestPage because both are taken
        // in the same call.
        jsonObject.put("pageIndex", page);
        jsonObject.put("pageSize", "20");

        util.setJsonParams(jsonObject);
        // The dialog variant is used for loads that were not started by a pull gesture.
        if (isDialog) {
            util.executeDialogRequest(JSONArray.class);
        } else {
            util.executeDefaultRequest(JSONArray.class);
        }

    }

    /**
     * 成交客户
     *
     * @param isDialog
     */
    private void getReportData(boolean isDialog) {
        // The paging values are sent as string params through MyOkHttpGetUtil rather than as a
        // JSON body, and the response arrives as a String, which is parsed into HKMakeBargainModel
        // rows.
        MyOkHttpGetUtil<String> util = new MyOkHttpGetUtil<String>(activity, NetConstant.MAKE_BARGAIN_LIST, new OnNetResponseListener<String>() {
            @Override
            public void responseSucceed(int tag, String response) {
                List<HKMakeBargainModel> dataList = JSONArray.parseArray(response, HKMakeBargainModel.class);

                if (!isDialog) {
                    if (page == 1) {
                        reportAdapter.setData(dataList);
                        recyclerViewReport.refreshComplete();
                    } else {
                        reportAdapter.addData(dataList);
                        recyclerViewReport.loadMoreComplete();
                    }
                } else {
                    reportAdapter.setData(dataList);
                }
                // The empty-state rule is the same as for the band list: only an empty first page
                // shows layoutNoDataReport.
                if (page == 1 && (dataList == null || dataList.size() <= 0)) {
                    layoutNoDataReport.setVisibility(View.VISIBLE);
                    recyclerViewReport.setVisibility(View.GONE);
                } else {
                    layoutNoDataReport.setVisibility(View.GONE);
                    recyclerViewReport.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void responseFail(int tag, String msg) {
                ToastUtil.longToast(activity, msg);

                if (!isDialog) {
                    if (page == 1) {
                        recyclerViewReport.refreshComplete();
                    } else {
                        recyclerViewReport.loadMoreComplete();
                    }
                }
                if (page == 1) {
                    layoutNoDataReport.setVisibility(View.VISIBLE);
                    recyclerViewReport.setVisibility(View.GONE);
                } else {
                    layoutNoDataReport.setVisibility(View.GONE);
                    recyclerViewReport.setVisibility(View.VISIBLE);
                    // Undoes the load-more increment so that a retry asks for the same page; for
                    // example, if page 3 fails, page becomes 2.
                    page--;
                }
            }
        });
        // Both values are sent as strings, and page is read here, when the request is built.
        util.addParams("pageIndex", String.valueOf(page));
        util.addParams("pageSize", "20");
        if (isDialog) {
            util.executeDialogRequest(String.class);
        } else {
            util.executeDefaultRequest(String.class);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the feedback screen reloads. The reload resets page to 1
        // and targets the band list, whichever tab is showing.
        if (resultCode == RESULT_OK && requestCode == ADD_FEEDBACK_RECORD_REQUEST_CODE) {//反馈成功后，刷新列表
            page = 1;
            getBandData(true);
        }
    }
}
