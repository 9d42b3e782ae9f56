/*
 * Shows a paged list of properties that can be reported, with a search box, a city/district filter
 * and a property-type filter. Every search or filter change leads to getData(1), and
 * pull-to-refresh and load-more call getData as well. getData sends currentPage, a page size of
 * 20, the search text, city, district and type to getChannelCanReportHouseList. A single shared
 * listener then replaces the list on type 1 or appends to it on type 2, rolling currentPage back
 * when nothing is appended. City data is fetched once and cached. Both pop-ups are built lazily on
 * first open and reused after that.
 */
package com.gartarix.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartarix.R;
import com.gartarix.adapter.ChannelReportHouseListAdapter;
import com.briratro.baselibrary.adapter.ProjectLocCityAdapter;
import com.briratro.baselibrary.adapter.ProjectLocProvinceAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:列表
 */
public class ChannelReportHouseListActivity extends BaseListActivity {

    /**
     * Receives "共N套楼盘" from each successful page-1 response, or "共0套楼盘" when the page body is
     * null.
     */
    private TextView houselist_total;

    private ConstraintLayout cons_spinner_location;
    private TextView spinner_location;
    private ImageView spinner_location_arrow;
    private ConstraintLayout cons_spinner_type;
    private TextView spinner_type;
    private ImageView spinner_type_arrow;

    private EditText et_content;//搜索框

    private ChannelReportHouseListAdapter adapter;

    /**
     * Created in initDataSource and used for both the list request and the city request.
     */
    private HouseListData houseListData;

    /**
     * One listener serves both refresh and load-more, and tells them apart by the inherited type
     * field.
     */
    private ResponseListener<ChannelReportHouseList> responseListener;

    /**
     * Built once from a string array resource and kept for every later opening of the type pop-up.
     */
    private List<SingleDropBean> typeData;
    /**
     * Created on the first tap and reused afterwards, so its selection listener is attached only
     * once.
     */
    private CommonPopupWindow popWindow;

    /**
     * Stops a second city request while one is in flight; it is cleared on both success and error.
     */
    protected boolean isLocationRequesting;
    private ResponseListener<ProjectCityBean> locResponseListener;
    /**
     * Set when the user taps the location filter before city data has arrived, so the response
     * opens the pop-up; showLocationPopWindow clears it.
     */
    private boolean isShowLocation;
    /**
     * Stays null until the first successful city response, and a tap in that state triggers a
     * fetch; once loaded, index 0 holds the "不限" entry.
     */
    private List<ProjectCityBean.DataBean> locationData;
    private ProjectLocProvinceAdapter locationLeftAdapter;
    private ProjectLocCityAdapter locationRightAdapter;
    private FixNPopWindow locationPopWindow;

