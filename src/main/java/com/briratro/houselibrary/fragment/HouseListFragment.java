/*
 * Shows a paged list of housing projects that can be filtered by city, district and property type,
 * with a search button and a per-row report action. Both filter dropdowns fill their data lazily:
 * the type list comes from a string array, and the city/district tree is fetched once and kept in
 * locationData. Every filter change, pull-to-refresh or load-more goes through getData, which
 * sends the current page plus projectCity, projectDistrict and projectWyType to HouseListData. The
 * reply reaches responseListener, which either replaces the adapter contents (type 1) or appends
 * to them (any other type). On a load-more that brings nothing new, the reply rolls currentPage
 * back.
 */
package com.briratro.houselibrary.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.adapter.ProjectLocCityAdapter;
import com.briratro.baselibrary.adapter.ProjectLocProvinceAdapter;
import com.briratro.baselibrary.base.BaseListFragment;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 楼盘列表
 */
public class HouseListFragment extends BaseListFragment {
    private ConstraintLayout cons_spinner_location;
    private TextView spinner_location;
    private ImageView spinner_location_arrow;
    private ConstraintLayout cons_spinner_type;
    private TextView spinner_type;
    private ImageView spinner_type_arrow;
    protected ImageView title_search;
    private HouseListData houseListData;
    private TextView houselist_total;
    private HouseListAdapter adapter;
    private ResponseListener<AgentHouseList> responseListener;
    private List<ProjectCityBean.DataBean> locationData;
    private ResponseListener<ProjectCityBean> locResponseListener;
    /**
     * Set before the city request is sent and cleared on both success and error, so repeated taps
     * cannot stack requests.
     */
    protected boolean isLocationRequesting;
    /**
     * Set when the user taps the location dropdown before the data has arrived, so the reply opens
     * the popup. The preload from init leaves it false, so that reply stays silent.
     */
    private boolean isShowLocation;
    private FixNPopWindow locationPopWindow;
    private ProjectLocProvinceAdapter locationLeftAdapter;
    private ProjectLocCityAdapter locationRightAdapter;
    private List<SingleDropBean> typeData;
    private CommonPopupWindow popWindow;
    // 区域
    private String projectCity;
    /**
     * City picked on the left list but not yet applied; it is copied into projectCity only when a
     * district row is tapped.
     */
    private String pendingCity;
    private String projectDistrict;
    // 物业类型
    private String projectWyType;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_house_list;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void bindViews(View view) {
        houselist_total = view.findViewById(R.id.houselist_total);
        recycler_view = view.findViewById(R.id.recyclerview);
        refresh_layout = view.findViewById(R.id.refreshLayout);
        title_search = view.findViewById(R.id.title_search);
        cons_spinner_location = view.findViewById(R.id.cons_spinner_location);
        spinner_location = view.findViewById(R.id.spinner_location);
        spinner_location_arrow = view.findViewById(R.id.spinner_location_arrow);
        cons_spinner_type = view.findViewById(R.id.cons_spinner_type);
        spinner_type = view.findViewById(R.id.spinner_type);
        spinner_type_arrow = view.findViewById(R.id.spinner_type_arrow);
        // If the city list is not loaded yet (never fetched, or the last fetch failed), this tap
        // retries the fetch and the popup opens from the response.
        cons_spinner_location.setOnClickListener(v -> {
            if (locationData == null) {
                isShowLocation = true;
                getLocationData();
            } else {
                showLocationPopWindow();
            }
        });
        cons_spinner_type.setOnClickListener(v -> {
            showPopWindow(getProjectTypeData());
        });
        title_search.setOnClickListener(v -> {
            ARouter.getInstance().build("/house/HouseListSearchActivity").navigation();
        });
    }

