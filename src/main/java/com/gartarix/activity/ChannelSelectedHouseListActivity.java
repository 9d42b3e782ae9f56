/*
 * Shows a paged list of houses with search-text, city/district and property-type filters, in one
 * of two modes chosen by an intent flag. In browse mode a tapped house opens its detail route. In
 * pick mode taps toggle houses in the adapter's selected list, and the confirm button returns that
 * list as a result. Every filter writes shared fields (searchContent, projectCity,
 * projectDistrict, projectWyType) and then reloads page one through getData, which sends them with
 * each request. City data is loaded once in the background, and the location popup is built from
 * it on first use.
 */
package com.gartarix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartarix.R;
import com.gartarix.adapter.ChannelSelectedHouseListAdapter;
import com.briratro.baselibrary.adapter.ProjectLocCityAdapter;
import com.briratro.baselibrary.adapter.ProjectLocProvinceAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.ChannelReportHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道搜索楼盘列表（可选择）
 */
public class ChannelSelectedHouseListActivity extends BaseListActivity {

    /**
     * 意图变量：是否选择楼盘
     */
    public static final String INTENT_KEY_IS_SELECTED_HOUSE = "INTENT_KEY_IS_SELECTED_HOUSE";
    /**
     * 意图变量：选择楼盘数据
     */
    public static final String INTENT_KEY_SELECTED_HOUSE_DATA = "INTENT_KEY_SELECTED_HOUSE_DATA";

    /**
     * 是否是选择楼盘状态
     */
    private boolean isSelectedHouse = false;

    /**
     * 跳转携带进来的已选择楼盘数据
     */
    private ArrayList<ChannelReportHouseList.DataPageBean.ListBean> selectedHouseList;

    /**
     * Shows the total reported by the server, set only on a page-one response.
     */
    private TextView houselist_total;
    private Button btn_selected_house;
    /**
     * 搜索内容
     */
    private String searchContent = "";
    /**
     * 城市
     */
    private String projectCity;
    /**
     * City picked in the left list but not yet applied; it is copied into projectCity only when a
     * district is tapped, so closing the popup after picking just a city leaves the previous
     * filter in force.
     */
    private String pendingCity;
    /**
     * 区域
     */
    private String projectDistrict;

    /**
     * 物业类型
     */
    private String projectWyType;
    /**
     * Owns both the loaded houses and the selected-house list that pick mode toggles and returns.
     */
    private ChannelSelectedHouseListAdapter adapter;
    /**
     * Built lazily by getProjectTypeData and then reused for every later type popup.
     */
    private List<SingleDropBean> typeData;
    /**
     * Created on the first type-filter tap and reused afterwards, so it keeps the data it was
     * built with.
     */
    private CommonPopupWindow popWindow;
    /**
     * Set while the city request is running and cleared on both error and response, so repeated
     * taps do not start a second request.
     */
    protected boolean isLocationRequesting;
    /**
     * 接收获取位置结果后是否要展开位置弹窗
     */
    private boolean isShowLocation;
    /**
     * Stays null until the first successful city response, which also puts a "不限" entry at index
     * 0.
     */
    private List<ProjectCityBean.DataBean> locationData;
    private FixNPopWindow locationPopWindow;
    private ProjectLocProvinceAdapter locationLeftAdapter;
    private ProjectLocCityAdapter locationRightAdapter;
    private HouseListData houseListData;
    private ConstraintLayout cons_spinner_location, cons_spinner_type;
    private TextView spinner_location, spinner_type;
    private ImageView spinner_location_arrow, spinner_type_arrow;
    private ResponseListener<ProjectCityBean> locResponseListener;
    private ResponseListener<ChannelReportHouseList> responseListener;
    private FrameLayout layout_selected_house;

