/*
 * Shows a paged list of housing projects that can be filtered by location and property type, in
 * one of two modes read from the launching intent: browsing, where a tap opens the project's
 * detail screen, and selection, where taps toggle picks and a button returns the picked projects
 * as the activity result. Each filter change, search or pull-to-refresh calls getData(1), which
 * sends projectCity, projectDistrict and projectWyType, plus searchContent in selection mode only;
 * getData(2) loads further pages. Two response listeners share the screen's state: one fills
 * locationData for the two-level location popup, the other fills or extends the adapter and the
 * total label. bindViews sets isSelectedHouse and the views, so it must run before initHeader,
 * initActionBar and initRecyclerView, and initRecyclerView must run before initResponse because
 * the page listener is built around the adapter.
 */
package com.briratro.houselibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratro.baselibrary.adapter.ProjectLocCityAdapter;
import com.briratro.baselibrary.adapter.ProjectLocProvinceAdapter;
import com.briratro.baselibrary.base.BaseListActivity;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.header.HeaderHelper;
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

public class HouseListActivity extends BaseListActivity {
    /**
     * Intent keys: the first holds a boolean that turns on selection mode, the second carries an
     * ArrayList of list beans, both as the preselected input and as the returned result.
     */
    public static final String INTENT_KEY_IS_SELECTED_HOUSE = "INTENT_KEY_IS_SELECTED_HOUSE";
    public static final String INTENT_KEY_SELECTED_HOUSE_DATA = "INTENT_KEY_SELECTED_HOUSE_DATA";

    private TextView spinner_location;
    private ImageView spinner_location_arrow;
    private TextView spinner_type;
    private ImageView spinner_type_arrow;
    private ConstraintLayout cons_spinner_location;
    private ConstraintLayout cons_spinner_type;
    private View include_toolbar_search;
    private EditText et_content;
    private Button btn_selected_house;
    private FrameLayout layout_selected_house;
    private boolean isSelectedHouse = false;//是否是选择房盘模式

    private TextView houselist_total;
    private View include_toolbar;
    private CommonPopupWindow popWindow;
    private FixNPopWindow locationPopWindow;
    private List<SingleDropBean> typeData;
    /**
     * City tree from the server with a "不限" entry inserted at index 0; it stays null until the
     * first successful load, and the location click handler uses that null to decide whether to
     * fetch first.
     */
    private List<ProjectCityBean.DataBean> locationData;
    private HouseListData houseListData;
    private HouseListAdapter adapter;
    private ProjectLocProvinceAdapter locationLeftAdapter;
    private ProjectLocCityAdapter locationRightAdapter;
    private String projectCity;//小区所在的城市
    /**
     * Holds the city picked on the left side; it is copied into projectCity only when a district
     * is picked on the right.
     */
    private String pendingCity;
    private String projectDistrict;//小区所在的区域
    /**
     * Type filter code taken from the picked popup entry; set to an empty string when "不限" is
     * picked, and null before any pick.
     */
    private String projectWyType;
    private String searchContent;//输入的搜索内容
    /**
     * Set when the location filter is tapped before locationData has arrived, so the response
     * opens the popup; cleared whenever the popup is shown.
     */
    private boolean isShowLocation;
    private ArrayList<AgentHouseList.DataPageBean.ListBean> selectedHouseList;

