/*
 * Shows a paged list of houses with their agency status. The user's role picks one of two
 * variants: the layout, the adapter item layout, the request method and the response listener all
 * differ. Pull-to-refresh loads page 1 with type 1, which replaces the rows and the total count.
 * Load-more uses type 2, which appends a page, or steps currentPage back when nothing is appended.
 * Filters are chosen in a shared popup. For managers this includes a city company list fetched at
 * start. A choice stores the selected code and reloads from page 1. initResponse must create the
 * role's listener before any getData call; otherwise the request is skipped without notice.
 */
package com.renbebex.managerlibrary.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.AgentCoHouseList;
import com.briratro.baselibrary.bean.CityCompanyBean;
import com.briratro.baselibrary.bean.ManagerAgentCoHouseListBean;
import com.briratro.baselibrary.bean.ManagerHouseList;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.data.ManagerSaleData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.renbebex.managerlibrary.R;
import com.renbebex.managerlibrary.adapter.HouseProxyAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HouseProxyFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Argument key read in initArguments. The value 1 shows a back arrow; any other value removes
     * the navigation icon.
     */
    public static final String KEY_ENTRANCE = "key_entrance";

    private LinearLayout linear_city_company;
    private TextView tv_city_company;
    private ImageView imv_city_company;
    private LinearLayout linear_proxy_state;
    private TextView tv_proxy_state;
    private ImageView imv_proxy_state;
    private TextView tv_total_count;
    private CommonPopupWindow popWindow;

    private HouseProxyAdapter proxyAdapter;
    private HouseListData houseListData;

    private List<SingleDropBean> cityCompanyData;
    private List<SingleDropBean> proxyStateData;

    /**
     * Filter codes set by the popup listener and sent with every list request. Both stay null
     * until the user picks an entry.
     */
    private String cityCompanyId;
    private String agencyStatus;

    /**
     * Total row count from the last successful refresh. It is shown through the total_house_count
     * string.
     */
    private int totalCount;

    private ManagerSaleData managerSaleData;

    /**
     * initResponse creates only one of these two listeners, chosen by role. The matching request
     * method returns early while its listener is null.
     */
    private ResponseListener<ManagerHouseList> managerResponseListener;
    private ResponseListener<AgentCoHouseList> agentCoResponseListener;
    private Toolbar toolbar;

    @Override
    protected int getContentViewResId() {
        // City managers get the layout with the city company filter; every other role gets the
        // agent-company layout.
        if (isManager()) {
            return R.layout.fragment_house_proxy;
        }

        return R.layout.fragment_house_proxy_agent_co;
    }

    @Override
    protected void bindViews(View view) {

        toolbar = view.findViewById(R.id.toolbar);
        // Back navigation finishes the host activity. The null check covers a fragment that is no
        // longer attached.
        toolbar.setNavigationOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });

        ImageView imvSearch = view.findViewById(R.id.imv_search);
        linear_city_company = view.findViewById(R.id.linear_city_company);
        tv_city_company = view.findViewById(R.id.tv_city_company);
        imv_city_company = view.findViewById(R.id.imv_city_company);

        linear_proxy_state = view.findViewById(R.id.linear_proxy_state);
        tv_proxy_state = view.findViewById(R.id.tv_proxy_state);
        imv_proxy_state = view.findViewById(R.id.imv_proxy_state);

        tv_total_count = view.findViewById(R.id.tv_total_count);

        refresh_layout = view.findViewById(R.id.refresh_layout);
        recycler_view = view.findViewById(R.id.recycler_view);

        // The city company row is null-checked because it may be absent from the role's layout.
        // The proxy state row and the search icon are used without a check.
        if (linear_city_company != null) {
            linear_city_company.setOnClickListener(this);
        }
        linear_proxy_state.setOnClickListener(this);
        imvSearch.setOnClickListener(this);

    }

    @Override
    protected void initArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Needs toolbar to be bound by bindViews already. Without arguments, the icon from the
            // layout is left unchanged.
            int mEntrance = bundle.getInt(KEY_ENTRANCE);
            if (mEntrance == 1) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_theme_24dp);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }

    }

    /**
     * Fetches city companies for the filter popup. An empty or null result returns early and
     * leaves cityCompanyData unset, so onClick ignores taps on that filter. A failed status shows
     * the server message when it has one.
     */
    private void getCityCoList() {
        managerSaleData.cityCoList(new ResponseListener<CityCompanyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseNext(CityCompanyBean beans) {
                if (RetrofitHelper.isReqSuccess(beans)) {
                    List<CityCompanyBean.DataBean> listData = beans.getData();
                    if (listData == null || listData.isEmpty())
                        return;

                    cityCompanyData = new ArrayList<>();
                    // The leading entry is preselected and has an empty code. Each company then
                    // follows with its id as a string. Drop type 1 routes the popup's choice to
                    // cityCompanyId.
                    cityCompanyData.add(new SingleDropBean("全部", true, "", 1));
                    for (int i = 0; i < listData.size(); i++) {
                        CityCompanyBean.DataBean dataBean = listData.get(i);
                        if (i == 0) {
                            cityCompanyData.add(new SingleDropBean(dataBean.getCityCompanyName(), false, dataBean.getCityCompanyId() + "", 1));
                        } else {
                            cityCompanyData.add(new SingleDropBean(dataBean.getCityCompanyName(), false, dataBean.getCityCompanyId() + "", 1));
                        }
                    }
                } else {
                    if (beans != null) {
                        String msg = beans.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
            }
        });
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        if (isManager()) {
            getManagerHouseList();
        } else {
            getAgentCoHouseList();
        }
    }

    private void getManagerHouseList() {
        // Skips the request while initResponse has not yet created the listener.
        if (managerResponseListener == null)
            return;
        // Sends page, size, agency status, city company id and an empty string, in that order.
        houseListData.getManagerHouseList(currentPage, 15, agencyStatus, cityCompanyId, "", managerResponseListener);
    }

    private void getAgentCoHouseList() {
        if (agentCoResponseListener == null)
            return;
        // The agent-company request carries no city company filter.
        houseListData.getAgentCoHouseList(currentPage, 15, agencyStatus, "", agentCoResponseListener);
    }

    /**
     * Reads the role from UserHelper on every call rather than caching it.
     */
    private boolean isManager() {
        return UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_CITY_MANAGER;
    }

    @Override
    protected void initDataSource() {
        houseListData = new HouseListData();
        managerSaleData = new ManagerSaleData();
    }

    @Override
    protected void initRefresh() {
        // Refresh passes type 1 and load-more passes type 2. These are the values the response
        // handlers branch on.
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
        // Same role test as isManager. The third constructor argument is 1 for the manager item
        // layout and 2 for the agent-company one.
        if (UserHelper.getInstance().getRoleType() == UserHelper.ROLE_TYPE_CITY_MANAGER) {
            proxyAdapter = new HouseProxyAdapter(getActivity(), R.layout.item_house_proxy, 1);
        } else {
            proxyAdapter = new HouseProxyAdapter(getActivity(), R.layout.item_house_proxy_agent_manager, 2);
        }
        // Opens the detail route with the tapped row's projectId and agencyStatus. A null item is
        // ignored.
        proxyAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManagerAgentCoHouseListBean houseListBean = proxyAdapter.getItem(position);
            if (houseListBean != null) {

                ARouter.getInstance().build("/house/HouseDetailActivity2")
                        .withString("projectId", houseListBean.getProjectId())
                        .withString("agencyStatus", houseListBean.getAgencyStatus())
                        .navigation();
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(proxyAdapter);

    }

    @Override
    protected void initResponse() {
        // Each listener is bound to proxyAdapter and registers its subscription through
        // addDisposable, so it is disposed with the fragment's other requests.
        if (isManager()) {
            managerResponseListener = new RecyclerResponseListener<ManagerHouseList>(getActivity(),
                    proxyAdapter) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(ManagerHouseList beans) {
                    // onResponseSuccess runs before the status check, so the finished-request
                    // handling happens even when the server reports failure.
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(beans)) {
                        ManagerHouseList.DataPageBean dataPage = beans.getDataPage();
                        if (dataPage != null) {
                            List<ManagerAgentCoHouseListBean> listData = dataPage.getList();
                            // type here is 1 on refresh and 2 on load-more, matching the values
                            // initRefresh passes to getData. A refresh replaces all rows and the
                            // total.
                            if (type == 1) {
                                totalCount = dataPage.getTotal();
                                tv_total_count.setText(getString(R.string.total_house_count, totalCount));
                                proxyAdapter.setNewData(listData);
                            } else {
                                // Appends only while fewer rows are loaded than the server total.
                                // With total 32 and 30 loaded, a page of 2 is appended. With 32
                                // loaded, or a null page, the page is dropped and currentPage is
                                // stepped back.
                                if (listData != null && proxyAdapter.getData().size() < dataPage.getTotal()) {
                                    proxyAdapter.addData(listData);
                                } else {
                                    currentPage--;
                                }
                            }
                        } else {
                            // A null data page on refresh clears the list and shows a total of 0.
                            // On load-more, currentPage is stepped back so the next load-more
                            // requests the same page again.
                            if (type == 1) {
                                totalCount = 0;
                                tv_total_count.setText(getString(R.string.total_house_count, totalCount));
                                proxyAdapter.setNewData(null);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A failed load-more steps currentPage back, while a failed refresh keeps
                        // the rows already shown. Both show the server message if it is non-empty.
                        if (type == 2) {
                            currentPage--;
                        }
                        if (beans != null) {
                            String msg = beans.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            };
        } else {
            // Follows the same branches as the manager listener, for the agent-company response
            // type.
            agentCoResponseListener = new RecyclerResponseListener<AgentCoHouseList>(getActivity(), proxyAdapter) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }

                @Override
                public void onResponseError(Throwable e) {
                    onResponseErr();
                }

                @Override
                public void onResponseNext(AgentCoHouseList beans) {
                    onResponseSuccess();
                    if (RetrofitHelper.isReqSuccess(beans)) {
                        AgentCoHouseList.DataPageBean dataPage = beans.getDataPage();
                        if (dataPage != null) {
                            List<ManagerAgentCoHouseListBean> listData = dataPage.getList();
                            if (type == 1) {
                                totalCount = dataPage.getTotal();
                                tv_total_count.setText(getString(R.string.total_house_count, totalCount));
                                proxyAdapter.setNewData(listData);
                            } else {
                                // Same append rule as the manager listener. With a total of 20 and
                                // 20 rows loaded, the page is dropped and currentPage goes back by
                                // one.
                                if (listData != null && proxyAdapter.getData().size() < dataPage.getTotal()) {
                                    proxyAdapter.addData(listData);
                                } else {
                                    currentPage--;
                                }
                            }
                        } else {
                            if (type == 1) {
                                totalCount = 0;
                                tv_total_count.setText(getString(R.string.total_house_count, totalCount));
                                proxyAdapter.setNewData(null);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        if (type == 2) {
                            currentPage--;
                        }
                        if (beans != null) {
                            String msg = beans.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            }
                        }
                    }
                }
            };
        }
    }

    @Override
    protected void init() {
        // Only managers fetch city companies. autoRefresh fires onRefresh, which loads page 1 with
        // type 1.
        if (isManager()) {
            getCityCoList();
        }
        refresh_layout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_city_company) {
            // Taps are ignored until the city company list has loaded.
            if (cityCompanyData == null || cityCompanyData.isEmpty()) {
                return;
            }
            showPopWindow(cityCompanyData, 1, linear_city_company, imv_city_company);
        } else if (id == R.id.linear_proxy_state) {
            // The proxy state options are built from resources on first use and then reused.
            showPopWindow(getProxyStateData(), 2, linear_proxy_state, imv_proxy_state);
        } else if (id == R.id.imv_search) {
            ARouter.getInstance().build("/manager/HouseProxySearchActivity").navigation();
        }
    }

    /**
     * Built once and cached. The first resource string is preselected with an empty code; each
     * later string uses its index as code, so the third string gets code "2". Drop type 2 routes
     * the choice to agencyStatus.
     */
    private List<SingleDropBean> getProxyStateData() {
        if (proxyStateData == null) {
            proxyStateData = new ArrayList<>();
            String[] dropDate = getResources().getStringArray(R.array.proxy_state_date);
            for (int i = 0; i < dropDate.length; i++) {
                if (i == 0) {
                    proxyStateData.add(new SingleDropBean(dropDate[i], true, "", 2));
                } else {
                    proxyStateData.add(new SingleDropBean(dropDate[i], false, i + "", 2));
                }
            }
        }

        return proxyStateData;
    }

    /**
     * Does nothing while a request is in flight, so a filter cannot change mid-load. A null or
     * empty list shows a failure toast chosen by type.
     */
    private void showPopWindow(List<SingleDropBean> dropBeans, int type, View view, View imv_tag) {

        if (isRequesting) {
            return;
        }
        if (dropBeans == null || dropBeans.isEmpty()) {
            if (type == 1) {
                showToast("获取城市公司失败");
            } else if (type == 2) {
                showToast("获取代理状态失败");
            }
            return;
        }
        // One popup serves both filters. Its listener is attached only once and branches on the
        // drop type carried by the chosen bean, not on the type argument.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(getContext());
            popWindow.setListener((position, data, code, dropType) -> {
                if (dropType == 1) {
                    cityCompanyId = code;
                    tv_city_company.setText(data);
                } else {
                    agencyStatus = code;
                    tv_proxy_state.setText(data);
                }
                // Any filter change reloads from page 1 with the new code.
                getData(1);
            });
        }
        // Loads the options, anchors the popup to the clicked row and its arrow icon, then shows
        // it.
        popWindow.setDropBeans(dropBeans);
        popWindow.updateView(view, imv_tag);
        popWindow.show();
    }
}