    /**
     * The header depends on isSelectedHouse, which bindViews reads from the intent; until then the
     * field is false and browse mode's header applies.
     */
    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        if (isSelectedHouse) {
            headerHelper.setMode(1).setTitle("选择楼盘").setRightImg1(R.drawable.ic_search_black_24dp);
        } else {
            // In browse mode the search icon opens the separate search screen instead of filtering
            // this list in place.
            headerHelper.setMode(2, getString(R.string.hint_search))
                    .setTitle(getString(R.string.saling_house))
                    .setRightImg1(R.drawable.ic_search_black_24dp)
                    .addEventListener("rightImg1", o -> {
                        ARouter.getInstance().build("/house/HouseListSearchActivity")
                                .navigation();
                    });
        }

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_selected_house_list;
    }

    /**
     * The selected-house extra is optional, so selectedHouseList may be null when the caller
     * passes nothing.
     */
    @Override
    protected void bindViews() {
        //是否选择楼盘
        isSelectedHouse = getIntent().getBooleanExtra(INTENT_KEY_IS_SELECTED_HOUSE, false);
        //选择楼盘携带数据
        selectedHouseList = (ArrayList<ChannelReportHouseList.DataPageBean.ListBean>) getIntent().getSerializableExtra(INTENT_KEY_SELECTED_HOUSE_DATA);

        houselist_total = findViewById(R.id.houselist_total);
        // recycler_view and refresh_layout are fields inherited from the base list activity, which
        // uses them for paging.
        recycler_view = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refreshLayout);
        cons_spinner_location = findViewById(R.id.cons_spinner_location);
        spinner_location = findViewById(R.id.spinner_location);
        spinner_location_arrow = findViewById(R.id.spinner_location_arrow);
        cons_spinner_type = findViewById(R.id.cons_spinner_type);
        spinner_type = findViewById(R.id.spinner_type);
        spinner_type_arrow = findViewById(R.id.spinner_type_arrow);
        layout_selected_house = findViewById(R.id.layout_selected_house);
        btn_selected_house = findViewById(R.id.btn_selected_house);
    }

    @Override
    protected void initMain() {
        super.initMain();

        // In pick mode the search icon and the keyboard search action do the same thing: store the
        // trimmed text and start a refresh, which calls getData(1) with the new searchContent.
        if (isSelectedHouse) {
            //选择楼盘模式
            toolbar.setNavigationOnClickListener(v -> finish());
            EditText et = findViewById(R.id.et_content);
            et.setHint("请输入楼盘名称");
            ImageView imv_search = findViewById(R.id.imv_search);
            imv_search.setOnClickListener(v -> {
                searchContent = et.getText().toString().trim();
                refresh_layout.autoRefresh();
            });
            et.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = et.getText().toString().trim();
                    refresh_layout.autoRefresh();
                    // Returning true consumes the search action; any other action is left to the
                    // default handling.
                    return true;
                }
                return false;
            });
        }

        if (isSelectedHouse) {
            //选择楼盘模式
            layout_selected_house.setVisibility(View.VISIBLE);
            btn_selected_house.setOnClickListener(v -> {
                // Confirming with no house selected shows a toast and keeps the screen open.
                if (adapter.getSelectedHouse() == null || adapter.getSelectedHouse().size() == 0) {
                    showToast("至少选择一个楼盘。");
                    return;
                }
                // Copies the selection into a new ArrayList, which can be stored as a serializable
                // extra for the caller.
                ArrayList<ChannelReportHouseList.DataPageBean.ListBean> selectedHouse = new ArrayList<>(adapter.getSelectedHouse());
                Intent resultIntent = new Intent();
                resultIntent.putExtra(INTENT_KEY_SELECTED_HOUSE_DATA, selectedHouse);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            });
        } else {
            //列表模式
            layout_selected_house.setVisibility(View.GONE);
        }
        //位置选择框
        cons_spinner_location.setOnClickListener(v -> {
            // On a tap before city data exists, the request is started and isShowLocation asks the
            // response handler to open the popup once the data arrives.
            if (locationData == null) {
                isShowLocation = true;
                getLocationData();
            } else {
                showLocationPopWindow();
            }
        });
        //类型选择框
        cons_spinner_type.setOnClickListener(v -> showPopWindow(getProjectTypeData()));
    }

    /**
     * 选择物业类型筛选
     */
    private void showPopWindow(List<SingleDropBean> data) {
        // Taps are ignored while a list request is running, so a filter change cannot overlap a
        // load.
        if (isRequesting) {
            return;
        }
        if (data == null || data.isEmpty()) {
            showToast("获取类型失败");
            return;
        }

        if (popWindow == null) {
            popWindow = new CommonPopupWindow(
                    this,
                    data,
                    cons_spinner_type,
                    spinner_type_arrow);
            popWindow.setListener((position, name, id, tag) -> {
                // Page one is reloaded even when the chosen name is empty; in that case the filter
                // fields stay unchanged.
                if (!TextUtils.isEmpty(name)) {
                    // "不限" clears the type filter and puts back the placeholder label; any other
                    // entry applies its id.
                    if (name.equals("不限")) {
                        spinner_type.setText("类型");
                        projectWyType = "";
                    } else {
                        spinner_type.setText(name);
                        projectWyType = id;
                    }
                }
                getData(1);
            });
        }
        popWindow.show();
    }

    /**
     * 显示位置筛选弹窗
     */
    private void showLocationPopWindow() {
        // Clears the pending-open flag so that a later city response does not open the popup
        // again.
        isShowLocation = false;
        // The popup and its adapters are built once. Both callers ensure locationData is non-null
        // first, so the left list is filled once at creation.
        if (locationPopWindow == null) {
            // 一个自定义的布局，作为显示的内容
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.popup_sort_location, null);
            // 获取控件
            RecyclerView recycler_left = contentView.findViewById(R.id.recycler_left);
            RecyclerView recycler_right = contentView.findViewById(R.id.recycler_right);
            ConstraintLayout framget_close = contentView.findViewById(R.id.frame_close);

            //设置布局管理器
            recycler_left.setLayoutManager(new LinearLayoutManager(this));
            recycler_right.setLayoutManager(new LinearLayoutManager(this));

            //初始化适配器
            framget_close.setOnClickListener(v -> locationPopWindow.dismiss());
            locationLeftAdapter = new ProjectLocProvinceAdapter();
            locationRightAdapter = new ProjectLocCityAdapter();
            locationLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationLeftAdapter.onChoice(position);
                ProjectCityBean.DataBean item = locationLeftAdapter.getItem(position);
                if (item != null) {
                    String cityName = item.getProjectCityName();
                    if (!TextUtils.isEmpty(cityName)) {
                        locationRightAdapter.clear();
                        // Choosing "不限" as the city clears both city and district, closes the
                        // popup and reloads at once, with no district step.
                        if (cityName.equals("不限")) {
                            spinner_location.setText("区域");
                            locationPopWindow.dismiss();
                            locationRightAdapter.setNewData(null);
                            projectCity = "";
                            projectDistrict = "";
                            getData(1);
                        } else {
                            pendingCity = cityName;
                            List<ProjectCityBean.ProjectDistrictListBean> projectDistrictList = item.getProjectDistrictList();
                            // 同一城市再次点击时不重复添加“不限”
                            if (projectDistrictList.isEmpty()
                                    || !"不限".equals(projectDistrictList.get(0).getDistrictName())) {
                                projectDistrictList.add(
                                        0,
                                        new ProjectCityBean.ProjectDistrictListBean(true, "不限"));
                            }
                            locationRightAdapter.setNewData(projectDistrictList);
                        }
                    }
                }
            });
            locationRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                //获得点击之后的角标
                locationRightAdapter.onChoice(position);
                //根据点击获取区域数据
                ProjectCityBean.ProjectDistrictListBean item = locationRightAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                String areaName = item.getDistrictName();
                if (!TextUtils.isEmpty(areaName)) {
                    // The pending city is applied only here, together with the district, so city
                    // and district always change together.
                    projectCity = pendingCity;
                    // A "不限" district filters by the whole city, and the label shows the city name
                    // instead of a district.
                    if (areaName.equals("不限")) {
                        projectDistrict = "";
                        spinner_location.setText(projectCity);
                    } else {
                        projectDistrict = areaName;
                        spinner_location.setText(areaName);
                    }
                    getData(1);
                    locationPopWindow.dismiss();
                }
            });
            recycler_left.setAdapter(locationLeftAdapter);
            recycler_right.setAdapter(locationRightAdapter);
            // 创建一个PopuWidow对象
            locationPopWindow = new FixNPopWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            locationPopWindow.setFocusable(true);
            // 设置背景
            locationPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            locationPopWindow.setOutsideTouchable(true);
            // The arrow turns to -180 when the popup opens and goes back to 0 on any dismiss,
            // including outside touches.
            locationPopWindow.setOnDismissListener(() -> spinner_location_arrow.animate().rotation(0));
            //赋值
            locationLeftAdapter.setNewData(locationData);
        }

        locationPopWindow.showAsDropDown(cons_spinner_location);
        spinner_location_arrow.animate().rotation(-180);
    }

    /**
     * 获取物业类型筛选数据
     */
    private List<SingleDropBean> getProjectTypeData() {
        // Each entry's id is its index as a string, and the first entry starts selected. Example:
        // the third array entry gets id "2", which becomes projectWyType when it is picked.
        if (typeData == null) {
            typeData = new ArrayList<>();
            String[] drop_project_type = getResources().getStringArray(R.array.drop_project_type);
            for (int i = 0; i < drop_project_type.length; i++) {
                typeData.add(new SingleDropBean(drop_project_type[i], i == 0, i + "", 1));
            }
        }
        return typeData;
    }

    /**
     * 获取有楼盘的地区数据
     */
    private void getLocationData() {
        // Returns at once while a request is running, so the popup-open flag set by a second tap
        // is handled by the request already in progress.
        if (isLocationRequesting) {
            return;
        }
        isLocationRequesting = true;
        houseListData.getHaveProjectCitys(locResponseListener);
    }

    @Override
    protected void initDataSource() {
        houseListData = new HouseListData();
    }

    @Override
    protected void initRefresh() {
        // A pull-to-refresh loads page one (type 1) and a load-more loads the next page (type 2).
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new ChannelSelectedHouseListAdapter(R.layout.item_channel_selected_houselist, this);
        adapter.isSelectedHouse(isSelectedHouse);
        // Puts the houses passed in by the caller into the selection, so they show as chosen when
        // the list loads.
        adapter.setSelectedHouse(selectedHouseList);
        recycler_view.setAdapter(adapter);
        // In pick mode a tap toggles the house: a selected house with the same projectId is
        // removed, otherwise the tapped item is added. The whole list is then redrawn to update
        // the marks.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChannelReportHouseList.DataPageBean.ListBean item = this.adapter.getItem(position);
            if (item != null) {
                if (isSelectedHouse) {
                    //选择楼盘模式
                    boolean isRemove = false;
                    for (ChannelReportHouseList.DataPageBean.ListBean selectedHouse : this.adapter.getSelectedHouse()) {
                        //如果被点击的item在选中的列表中间则移除该item
                        if (TextUtils.equals(selectedHouse.getProjectId(), item.getProjectId())) {
                            isRemove = true;
                            this.adapter.getSelectedHouse().remove(selectedHouse);
                            // The loop stops right after the removal, so the for-each never goes
                            // on over the list it just changed.
                            break;
                        }
                    }
                    if (!isRemove) {
                        //没有移除则添加
                        this.adapter.getSelectedHouse().add(item);
                    }
                    this.adapter.notifyDataSetChanged();
                } else {
                    //普通列表模式
                    ARouter.getInstance().build("/house/HouseDetailActivity2")
                            .withString("projectId", item.getProjectId())
                            .navigation();
                }

            }
        });
    }


    @Override
    protected void initResponse() {
        // Each subscription is registered with addDisposable, so it is managed with the activity's
        // other subscriptions.
        locResponseListener = new ResponseListener<ProjectCityBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                isLocationRequesting = false;
            }

            @Override
            public void onResponseNext(ProjectCityBean t) {
                isLocationRequesting = false;
                if (RetrofitHelper.isReqSuccess(t)) {
                    locationData = t.getData();
                    // Puts a "不限" city at the front of the server list so the user can clear the
                    // location filter.
                    locationData.add(0, new ProjectCityBean.DataBean(true, "不限", null));
                    // The popup opens only when a tap was waiting for the data; the prefetch from
                    // init just stores it.
                    if (isShowLocation) {
                        showLocationPopWindow();
                    }
                }
            }
        };
        // Receives the adapter at construction, so the adapter must already exist when
        // initResponse runs.
        responseListener = new RecyclerResponseListener<ChannelReportHouseList>(this, adapter) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // On a network error the refresh or load state is ended and the exception message
                // is shown.
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(ChannelReportHouseList t) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(t)) {
                    ChannelReportHouseList.DataPageBean dataPage = t.getData();
                    if (dataPage != null) {
                        List<ChannelReportHouseList.DataPageBean.ListBean> list = dataPage.getList();
                        // A page-one response replaces the list and updates the total; a load-more
                        // response appends.
                        if (type == 1) {
                            houselist_total.setText("共" + dataPage.getTotal() + "套楼盘");
                            ChannelSelectedHouseListActivity.this.adapter.setNewData(list);
                        } else {
                            // Appends only while fewer items are loaded than the total. Example:
                            // total 45 with 40 loaded appends the next items, but with 45 loaded
                            // the page counter is stepped back by one so the next load-more asks
                            // for the same page.
                            if (list != null && (ChannelSelectedHouseListActivity.this.adapter.getData().size()) < dataPage.getTotal()) {
                                ChannelSelectedHouseListActivity.this.adapter.addData(list);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // An empty data page on refresh clears the list and shows a zero total; on
                        // load-more it only steps the page counter back.
                        if (type == 1) {
                            houselist_total.setText("共0套楼盘");
                            ChannelSelectedHouseListActivity.this.adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A rejected response steps the page counter back after a load-more and shows
                    // the server message if it has one.
                    if (type == 2) {
                        currentPage--;
                    }
                    if (t != null) {
                        String msg = t.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        };
    }

    /**
     * Starts the first list refresh and prefetches city data without opening the popup, since
     * isShowLocation is still false.
     */
    @Override
    protected void init() {
        refresh_layout.autoRefresh();
        getLocationData();
    }

    /**
     * Requests 20 houses per page with the current filters. City, district and type stay null
     * until they are first chosen, and become empty strings once "不限" clears them.
     */
    @Override
    protected void getData(int type) {
        super.getData(type);
        houseListData.getChannelCanReportHouseList(currentPage,
                20,
                searchContent,
                projectCity,
                projectDistrict,
                projectWyType,
                responseListener);
    }
}