    private ResponseListener<AgentHouseList> responseListener;
    private ResponseListener<ProjectCityBean> locResponseListener;
    /**
     * Keeps a second city request from starting while one is in flight; both the success and error
     * callbacks clear it.
     */
    protected boolean isLocationRequesting;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_list;
    }

    /**
     * Browse mode shows the titled toolbar with a search icon that routes to a separate search
     * screen; selection mode shows the toolbar with the inline search box instead. Reads
     * isSelectedHouse and the include views, so bindViews must have run.
     */
    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        if (!isSelectedHouse) {
            include_toolbar.setVisibility(View.VISIBLE);
            include_toolbar_search.setVisibility(View.GONE);
            headerHelper.setMode(2, getString(R.string.hint_search))
                    .setTitle(getString(R.string.saling_house))
                    .setRightImg1(R.drawable.ic_search_black_24dp)
                    .addEventListener(HeaderHelper.RIGHT_IMG_1,
                            o -> ARouter.getInstance().build("/house/HouseListSearchActivity").navigation());
        } else {
            include_toolbar.setVisibility(View.GONE);
            include_toolbar_search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindViews() {
        // Read first because every branch below and the later init hooks depend on the mode.
        isSelectedHouse = getIntent().getBooleanExtra(INTENT_KEY_IS_SELECTED_HOUSE,false);
        // Unchecked cast; when the extra is absent this is null and the adapter receives null as
        // its preselected list.
        selectedHouseList = (ArrayList<AgentHouseList.DataPageBean.ListBean>) getIntent().getSerializableExtra(INTENT_KEY_SELECTED_HOUSE_DATA);
        include_toolbar = findViewById(R.id.include_toolbar);
        include_toolbar_search = findViewById(R.id.include_toolbar_search);
        houselist_total = findViewById(R.id.houselist_total);
        // These two fields belong to the base class; initRefresh, initRecyclerView and init all
        // use them, so they must be filled here.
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

        if (isSelectedHouse){
            // A local variable that both listeners below capture; only selection mode has this
            // search box.
            EditText et_content = findViewById(R.id.et_content);
            et_content.setHint("请输入楼盘名称");
            ImageView imv_search = findViewById(R.id.imv_search);
            imv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, and autoRefresh fires onRefresh, which calls
                    // getData(1), so the search always applies from the first page.
                    searchContent = et_content.getText().toString().trim();
                    refresh_layout.autoRefresh();
                }
            });
            et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed; returning false leaves other
                    // editor actions to their default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchContent = et_content.getText().toString().trim();
                        refresh_layout.autoRefresh();
                        return true;
                    }
                    return false;
                }
            });
        }

        if (isSelectedHouse){
            layout_selected_house.setVisibility(View.VISIBLE);
            btn_selected_house.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one pick is required; a null or empty selection shows a toast and
                    // keeps the screen open.
                    if (adapter.getSelectedHouse() == null || adapter.getSelectedHouse().size() == 0){
                        showToast("至少选择一个楼盘。");
                        return;
                    }

                    // Copied into a new ArrayList so the extra is a serializable list of its own,
                    // independent of the adapter's list.
                    ArrayList<AgentHouseList.DataPageBean.ListBean> selectedList = new ArrayList<>(adapter.getSelectedHouse());
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_KEY_SELECTED_HOUSE_DATA,selectedList);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
        }else {
            layout_selected_house.setVisibility(View.GONE);
        }

        cons_spinner_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the list is fetched and isShowLocation makes the response open
                // the popup; if a fetch is already running, getLocationData returns early but the
                // flag still opens the popup when that fetch finishes.
                if (locationData == null) {
                    isShowLocation = true;
                    getLocationData();
                } else {
                    showLocationPopWindow();
                }
            }
        });
        cons_spinner_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(getProjectTypeData());
            }
        });
    }

    /**
     * Ignored while a list request is in flight. The popup is built once, so later calls reuse it
     * with the list from the first call; picking "不限" resets the label and clears the filter, any
     * other pick shows its text and stores its code.
     */
    private void showPopWindow(List<SingleDropBean> list) {
        if (isRequesting) return;
        if (list == null || list.isEmpty()) {
            showToast("获取类型失败");
            return;
        }
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(this, list,
                    cons_spinner_type, spinner_type_arrow);
            popWindow.setListener((position, picked, dataCode, index) -> {
                if (!TextUtils.isEmpty(picked)) {
                    if (picked.equals("不限")) {
                        spinner_type.setText("类型");
                        projectWyType = "";
                    } else {
                        spinner_type.setText(picked);
                        projectWyType = dataCode;
                    }
                }
                // Reloads from page 1 after every pick, including one with empty text that changes
                // no filter.
                getData(1);
            });
        }
        popWindow.show();
    }

    private void showLocationPopWindow() {
        // Cleared so a later location response does not reopen the popup unasked.
        isShowLocation = false;
        // Built once; locationData is bound only at creation, so callers reach this only once
        // locationData is non-null, through the click handler or the location response.
        if (locationPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_sort_location, null);
            RecyclerView rcvLeft = view.findViewById(R.id.recycler_left);
            RecyclerView rcvRight = view.findViewById(R.id.recycler_right);
            ConstraintLayout constraint_close = view.findViewById(R.id.frame_close);
            rcvLeft.setLayoutManager(new LinearLayoutManager(this));
            rcvRight.setLayoutManager(new LinearLayoutManager(this));
            constraint_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationPopWindow.dismiss();
                }
            });

            locationLeftAdapter = new ProjectLocProvinceAdapter();
            locationRightAdapter = new ProjectLocCityAdapter();
            locationLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The row is marked as chosen before the item is checked for null or an empty
                    // name.
                    locationLeftAdapter.onChoice(position);
                    ProjectCityBean.DataBean dataBean = locationLeftAdapter.getItem(position);
                    if (dataBean == null) return;
                    String projectCityName = dataBean.getProjectCityName();
                    if (TextUtils.isEmpty(projectCityName)) return;

                    locationRightAdapter.clear();
                    // Picking "不限" as the city clears both city and district and reloads at once,
                    // with no district step.
                    if (projectCityName.equals("不限")) {
                        spinner_location.setText("区域");
                        locationPopWindow.dismiss();
                        locationRightAdapter.setNewData(null);
                        projectCity = "";
                        projectDistrict = "";
                        getData(1);
                    } else {
                        // The city takes effect when a district is picked, so a pull-to-refresh in
                        // between keeps the filter the label shows.
                        pendingCity = projectCityName;
                        // The district list belongs to the cached bean, so inserting into it
                        // changes locationData itself, which the check below relies on.
                        List<ProjectCityBean.ProjectDistrictListBean> districtList = dataBean.getProjectDistrictList();
                        // the "不限" entry is inserted only once per city
                        if (districtList.isEmpty() || !"不限".equals(districtList.get(0).getDistrictName())) {
                            districtList.add(0, new ProjectCityBean.ProjectDistrictListBean(true, "不限"));
                        }
                        locationRightAdapter.setNewData(districtList);
                    }
                }
            });
            locationRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    locationRightAdapter.onChoice(position);
                    ProjectCityBean.ProjectDistrictListBean districtBean = locationRightAdapter.getItem(position);
                    if (districtBean == null) return;
                    String districtName = districtBean.getDistrictName();
                    if (TextUtils.isEmpty(districtName)) return;

                    // Commits the pending city. Example: left pick "X" then right pick "A" gives
                    // projectCity "X", projectDistrict "A" and label "A"; a right pick of "不限"
                    // instead gives an empty district and label "X".
                    projectCity = pendingCity;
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
            });

            rcvLeft.setAdapter(locationLeftAdapter);
            rcvRight.setAdapter(locationRightAdapter);
            // Full-screen popup; focusable with a transparent background and outside touch
            // enabled, so tapping outside or pressing back dismisses it and the dismiss listener
            // turns the arrow back to 0.
            locationPopWindow = new FixNPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            locationPopWindow.setFocusable(true);
            locationPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            locationPopWindow.setOutsideTouchable(true);
            locationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinner_location_arrow.animate().rotation(0);
                }
            });
            locationLeftAdapter.setNewData(locationData);
        }
        locationPopWindow.showAsDropDown(cons_spinner_location);
        // The arrow is turned by -180 while the popup is open and returned to 0 in onDismiss.
        spinner_location_arrow.animate().rotation(-180);
    }

    /**
     * Built once from the string resource array and cached in typeData. Each entry passes true as
     * its second argument only at index 0, and its index as a string as the third, so an array of
     * three entries gives "0", "1" and "2".
     */
    private List<SingleDropBean> getProjectTypeData() {
        if (typeData == null) {
            typeData = new ArrayList<>();
            String[] typearr = getResources().getStringArray(R.array.drop_project_type);
            for (int i = 0; i < typearr.length; i++) {
                typeData.add(new SingleDropBean(typearr[i], i == 0, i + "", 1));
            }
        }
        return typeData;
    }

    private void getLocationData() {
        if (isLocationRequesting) return;
        isLocationRequesting = true;
        // The flag is cleared by locResponseListener on success or error, not here.
        houseListData.getHaveProjectCitys(locResponseListener);
    }

    @Override
    protected void initActionBar() {
        // Takes the toolbar from whichever include initHeader made visible for the current mode.
        if (isSelectedHouse){
            toolbar = include_toolbar_search.findViewById(R.id.toolbar);
        }else {
            toolbar = include_toolbar.findViewById(R.id.toolbar);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null right after setSupportActionBar with a toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initDataSource() {
        // Must exist before init, since getLocationData and getData both call it.
        houseListData = new HouseListData();
    }

    @Override
    protected void initRefresh() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Type 1 starts from the first page and replaces the list, type 2 asks for the
                // next page; the page listener branches on the same value.
                getData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Mode and preselected list are handed to the adapter before it is attached, so the first
        // rows bind with the right selection state.
        adapter = new HouseListAdapter(R.layout.item_houselist, this);
        adapter.isSelectedHouse(isSelectedHouse);
        adapter.setSelectedHouse(selectedHouseList);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AgentHouseList.DataPageBean.ListBean itemData = HouseListActivity.this.adapter.getItem(position);
                if (itemData == null) return;

                // Selection mode toggles by projectId rather than by object, so beans passed in
                // through the intent match freshly loaded rows. The item is removed inside the
                // loop, but the break right after ends the iteration at once; with no match, the
                // item is added.
                if (isSelectedHouse){
                    boolean is = false;
                    for (AgentHouseList.DataPageBean.ListBean listBean : HouseListActivity.this.adapter.getSelectedHouse()) {
                        if (TextUtils.equals(listBean.getProjectId(),itemData.getProjectId())){
                            is = true;
                            HouseListActivity.this.adapter.getSelectedHouse().remove(listBean);
                            break;
                        }
                    }
                    if (!is){//未选
                        HouseListActivity.this.adapter.getSelectedHouse().add(itemData);
                    }
                    // Rebinds every row so each selection mark reflects the changed list.
                    HouseListActivity.this.adapter.notifyDataSetChanged();
                    return;//如果是选择模式，点击直接選定
                }
                // Browse mode opens the detail screen keyed by projectId.
                ARouter.getInstance().build("/house/HouseDetailActivity2").withString("projectId", itemData.getProjectId()).navigation();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AgentHouseList.DataPageBean.ListBean item = HouseListActivity.this.adapter.getItem(position);
                // Only the report button is handled; it passes the project's id and name to the
                // report screen.
                if (view.getId() == R.id.txt_report) {
                    ARouter.getInstance().build("/agent/ReportClientActivity")
                            .withString("projectId", item.getProjectId())
                            .withString("proName", item.getProjectName())
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void initResponse() {
        // Its disposable is handed to addDisposable like the page listener's. An error only clears
        // the flag, with no toast, so locationData stays null and the next tap on the location
        // filter retries.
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
            public void onResponseNext(ProjectCityBean httpResponse) {
                isLocationRequesting = false;
                if (RetrofitHelper.isReqSuccess(httpResponse)) {
                    locationData = httpResponse.getData();
                    // Adds the "不限" city at the head of the list returned by the response.
                    locationData.add(0, new ProjectCityBean.DataBean(true, "不限", null));
                    // Opens the popup only if the user tapped the location filter while the data
                    // was loading.
                    if (isShowLocation) showLocationPopWindow();
                }
            }
        };

        // Takes the adapter at construction, which is why initRecyclerView must run first.
        responseListener = new RecyclerResponseListener<AgentHouseList>(this, adapter) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(AgentHouseList httpResponse) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(httpResponse)) {
                    AgentHouseList.DataPageBean pageBean = httpResponse.getDataPage();
                    if (pageBean != null) {
                        List<AgentHouseList.DataPageBean.ListBean> data = pageBean.getList();
                        // A refresh replaces the list and shows the total as "共N套楼盘". A load more
                        // appends only while fewer rows than the total are loaded: with a total of
                        // 45 and 40 loaded, a page of 5 is appended; at 45 loaded, the next load
                        // more adds nothing and decrements currentPage, the page number sent with
                        // the next request.
                        if (type == 1) {
                            houselist_total.setText("共" + pageBean.getTotal() + "套楼盘");
                            HouseListActivity.this.adapter.setNewData(data);
                        } else {
                            if (data != null && HouseListActivity.this.adapter.getData().size() < pageBean.getTotal()) {
                                HouseListActivity.this.adapter.addData(data);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // No page object: a refresh shows an empty list with a total of 0, and a
                        // load more only decrements currentPage.
                        if (type == 1) {
                            houselist_total.setText("共0套楼盘");
                            HouseListActivity.this.adapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A failed status decrements currentPage for a load more, and the server's
                    // message, when present, is shown as a toast.
                    if (type == 2) currentPage--;
                    String msg;
                    if (httpResponse != null &&
                            !TextUtils.isEmpty(msg = httpResponse.getMsg())) {
                        showToast(msg);
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // autoRefresh triggers the first page load through onRefresh; the city list is fetched at
        // the same time, but isShowLocation is still false, so the popup does not open.
        refresh_layout.autoRefresh();
        getLocationData();
    }

    @Override
    protected void getData(int type) {
        super.getData(type);
        if (isSelectedHouse){
            houseListData.getAgentHouseList(currentPage, 20, searchContent,
                    projectCity, projectDistrict, projectWyType, responseListener);
        }else {
            houseListData.getAgentHouseList(currentPage, 20, "",
                    projectCity, projectDistrict, projectWyType, responseListener);
        }
    }
}
