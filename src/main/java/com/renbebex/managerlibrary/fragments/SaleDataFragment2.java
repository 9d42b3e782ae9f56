/*
 * Shows a two-tab statistics screen whose list, header totals and project filter all come from
 * network calls. A refresh (type 1) fires three independent requests: the project list for the
 * filter popup, the header totals for the current tab, and the first page of that tab's list. A
 * load-more (type 2) fetches only the next list page. Switching tabs sets tabType, and choosing a
 * project sets projectId; both then trigger an auto refresh, so every request reads these two
 * shared fields at the moment it is sent.
 */
package com.renbebex.managerlibrary.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.ManagerCustomerStatisticalBean;
import com.briratro.baselibrary.bean.ManagerSaleBean;
import com.briratro.baselibrary.bean.ManagerSaleStatisticalBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.ManagerSaleData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.adapter.SaleDataByCustomerAdapter;
import com.renbebex.managerlibrary.adapter.SaleDataByOrderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 销售统计
 */

public class SaleDataFragment2 extends BaseListFragment implements View.OnClickListener {
    /**
     * Argument key; a value of 1 shows the back arrow, any other value (including an absent key,
     * which getInt reads as 0) removes the navigation icon, and a null arguments bundle leaves the
     * toolbar as laid out.
     */
    public static final String KEY_ENTRANCE = "key_entrance";
    private Toolbar toolbar;
    private TextView tv_pro_name;
    private ImageView imv_drop;
    private LinearLayout linear_project;
    private TabLayout layout_tab;
    /**
     * Entries for the project popup: a placeholder with an empty id first, then one per project.
     * It stays null until the first successful project-list response, and onClick ignores taps
     * until then.
     */
    private List<SingleDropBean> proxyStateData;
    /**
     * Cached popup; reset to null on each successful project-list load so the next opening
     * rebuilds it from the fresh entries.
     */
    private CommonPopupWindow popWindow;
    //销售统计（统计总计）
    private ManagerSaleData saleData;
    //客户统计
    private SaleDataByCustomerAdapter saleDataByCustomerAdapter;
    //成交统计
    private SaleDataByOrderAdapter saleDataByOrderAdapter;
    private HouseListData houseListData;
    /**
     * Position of the selected tab: 0 uses the customer adapter and list request, any other value
     * uses the order adapter and sale list request.
     */
    private int tabType = 0;
    /**
     * Project filter sent with the totals and list requests; empty means the placeholder is
     * selected, and picking the placeholder sets it back to "".
     */
    private String projectId = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_sale_data_2;
    }

    @Override
    protected void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        tv_pro_name = rootView.findViewById(R.id.tv_pro_name);
        imv_drop = rootView.findViewById(R.id.imv_drop);
        linear_project = rootView.findViewById(R.id.linear_project);
        layout_tab = rootView.findViewById(R.id.layout_tab);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        refresh_layout = rootView.findViewById(R.id.refresh_layout);

        linear_project.setOnClickListener(this);
        // Back navigation closes the host activity; the null check covers a fragment that is no
        // longer attached.
        toolbar.setNavigationOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getInt(KEY_ENTRANCE) == 1) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_theme_24dp);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
        // The first tab is coloured as selected by hand because the listener is only registered
        // after the tabs are added, so the initial selection never reaches onTabSelected.
        View customerTabView = initTab("客户统计");
        TextView tv = customerTabView.findViewById(R.id.txt_tab_name);
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        layout_tab.addTab(layout_tab.newTab().setCustomView(customerTabView));
        View internalTabView = initTab("销售统计");
        layout_tab.addTab(layout_tab.newTab().setCustomView(internalTabView));
        layout_tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The tab position becomes tabType before the refresh, so the refresh's
                    // requests target the newly chosen tab.
                    tabType = tab.getPosition();
                    refresh_layout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.txt_tab_name);
                    tv.setTextColor(getResources().getColor(R.color.text66));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initDataSource() {
        saleData = new ManagerSaleData();
        houseListData = new HouseListData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes 2, which getData turns into a list-page request only.
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull or auto refresh passes 1, which reloads the projects, the totals and the
                // first list page.
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
    }

    @Override
    protected void init() {
        // Both adapters must exist before the first auto refresh, since the responses attach them
        // to the RecyclerView.
        saleDataByCustomerAdapter = new SaleDataByCustomerAdapter(getActivity());
        saleDataByOrderAdapter = new SaleDataByOrderAdapter(getActivity());
        refresh_layout.autoRefresh();
    }

    @Override
    protected void initResponse() {

    }

    private View initTab(String str) {
        // Inflated without a parent; the TabLayout tab hosts the view as its custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sale_data_type_table, null);
        TextView tv = view.findViewById(R.id.txt_tab_name);
        tv.setText(str);
        return view;
    }

    private void getHouseData() {
        houseListData.getHouseList(new ResponseListener<HouseListBean>() {
            @Override
            public void onResponseNext(HouseListBean o) {
                if (RetrofitHelper.isReqSuccess(o)) {
                    proxyStateData = new ArrayList<>();
                    popWindow = null;
                    // With no project chosen the placeholder entry is marked selected; otherwise
                    // the matching project entry is.
                    if (!TextUtils.isEmpty(projectId)) {
                        SingleDropBean proStateBean = new SingleDropBean("选择楼盘", false, "", 1);
                        proxyStateData.add(proStateBean);
                    } else {
                        SingleDropBean proStateBean = new SingleDropBean("选择楼盘", true, "", 1);
                        proxyStateData.add(proStateBean);
                    }

                    ArrayList<HouseListBean.DataBean> data = o.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            HouseListBean.DataBean dataBean = data.get(i);
                            if (dataBean != null) {
                                // Only the entry whose id equals the current projectId is marked
                                // selected; entries with an empty id never match here.
                                if (!TextUtils.isEmpty(dataBean.getProjectId()) && dataBean.getProjectId().equals(projectId)) {
                                    SingleDropBean proStateBean = new SingleDropBean(dataBean.getProjectName(), true, dataBean.getProjectId(), 1);
                                    proxyStateData.add(proStateBean);
                                } else {
                                    SingleDropBean proStateBean = new SingleDropBean(dataBean.getProjectName(), false, dataBean.getProjectId(), 1);
                                    proxyStateData.add(proStateBean);
                                }
                            }
                        }
                        // A successful response with a list returns here so no message is shown; a
                        // success with a null list falls through and may show the server message.
                        return;
                    }
                }
                // Reached on failure, or on success without a house list
                if (o != null) {
                    String msg = o.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {

            }
        });
    }

    private void getSaleStatisticalData() {
        saleData.managerSaleData(projectId, new ResponseListener<ManagerSaleBean>() {
            @Override
            public void onResponseError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onResponseNext(ManagerSaleBean o) {
                // The header goes to the adapter for the tab that is current when the response
                // arrives; this call and the list response both set the adapter, so whichever
                // arrives first attaches it.
                if (RetrofitHelper.isReqSuccess(o)) {
                    if (tabType == 0) {
                        recycler_view.setAdapter(saleDataByCustomerAdapter);
                        saleDataByCustomerAdapter.setHeadData(o);
                    } else {
                        recycler_view.setAdapter(saleDataByOrderAdapter);
                        saleDataByOrderAdapter.setHeadData(o);
                    }
                }
            }
        });
    }

    private void getSaleStatisticalListData() {
        if (tabType == 0) {
            // Requests page currentPage with 15 items, using the inherited paging state, filtered
            // by projectId.
            saleData.getManagerCustomerStatisticalList(projectId, currentPage, 15, new ResponseListener<ManagerCustomerStatisticalBean>() {
                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(ManagerCustomerStatisticalBean o) {
                    // The base-class success hook runs for any delivered response, even one whose
                    // business result is a failure, so the refresh or load-more state is ended
                    // either way.
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(o)) {
                        ManagerCustomerStatisticalBean.DataBean data = o.getData();
                        if (data != null) {
                            List<ManagerCustomerStatisticalBean.DataBean.ListBean> list = data.getList();
                            // Reads the inherited type field, not a parameter: 1 replaces the
                            // adapter contents (a null list is passed through as is), any other
                            // value appends, and a null page is then skipped.
                            if (type == 1) {
                                recycler_view.setAdapter(saleDataByCustomerAdapter);
                                saleDataByCustomerAdapter.setData(list);
                            } else {
                                if (list != null) {
                                    saleDataByCustomerAdapter.addData(list);
                                }
                            }
                        }
                    } else {
                        if (o != null) {
                            String msg = o.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            });
        } else {
            // Same paging and replace-or-append rules as the customer branch, but for the order
            // adapter and sale statistics list.
            saleData.getManagerSaleStatisticalList(projectId, currentPage, 15, new ResponseListener<ManagerSaleStatisticalBean>() {
                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(ManagerSaleStatisticalBean o) {
                    // As in the customer branch, the base hook runs before the result is checked.
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(o)) {
                        ManagerSaleStatisticalBean.DataBean data = o.getData();
                        if (data != null) {
                            List<ManagerSaleStatisticalBean.DataBean.ListBean> list = data.getList();
                            // Reads the inherited type field, not a parameter: 1 replaces the
                            // order adapter's contents, any other value appends, and a null page
                            // is skipped.
                            if (type == 1) {
                                recycler_view.setAdapter(saleDataByOrderAdapter);
                                saleDataByOrderAdapter.setData(list);
                            } else {
                                if (list != null) {
                                    saleDataByOrderAdapter.addData(list);
                                }
                            }
                        }
                    } else {
                        if (o != null) {
                            String msg = o.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void getData(int type) {
        // The base call runs first; the list request reads the inherited currentPage and type
        // fields when it is sent.
        super.getData(type);
        // The three requests run independently, so their responses may arrive in any order; each
        // one only touches its own part of the screen.
        if (type == 1) {
            //获取楼盘列表
            getHouseData();
            //获取销售统计（总计）
            getSaleStatisticalData();
            //获取统计列表
            getSaleStatisticalListData();
        } else {
            getSaleStatisticalListData();
        }
    }

    private void showPopWindow() {
        // Built from the current project list at its first opening after each list load, then
        // reused.
        if (popWindow == null) {
            // Anchored to the toolbar, with the drop arrow passed along; the entries are those
            // from the latest project-list load.
            popWindow = new CommonPopupWindow(getContext(), proxyStateData, toolbar, imv_drop);
            popWindow.setListener((index, name, id, info) -> {
                // Storing the id before refreshing means the new project-list load marks this
                // entry selected, and the totals and list requests use it as the filter.
                projectId = id;
                tv_pro_name.setText(name);
                refresh_layout.autoRefresh();
            });
        }
        popWindow.show();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_project) {
            // Taps before the project list has loaded are ignored, so the popup is never built
            // with a null entry list.
            if (proxyStateData != null) {
                showPopWindow();
            }
        }
    }
}