    private void showPopWindow(List<SingleDropBean> data) {
        // The type popup is not shown while a list request is running.
        if (isRequesting) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            // The popup and its listener are built once with the first data list and reused, so
            // later calls only show it again.
            if (popWindow == null) {
                popWindow = new CommonPopupWindow(getActivity(), data, cons_spinner_type, spinner_type_arrow);
                // Picking "不限" resets the label and sends an empty type. Any other row sends its
                // enName, which getProjectTypeData sets to the row index as a string. A type
                // change always reloads from the first page.
                popWindow.setListener((lastPosition, cnName, enName, position) -> {
                    if (!TextUtils.isEmpty(cnName)) {
                        if (cnName.equals("不限")) {
                            spinner_type.setText("类型");
                            projectWyType = "";
                        } else {
                            spinner_type.setText(cnName);
                            projectWyType = enName;
                        }
                    }
                    getData(1);
                });
            }
            popWindow.show();
        } else {
            showToast("获取类型失败");
        }
    }

    private void showLocationPopWindow() {
        // Cleared here so that a later city reply does not reopen the popup unasked.
        isShowLocation = false;
        // The window, both adapters and their listeners are built only on the first call.
        // locationData is handed to the left adapter only at that point, so it must already be
        // loaded.
        if (locationPopWindow == null) {
            View childView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_sort_location, null);
            RecyclerView recycler_left = childView.findViewById(R.id.recycler_left);
            RecyclerView recycler_right = childView.findViewById(R.id.recycler_right);
            ConstraintLayout frame_close = childView.findViewById(R.id.frame_close);
            recycler_left.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler_right.setLayoutManager(new LinearLayoutManager(getActivity()));
            frame_close.setOnClickListener(v -> locationPopWindow.dismiss());

            locationLeftAdapter = new ProjectLocProvinceAdapter();
            locationRightAdapter = new ProjectLocCityAdapter();
            locationLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationLeftAdapter.onChoice(position);
                ProjectCityBean.DataBean item = locationLeftAdapter.getItem(position);
                if (item != null) {
                    String name = item.getProjectCityName();
                    if (!TextUtils.isEmpty(name)) {
                        // "不限" on the left clears both city and district and reloads at once. A
                        // real city is only kept as pendingCity and lists its districts; projectCity
                        // is set, and the list reloads, when a district is picked.
                        locationRightAdapter.clear();
                        if (name.equals("不限")) {
                            spinner_location.setText("区域");
                            locationPopWindow.dismiss();
                            locationRightAdapter.setNewData(null);
                            projectCity = "";
                            projectDistrict = "";
                            getData(1);
                        } else {
                            pendingCity = name;
                            // 复制一份，避免重复点击同一城市时多次插入"不限"
                            List<ProjectCityBean.ProjectDistrictListBean> list = new ArrayList<>();
                            list.add(new ProjectCityBean.ProjectDistrictListBean(true, "不限"));
                            if (item.getProjectDistrictList() != null) {
                                list.addAll(item.getProjectDistrictList());
                            }
                            locationRightAdapter.setNewData(list);
                        }
                    }

                }
            });
            // Picking a district commits the pending city and the district together, then reloads
            // page one. Its "不限" row keeps the city but sends an empty district, and the label
            // shows the city name.
            locationRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationRightAdapter.onChoice(position);
                ProjectCityBean.ProjectDistrictListBean item = locationRightAdapter.getItem(position);
                if (item != null) {
                    String name = item.getDistrictName();
                    if (!TextUtils.isEmpty(name)) {
                        projectCity = pendingCity;
                        if (name.equals("不限")) {
                            projectDistrict = "";
                            spinner_location.setText(projectCity);
                        } else {
                            projectDistrict = name;
                            spinner_location.setText(name);
                        }
                        getData(1);
                        locationPopWindow.dismiss();
                    }
                }
            });
            recycler_left.setAdapter(locationLeftAdapter);
            recycler_right.setAdapter(locationRightAdapter);
            // The popup fills the screen, and its transparent background with outside touch
            // enabled lets a tap outside close it.
            locationPopWindow = new FixNPopWindow(childView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            locationPopWindow.setFocusable(true);
            locationPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            locationPopWindow.setOutsideTouchable(true);
            // The arrow rotates to -180 when the popup opens and back to 0 on any dismiss, whether
            // from the close area, an outside tap or a selection.
            locationPopWindow.setOnDismissListener(() -> {
                spinner_location_arrow.animate().rotation(0f);
            });
            locationLeftAdapter.setNewData(locationData);
        }
        locationPopWindow.showAsDropDown(cons_spinner_location);
        spinner_location_arrow.animate().rotation(-180f);
    }

    /**
     * Builds the type rows once from R.array.drop_project_type. Row i gets enName i as a string
     * and only row 0 starts selected, so the third entry sends projectWyType "2".
     */
    private List<SingleDropBean> getProjectTypeData() {
        if (typeData == null) {
            typeData = new ArrayList<>();
            String[] types = getResources().getStringArray(R.array.drop_project_type);
            for (int i = 0; i < types.length; i++) {
                typeData.add(new SingleDropBean(types[i], i == 0, i + "", 1));
            }
        }
        return typeData;
    }

    private void getLocationData() {
        if (isLocationRequesting) {
            return;
        }
        isLocationRequesting = true;
        // The reply is handled by locResponseListener, which must already exist, so initResponse
        // has to run before this is called.
        houseListData.getHaveProjectCitys(locResponseListener);
    }

    @Override
    protected void initDataSource() {
        houseListData = new HouseListData();
    }

    @Override
    protected void initRefresh() {
        // A pull refresh reloads from the first page (type 1), and a load-more asks for the next
        // page (type 2).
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
        // 创建线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // 分配布局管理器
        recycler_view.setLayoutManager(mLayoutManager);
        adapter = new HouseListAdapter(R.layout.item_houselist, getActivity());
        recycler_view.setAdapter(adapter);
        // Tapping a row opens the project detail with its projectId. A tap on the txt_report child
        // opens the client report screen with the id and project name.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AgentHouseList.DataPageBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/house/HouseDetailActivity2")
                        .withString("projectId", item.getProjectId())
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            AgentHouseList.DataPageBean.ListBean item = adapter.getItem(position);
            if (view.getId() == R.id.txt_report) {
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withString("projectId", item.getProjectId())
                        .withString("proName", item.getProjectName())
                        .navigation();
            }
        });
    }

    @Override
    protected void initResponse() {
        // On success the city list is stored with a "不限" entry inserted at index 0, so the left
        // column always starts with a clear-filter choice.
        locResponseListener = new ResponseListener<ProjectCityBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Disposables from both listeners are handed to addDisposable so the requests can
                // be disposed with the fragment.
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                isLocationRequesting = false;
            }

            @Override
            public void onResponseNext(ProjectCityBean data) {
                isLocationRequesting = false;
                if (RetrofitHelper.isReqSuccess(data)) {
                    locationData = data.getData();
                    locationData.add(0, new ProjectCityBean.DataBean(true, "不限", null));
                    if (isShowLocation) {
                        showLocationPopWindow();
                    }
                }
            }
        };
        // Receives the adapter at construction time, so initRecyclerView must have created it
        // before this runs.
        responseListener = new RecyclerResponseListener<AgentHouseList>(getActivity(), adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                onResponseErr();
                showToast(throwable.getMessage());
            }

            @Override
            public void onResponseNext(AgentHouseList data) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(data)) {
                    AgentHouseList.DataPageBean page = data.getDataPage();
                    if (page != null) {
                        List<AgentHouseList.DataPageBean.ListBean> list = page.getList();
                        // For type 1 the total label and list are replaced. For a load-more, rows
                        // are appended only while the list is shorter than the reported total;
                        // with a total of 40 and 40 rows already shown, currentPage is decremented
                        // so the next load-more asks for the same page again.
                        if (type == 1) {
                            houselist_total.setText("共" + page.getTotal() + "套楼盘");
                            adapter.setNewData(list);
                        } else {
                            if (list != null && adapter.getData().size() < page.getTotal()) {
                                adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // A success reply with no page clears a refresh to zero rows. For a
                        // load-more it only rolls the page back.
                        if (type == 1) {
                            houselist_total.setText("共0套楼盘");
                            adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed reply rolls back a load-more page and shows the server message when
                    // one is present.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (data != null) {
                        String msg = data.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh fires the refresh listener, which loads page one, while the city list is
        // fetched in the background for the location dropdown.
        refresh_layout.autoRefresh();
        getLocationData();
    }

    @Override
    protected void getData(int type) {
        // The base getData runs first; the request then uses currentPage with a page size of 15
        // and an empty string as the third argument. The three filters stay null until the user
        // picks one.
        super.getData(type);
        houseListData.getAgentHouseList(currentPage, 15, "", projectCity,
                projectDistrict, projectWyType, responseListener);
    }
}