    /**
     * The city actually sent in requests; it changes only when a district is picked or the
     * left-hand "不限" is chosen.
     */
    private String projectCity;
    /**
     * The city highlighted in the left list but not yet applied; closing the pop-up without
     * picking a district leaves projectCity unchanged.
     */
    private String pendingCity;
    /**
     * An empty string means the whole city.
     */
    private String projectDistrict;
    /**
     * Starts null, becomes "" for "不限", and otherwise holds the chosen item's key.
     */
    private String projectWyType;
    /**
     * Updated only when the search icon is tapped, so typing alone does not change the query.
     */
    private String searchContent = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_report_house_list;
    }

    @Override
    protected void bindViews() {
        houselist_total = findViewById(R.id.houselist_total);
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
        cons_spinner_location = findViewById(R.id.cons_spinner_location);
        spinner_location = findViewById(R.id.spinner_location);
        spinner_location_arrow = findViewById(R.id.spinner_location_arrow);
        cons_spinner_type = findViewById(R.id.cons_spinner_type);
        spinner_type = findViewById(R.id.spinner_type);
        spinner_type_arrow = findViewById(R.id.spinner_type_arrow);
        et_content = findViewById(R.id.et_content);
        et_content.setHint("请输入楼盘名称");

        ImageView imv_search = findViewById(R.id.imv_search);

        // The trimmed text is saved before autoRefresh, which fires the onRefresh set in
        // initRefresh and so reloads page 1 with this text.
        imv_search.setOnClickListener(view -> {
            searchContent=et_content.getText().toString().trim();
            refresh_layout.autoRefresh();
        });
        // Without cached data this only requests it and flags the pop-up to open when the response
        // arrives; a second tap while loading is dropped by the guard in getLocationData.
        cons_spinner_location.setOnClickListener(view -> {
            if (locationData == null) {
                isShowLocation = true;
                getLocationData();
            } else {
                showLocationPopWindow();
            }
        });
        cons_spinner_type.setOnClickListener(view -> showPopWindow(getProjectTypeData()));
    }

    /**
     * 弹出Popwindow
     */
    private void showPopWindow(List<SingleDropBean> dropData) {
        // Ignores taps while the inherited isRequesting flag is set.
        if (isRequesting) {
            return;
        }
        if (dropData == null || dropData.isEmpty()) {
            showToast("获取类型失败");
            return;
        }
        // Only the first call's dropData is used to build the window; later calls just show it
        // again.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(this, dropData, cons_spinner_type, spinner_type_arrow);
            popWindow.setListener((position, objectName, objectKey, dictItem) -> {
                if (!TextUtils.isEmpty(objectName)) {
                    // "不限" restores the "类型" label and clears the filter; any other pick shows its
                    // name and stores its key.
                    if (objectName.equals("不限")) {
                        spinner_type.setText("类型");
                        projectWyType = "";
                    } else {
                        spinner_type.setText(objectName);
                        projectWyType = objectKey;
                    }
                }
                getData(1);
            });
        }
        popWindow.show();
    }


    /**
     * 弹出区域选择Popwindow
     */
    private void showLocationPopWindow() {
        // Cleared here so a later city response does not reopen the pop-up on its own.
        isShowLocation = false;
        if (locationPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort_location, null);

            RecyclerView recyclerLeft = contentView.findViewById(R.id.recycler_left);
            RecyclerView recyclerRight = contentView.findViewById(R.id.recycler_right);
            ConstraintLayout frameClose = contentView.findViewById(R.id.frame_close);
            recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
            recyclerRight.setLayoutManager(new LinearLayoutManager(this));
            frameClose.setOnClickListener(v -> locationPopWindow.dismiss());
            locationLeftAdapter = new ProjectLocProvinceAdapter();
            locationRightAdapter = new ProjectLocCityAdapter();
            locationLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Marks the tapped province as chosen before its districts are loaded into the
                // right list.
                locationLeftAdapter.onChoice(position);
                ProjectCityBean.DataBean bean = locationLeftAdapter.getItem(position);
                if (bean != null) {
                    String name = bean.getProjectCityName();
                    if (!TextUtils.isEmpty(name)) {
                        locationRightAdapter.clear();
                        // The left-hand "不限" applies at once: it clears both city and district,
                        // resets the label and reloads page 1.
                        if (name.equals("不限")) {
                            spinner_location.setText("区域");
                            locationPopWindow.dismiss();
                            locationRightAdapter.setNewData(null);
                            projectCity = "";
                            projectDistrict = "";
                            getData(1);
                        } else {
                            // Only remembered here; it is applied as projectCity when a district
                            // is tapped.
                            pendingCity = name;
                            // copy so repeated clicks don't keep prepending "不限" to the bean's list
                            List<ProjectCityBean.ProjectDistrictListBean> list = new ArrayList<>(bean.getProjectDistrictList());
                            // A leading "不限" district lets the user pick the whole city without a
                            // district.
                            list.add(0, new ProjectCityBean.ProjectDistrictListBean(true, "不限"));
                            locationRightAdapter.setNewData(list);
                        }
                    }
                }

            });
            locationRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationRightAdapter.onChoice(position);
                ProjectCityBean.ProjectDistrictListBean item = locationRightAdapter.getItem(position);
                if (item != null) {
                    String districtName = item.getDistrictName();
                    if (!TextUtils.isEmpty(districtName)) {
                        // The pending city becomes the real filter only at this point, together
                        // with the district.
                        projectCity = pendingCity;
                        // Picking "不限" labels the filter with the city name; any other pick shows
                        // just the district name.
                        if (districtName.equals("不限")) {
                            projectDistrict = "";
                            spinner_location.setText(projectCity);
                        } else {
                            projectDistrict = districtName;
                            spinner_location.setText(districtName);
                        }
                        getData(1);
                        locationPopWindow.dismiss();
                    }
                }

            });
            recyclerLeft.setAdapter(locationLeftAdapter);
            recyclerRight.setAdapter(locationRightAdapter);

            locationPopWindow = new FixNPopWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            locationPopWindow.setFocusable(true);
            // A transparent background together with outside touch lets a tap outside the window
            // close the pop-up.
            locationPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            locationPopWindow.setOutsideTouchable(true);
            // Undoes the -180 arrow rotation applied when the pop-up is shown.
            locationPopWindow.setOnDismissListener(() -> spinner_location_arrow.animate().rotation(0));
            // The left list is filled only when the window is created, from the cached
            // locationData.
            locationLeftAdapter.setNewData(locationData);
        }
        locationPopWindow.showAsDropDown(cons_spinner_location);
        spinner_location_arrow.animate().rotation(-180);
    }

    /**
     * 获取物业类型
     */
    private List<SingleDropBean> getProjectTypeData() {
        // Each entry gets its array index as a string key, with only index 0 preselected; an array
        // of three names gives keys "0", "1" and "2".
        if (typeData == null) {
            typeData = new ArrayList<>();
            String[] beanNames = getResources().getStringArray(R.array.drop_project_type);
            for (int i = 0; i < beanNames.length; i++) {
                typeData.add(new SingleDropBean(beanNames[i], i == 0, i + "", 1));
            }
        }
        return typeData;
    }

    /**
     * 获取区域数据
     */
    private void getLocationData() {
        if (isLocationRequesting) {
            return;
        }
        isLocationRequesting = true;
        // Runs asynchronously; the result arrives in locResponseListener, which clears the flag.
        houseListData.getChannelHaveProjectCitys(locResponseListener);
    }

    @Override
    protected void initDataSource() {
        houseListData = new HouseListData();
    }

    @Override
    protected void initRefresh() {
        // Pull-down reloads page 1 (type 1, replace), and pull-up requests the next page (type 2,
        // append).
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
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);

        adapter = new ChannelReportHouseListAdapter(this);
        recycler_view.setAdapter(adapter);

        // Tapping a row opens the property detail page, passing only the projectId.
        adapter.setOnItemClickListener((adapter, view, position)->{
            ChannelReportHouseList.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (item!=null){
                //跳转楼盘详情
                ARouter.getInstance().build("/house/HouseDetailActivity2")
                        .withString("projectId", item.getProjectId())
                        .navigation();
            }
        });

        //处理列表页的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChannelReportHouseList.DataPageBean.ListBean item = this.adapter.getItem(position);

            // Of the child views, only the report button is handled; it opens the report page with
            // the project's id and name.
            if (view.getId() == R.id.txt_report) {
                ARouter.getInstance().build("/channel/AgencyReportActivity")
                        .withString("projectId", item.getProjectId())
                        .withString("proName", item.getProjectName())
                        .navigation();

            }
        });
    }

    @Override
    protected void initResponse() {
        // Handles the one-off fetch of cities and their districts.
        locResponseListener = new ResponseListener<ProjectCityBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is passed to the activity's addDisposable.
                ChannelReportHouseListActivity.this.addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Clearing the flag lets the next tap on the location filter try the request
                // again.
                isLocationRequesting = false;
            }

            @Override
            public void onResponseNext(ProjectCityBean bean) {
                isLocationRequesting = false;
                if (RetrofitHelper.isReqSuccess(bean)) {
                    locationData = bean.getData();
                    // A "不限" city with a null district list is put first; the left-list click
                    // handler treats that name as clearing the filter.
                    locationData.add(0, new ProjectCityBean.DataBean(true, "不限", null));
                    if (isShowLocation) {
                        showLocationPopWindow();
                    }
                }
            }
        };
        // Takes the adapter, so initRecyclerView must already have run for it to be non-null here.
        responseListener = new RecyclerResponseListener<ChannelReportHouseList>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                ChannelReportHouseListActivity.this.addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                ChannelReportHouseListActivity.this.onResponseErr();
                ChannelReportHouseListActivity.this.showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(ChannelReportHouseList data) {
                // Called before the result code is checked, so it runs for both successful and
                // rejected responses.
                ChannelReportHouseListActivity.this.onResponseSuccess();

                if (RetrofitHelper.isReqSuccess(data)) {
                    ChannelReportHouseList.DataPageBean dataPage = data.getData();

                    if (dataPage != null) {
                        List<ChannelReportHouseList.DataPageBean.ListBean> list = dataPage.getList();

                        // Type 1 is a refresh: it sets the total and replaces the list, and a null
                        // list empties it.
                        if (ChannelReportHouseListActivity.this.type == 1) {
                            houselist_total.setText("共" + dataPage.getTotal() + "套楼盘");//赋值总条数
                            ChannelReportHouseListActivity.this.adapter.setNewData(list);
                        } else {
                            // Data is appended only while fewer items than the total are loaded.
                            // With a total of 45 and 40 loaded, the next page adds 5. One more
                            // load-more then adds nothing and decrements currentPage, so the
                            // following attempt asks for that same page again.
                            if (list != null && ChannelReportHouseListActivity.this.adapter.getData().size() < dataPage.getTotal()) {
                                ChannelReportHouseListActivity.this.adapter.addData(list);
                            } else {
                                ChannelReportHouseListActivity.this.currentPage--;
                            }
                        }
                    } else {
                        if (ChannelReportHouseListActivity.this.type == 1) {
                            houselist_total.setText("共0套楼盘");//赋值总条数
                            ChannelReportHouseListActivity.this.adapter.setNewData(null);
                        } else {
                            // A load-more with no page body undoes the page increment.
                            ChannelReportHouseListActivity.this.currentPage--;
                        }
                    }
                } else {
                    // A rejected load-more also rolls currentPage back; a rejected refresh leaves
                    // the list as it is and only shows the server message.
                    if (ChannelReportHouseListActivity.this.type == 2) {
                        ChannelReportHouseListActivity.this.currentPage--;
                    }
                    if (data != null) {
                        String msg = data.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ChannelReportHouseListActivity.this.showToast(msg);
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // Starts the first page load and prefetches city data in the background; the pop-up stays
        // closed because isShowLocation is still false.
        refresh_layout.autoRefresh();
        getLocationData();
    }

    @Override
    protected void getData(int type) {
        // The base step runs first, then the request is sent with currentPage, a page size of 20
        // and the current filters. Null or empty filter values are passed along unchanged.
        super.getData(type);
        houseListData.getChannelCanReportHouseList(currentPage,20,searchContent,projectCity,projectDistrict,projectWyType, responseListener);
    }
}
