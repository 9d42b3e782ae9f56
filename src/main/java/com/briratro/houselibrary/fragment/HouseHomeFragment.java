/*
 * Drives the new-house home screen, which shows house projects either as a ViewPager of cards or
 * as a paged, pull-to-refresh RecyclerView, and the title list icon toggles between the two. Both
 * modes go through getData, which reads the shared filter fields (city, district and property
 * type, set from the location and type drop-downs) and picks the mode from the ViewPager's
 * visibility. List mode keeps one request in flight, tracks the page in currentPage and uses
 * getType to choose between replacing and appending rows. Its response callbacks free the request
 * slot and may start a queued refresh. A card's share button fetches share info, shows a share
 * dialog and sends a WeChat mini-program message.
 */
package com.briratro.houselibrary.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.util.LogUtil;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.adapter.ProjectLocCityAdapter;
import com.briratro.baselibrary.adapter.ProjectLocProvinceAdapter;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.AgentHouseList;
import com.briratro.baselibrary.bean.ProjectCityBean;
import com.briratro.baselibrary.bean.SingleDropBean;
import com.briratro.baselibrary.customviews.FixNPopWindow;
import com.briratro.baselibrary.customviews.dialog.CommonPopupWindow;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.RecyclerResponseListener;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.share.GetShareInfo;
import com.briratro.baselibrary.share.ShareBean;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.adapter.HouseListAdapter;
import com.briratro.houselibrary.adapter.NewHouseHomeAdapter;
import com.briratro.houselibrary.dialogs.HouseShareDialog;
import com.dorvovia.constant.Config;
import com.dorvovia.constant.Constant;
import com.dorvovia.util.AddShareCountRequestUtil;
import com.dorvovia.util.FormatUtil;
import com.dorvovia.util.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HouseHomeFragment extends BaseFragment {
    /**
     * Request kind for list mode: 1 reloads from page 1 and replaces the rows, 2 loads the next
     * page and appends them. Refresh, load-more and every filter change set it before calling
     * getData.
     */
    private int getType;
    private TextView img_user_center;
    private SmartRefreshLayout refresh_layout;
    private TextView houselist_total;
    private ConstraintLayout cons_spinner_location;
    private TextView spinner_location;
    private ImageView spinner_location_arrow;
    private ConstraintLayout cons_spinner_type;
    private TextView spinner_type;
    private ImageView spinner_type_arrow;
    private ViewPager view_pager;
    private WorkbenchViewDialog workbenchDialog;
    private RecyclerView recycler_view;
    private HouseListAdapter listAdapter;
    private CommonPopupWindow popWindow;
    /**
     * City filter sent with each request; empty means no city limit. It changes only when a
     * district is picked or the "不限" city entry is chosen.
     */
    private String projectCity;
    /**
     * City tapped in the left column of the location popup, held until a district in the right
     * column is picked, when it is copied into projectCity.
     */
    private String pendingCity;
    private String projectDistrict;
    /**
     * Property type filter: the value of the chosen type entry (its index as a string, see
     * getProjectTypeData), or empty for no limit.
     */
    private String projectWyType;
    private ResponseListener<ProjectCityBean> locResponseListener;
    /**
     * City list from the server with a "不限" entry inserted at index 0. It stays null until the
     * first successful load, and the location click uses that to decide between fetching and
     * showing.
     */
    private List<ProjectCityBean.DataBean> locationData;
    private FixNPopWindow locationPopWindow;
    /**
     * Set when the location drop-down is tapped before city data exists, so the response opens the
     * popup; cleared whenever the popup is shown.
     */
    private boolean isShowLocation;
    private ProjectLocProvinceAdapter locationLeftAdapter;
    private ProjectLocCityAdapter locationRightAdapter;
    private HouseListData houseListData;
    /**
     * Keeps getLocationData from starting a second city request while one is pending; cleared on
     * both success and error.
     */
    protected boolean isLocationRequesting;
    /**
     * Type entries, built once from the string array and then reused.
     */
    private List<SingleDropBean> typeData;
    private ImageView title_house_list;
    private NewHouseHomeAdapter adapter;
    private RecyclerResponseListener<AgentHouseList> responseListListener;
    private TextView txt_right;
    private boolean isRequesting; // default:false   true:正在请求
    // Set when a refresh is asked for while a request is in flight, so page 1 is reloaded after it.
    private boolean isRefreshPending;
    private int currentPage = 1;  // 当前页面
    private ResponseListener<AgentHouseList> responseListener;
    /**
     * Card last clicked in the ViewPager; its project id is reported in the share count after a
     * WeChat share.
     */
    private AgentHouseList.DataPageBean.ListBean selectedHouse;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_house_home;
    }

    @Override
    protected void bindViews(View view) {
        img_user_center = view.findViewById(R.id.img_user_center);
        txt_right = view.findViewById(R.id.txt_right);
        recycler_view = view.findViewById(R.id.recyclerview);
        refresh_layout = view.findViewById(R.id.refreshLayout);
        houselist_total = view.findViewById(R.id.houselist_total);
        title_house_list = view.findViewById(R.id.title_house_list);
        cons_spinner_location = view.findViewById(R.id.cons_spinner_location);
        spinner_location = view.findViewById(R.id.spinner_location);
        spinner_location_arrow = view.findViewById(R.id.spinner_location_arrow);
        cons_spinner_type = view.findViewById(R.id.cons_spinner_type);
        spinner_type = view.findViewById(R.id.spinner_type);
        spinner_type_arrow = view.findViewById(R.id.spinner_type_arrow);
        view_pager = view.findViewById(R.id.view_pager);
        ImageView title_house_search = view.findViewById(R.id.title_house_search);
        title_house_search.setOnClickListener(v -> {
            ARouter.getInstance().build("/house/HouseListSearchActivity").navigation();
        });

        // City data is requested at start-up; if it has not arrived yet, the tap requests it and
        // the flag makes the response open the popup.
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

        // Switching to list mode triggers autoRefresh, whose onRefresh handler requests page 1.
        // Switching to card mode calls getData directly, which now sees the ViewPager visible and
        // loads the card set.
        title_house_list.setOnClickListener(v -> {
            if (refresh_layout.getVisibility() == View.GONE) {
                title_house_list.setImageResource(R.drawable.ic_new_house_home_card);
                refresh_layout.setVisibility(View.VISIBLE);
                view_pager.setVisibility(View.GONE);
                getType = 1;
                refresh_layout.autoRefresh();
            } else {
                title_house_list.setImageResource(R.drawable.ic_new_house_home_list);
                refresh_layout.setVisibility(View.GONE);
                view_pager.setVisibility(View.VISIBLE);
                getData();
            }
        });
        // 个人中心
        img_user_center.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/MineActivity").navigation();
        });

        // The dialog is created just below, while bindViews is still running, so it exists before
        // any click can arrive.
        txt_right.setOnClickListener(v -> {
            if (!workbenchDialog.isShowing()) {
                workbenchDialog.show();
            }
        });
        workbenchDialog = new WorkbenchViewDialog(getActivity());
    }

    /**
     * Sets up list mode: a vertical list whose rows open the project detail page and whose report
     * button opens the client report page for that project.
     */
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        listAdapter = new HouseListAdapter(R.layout.item_houselist, getActivity());
        recycler_view.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            AgentHouseList.DataPageBean.ListBean data = listAdapter.getItem(position);
            if (data != null) {
                ARouter.getInstance()
                        .build("/house/HouseDetailActivity2")
                        .withString("projectId", data.getProjectId())
                        .navigation();
            }
        });

        // Only the report button is handled; other child clicks are ignored.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AgentHouseList.DataPageBean.ListBean data = listAdapter.getItem(position);
            if (view.getId() == R.id.txt_report) {
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withString("projectId", data.getProjectId())
                        .withString("proName", data.getProjectName())
                        .navigation();
            }
        });
    }

    /**
     * Builds the data source and all response listeners before the first load, because the
     * autoRefresh at the end fires onRefresh, which calls getData with these listeners. City data
     * is fetched up front so the location popup can open without waiting.
     */
    @Override
    protected void initMain(View view) {
        houseListData = new HouseListData();
        adapter = new NewHouseHomeAdapter(getActivity());
        view_pager.setAdapter(adapter);

        initRecyclerView();
        locResponseListener = new ResponseListener<ProjectCityBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                isLocationRequesting = false;
            }

            @Override
            public void onResponseNext(ProjectCityBean projectCityBean) {
                isLocationRequesting = false;
                if (RetrofitHelper.isReqSuccess(projectCityBean)) {
                    locationData = projectCityBean.getData();
                    // The "不限" entry at the top lets the user clear the city filter; it is
                    // inserted once per successful load.
                    locationData.add(0, new ProjectCityBean.DataBean(true, "不限", null));
                    // Opens the popup only if the user tapped the location drop-down while this
                    // request was pending.
                    if (isShowLocation) {
                        showLocationPopWindow();
                    }
                }
            }
        };
        // Card-mode listener: each successful response replaces the whole card set.
        responseListener = new ResponseListener<AgentHouseList>() {

            @Override
            public void onResponseError(Throwable e) {
                hideLoadingDialog();
                stopRefreshLoadMore();
                String errorMsg = "加载失败";
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    errorMsg = "加载失败，" + e.getMessage();
                }
                showToast(errorMsg);
            }

            @Override
            public void onResponseNext(AgentHouseList houseList) {
                hideLoadingDialog();
                stopRefreshLoadMore();
                if (RetrofitHelper.isReqSuccess(houseList)) {
                    AgentHouseList.DataPageBean dataPage = houseList.getDataPage();
                    if (dataPage != null) {
                        List<AgentHouseList.DataPageBean.ListBean> data = dataPage.getList();
                        houselist_total.setText("共" + dataPage.getTotal() + "套楼盘");
                        // The adapter is set on the ViewPager again after new data so the pager
                        // rebuilds its pages from the new list.
                        adapter.setData(data);
                        view_pager.setAdapter(adapter);
                    } else {
                        // A successful response with no data page empties the cards; the total
                        // text keeps its previous value.
                        adapter.setData(new ArrayList<>());
                        view_pager.setAdapter(adapter);
                    }
                } else {
                    // Server-side failure: the returned message, if any, is shown.
                    if (houseList != null) {
                        String errorMsg = houseList.getMsg();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            showToast(errorMsg);
                        }
                    }
                }
            }
        };
        // Routes clicks inside a card by the clicked view's id. The item is stored first so that,
        // after a WeChat share, the share count can use its project id.
        adapter.setOnItemClickListener(new NewHouseHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AgentHouseList.DataPageBean.ListBean item) {
                selectedHouse = item;
                int id = view.getId();
                if (id == R.id.layout_item) {
                    ARouter.getInstance()
                            .build("/house/HouseDetailActivity2")
                            .withString("projectId", item.getProjectId())
                            .navigation();
                } else if (id == R.id.btn_share) {
                    share(item);
                } else if (id == R.id.btn_show_more_new_house) {
                    ARouter.getInstance().build("/house/HouseListActivity").navigation();
                } else if (id == R.id.layout_recommend_customer) {
                    toReportPage(item.getProjectName(), item.getProjectId());
                }
            }
        });
        // List-mode listener: frees the request slot through onResponseSuccess or onResponseErr
        // before it handles the result.
        responseListListener = new RecyclerResponseListener<AgentHouseList>(getActivity(), listAdapter) {
            @Override
            public void onResponseError(Throwable e) {
                onResponseErr();
                showToast(e.getMessage());
            }

            @Override
            public void onResponseNext(AgentHouseList houseList) {
                onResponseSuccess();
                if (RetrofitHelper.isReqSuccess(houseList)) {
                    AgentHouseList.DataPageBean dataPage = houseList.getDataPage();
                    if (dataPage != null) {
                        List<AgentHouseList.DataPageBean.ListBean> data = dataPage.getList();
                        // A refresh replaces all rows and updates the total.
                        if (getType == 1) {
                            houselist_total.setText("共" + dataPage.getTotal() + "套楼盘");
                            listAdapter.setNewData(data);
                        } else {
                            // A load-more appends rows only while fewer are shown than the server
                            // total; otherwise the page advanced in getData is rolled back.
                            // Example: 40 rows shown, total 40, page 3 requested: nothing is added
                            // and currentPage returns to 2.
                            if (data != null && listAdapter.getData().size() < dataPage.getTotal()) {
                                listAdapter.addData(data);
                            } else {
                                currentPage--;
                            }
                        }
                    } else {
                        // No data page: a refresh clears the list and shows a total of zero, while
                        // a load-more rolls the page back.
                        if (getType == 1) {
                            houselist_total.setText("共0套楼盘");
                            listAdapter.setNewData(null);
                        } else {
                            currentPage--;
                        }
                    }
                } else {
                    // A rejected load-more rolls the page back, so the next attempt asks for the
                    // same page again.
                    if (getType == 2) {
                        currentPage--;
                    }
                    if (houseList != null) {
                        String errorMsg = houseList.getMsg();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            showToast(errorMsg);
                        }
                    }
                }
            }
        };
        // Pull-down reloads from page 1; pull-up asks for the next page.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getType = 2;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getType = 1;
                getData();
            }
        });
        // The first load goes through autoRefresh so the refresh animation shows; getType is set
        // to 1 beforehand.
        getType = 1;
        refresh_layout.autoRefresh();
        getLocationData();
    }

    /**
     * Fetches share info for the project, then opens a share dialog. The dialog gets a fixed
     * title, the fetched title as its description, the house file name as its image and the
     * fetched data as its URL. Choosing WeChat in the dialog continues in getImage.
     */
    public void share(AgentHouseList.DataPageBean.ListBean data) {
        new GetShareInfo(getActivity(), info -> {
            String file_name = data.getFileName();
            ShareBean shareBean = new ShareBean();
            LogUtil.d("data.getData() = " + info.getData());
            shareBean.setTitle("看房●选房●1V1折扣申请");
            shareBean.setDescription(info.getTitle());
            shareBean.setImageUrl(file_name);
            shareBean.setUrl(info.getData());
            HouseShareDialog shareDialog = new HouseShareDialog(getActivity(), shareBean, new HouseShareDialog.OnHouseShareListener() {
                @Override
                public void onShareWxClick(ShareBean bean) {
                    getImage(bean);
                }

            });
            shareDialog.show();
        }).get(data.getProjectId(), 1, data.getProjectId());
    }

    /**
     * Does nothing when the project name is empty, so the report page is opened only with a name.
     */
    public void toReportPage(String proName, String projectId) {
        if (!TextUtils.isEmpty(proName)) {
            ARouter.getInstance().build("/agent/ReportClientActivity")
                    .withString("projectId", projectId)
                    .withString("proName", proName)
                    .navigation();
        }
    }

    /**
     * Shows the property type drop-down, built once and reused. Picking "不限" resets the label to
     * "类型" and clears the type filter; any other pick shows its name and stores its value. Every
     * pick then reloads from page 1 in whichever mode is visible.
     */
    private void showPopWindow(List<SingleDropBean> data) {
        if (data == null || data.isEmpty()) {
            showToast("获取类型失败");
            return;
        }
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(getActivity(), data, cons_spinner_type, spinner_type_arrow);
            popWindow.setListener((position, name, value, index) -> {
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals("不限")) {
                        spinner_type.setText("类型");
                        projectWyType = "";
                    } else {
                        spinner_type.setText(name);
                        projectWyType = value;
                    }
                }
                getType = 1;
                getData();
            });
        }
        popWindow.show();
    }

    /**
     * Builds the two-column location popup once and shows it under the location drop-down, turning
     * the arrow up; dismissal turns it back. The left adapter receives locationData only when the
     * window is first built.
     */
    private void showLocationPopWindow() {
        isShowLocation = false;
        if (locationPopWindow == null) {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_sort_location, null);
            RecyclerView recyclerLeft = popView.findViewById(R.id.recycler_left);
            RecyclerView recyclerRight = popView.findViewById(R.id.recycler_right);
            ConstraintLayout frameClose = popView.findViewById(R.id.frame_close);
            recyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerRight.setLayoutManager(new LinearLayoutManager(getActivity()));
            frameClose.setOnClickListener(v -> {
                locationPopWindow.dismiss();
            });
            locationLeftAdapter = new ProjectLocProvinceAdapter();
            locationRightAdapter = new ProjectLocCityAdapter();
            // Left column: "不限" clears both city and district, resets the label to "区域", closes
            // the popup and reloads. Any other city fills the right column with its districts,
            // headed by a "不限" entry, and holds the city in pendingCity without changing any
            // filter yet.
            locationLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationLeftAdapter.onChoice(position);
                ProjectCityBean.DataBean data = locationLeftAdapter.getItem(position);
                if (data != null) {
                    String value = data.getProjectCityName();
                    if (!TextUtils.isEmpty(value)) {
                        locationRightAdapter.clear();
                        if (value.equals("不限")) {
                            spinner_location.setText("区域");
                            locationPopWindow.dismiss();
                            locationRightAdapter.setNewData(null);
                            this.projectCity = "";
                            this.projectDistrict = "";
                            getType = 1;
                            getData();
                        } else {
                            this.pendingCity = value;
                            List<ProjectCityBean.ProjectDistrictListBean> list = new ArrayList<>();
                            // A city without a district list still gets the "不限" entry, so the
                            // whole city can be picked.
                            if (data.getProjectDistrictList() != null) list.addAll(data.getProjectDistrictList());
                            list.add(0, new ProjectCityBean.ProjectDistrictListBean(true, "不限"));
                            locationRightAdapter.setNewData(list);
                        }
                    }
                }
            });
            // Right column: commits pendingCity as the city filter and then either clears the
            // district ("不限", label shows the city) or sets it (label shows the district). It then
            // reloads and closes the popup.
            locationRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                locationRightAdapter.onChoice(position);
                ProjectCityBean.ProjectDistrictListBean data = locationRightAdapter.getItem(position);
                if (data != null) {
                    String value = data.getDistrictName();
                    if (!TextUtils.isEmpty(value)) {
                        this.projectCity = pendingCity;
                        if (value.equals("不限")) {
                            this.projectDistrict = "";
                            spinner_location.setText(projectCity);
                        } else {
                            this.projectDistrict = value;
                            spinner_location.setText(value);
                        }
                        getType = 1;
                        getData();
                        locationPopWindow.dismiss();
                    }
                }
            });
            recyclerLeft.setAdapter(locationLeftAdapter);
            recyclerRight.setAdapter(locationRightAdapter);
            locationPopWindow = new FixNPopWindow(popView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            locationPopWindow.setFocusable(true);
            // A transparent background together with outside touch lets a tap outside the popup
            // dismiss it.
            locationPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            locationPopWindow.setOutsideTouchable(true);
            locationPopWindow.setOnDismissListener(() -> {
                spinner_location_arrow.animate().rotation(0f);
            });
            locationLeftAdapter.setNewData(locationData);
        }
        locationPopWindow.showAsDropDown(cons_spinner_location);
        spinner_location_arrow.animate().rotation(-180f);
    }

    /**
     * Builds the type entries from the string array: each value is its index as a string, and only
     * index 0 starts selected. Example: an array of three names gives the values "0", "1" and "2".
     */
    private List<SingleDropBean> getProjectTypeData() {
        if (typeData == null) {
            typeData = new ArrayList<>();
            String[] nameType = getResources().getStringArray(R.array.drop_project_type);
            for (int i = 0; i < nameType.length; i++) {
                typeData.add(new SingleDropBean(nameType[i], i == 0, "" + i, 1));
            }
        }
        return typeData;
    }

    /**
     * Skips the call while a city request is pending; the listener clears the flag on both
     * outcomes.
     */
    private void getLocationData() {
        if (isLocationRequesting) {
            return;
        }
        isLocationRequesting = true;
        houseListData.getHaveProjectCitys(locResponseListener);
    }

    /**
     * Card mode always fetches page 1 with 10 items behind a loading dialog, and it neither checks
     * nor sets isRequesting. List mode fetches 20 items per page.
     */
    protected void getData() {
        if (view_pager.getVisibility() == View.VISIBLE) {
            showLoadingDialog();
            houseListData.getAgentHouseList(1, 10, "", projectCity, projectDistrict, projectWyType, responseListener);
        } else {
            // List mode allows one request at a time; a refresh asked for meanwhile follows it. A
            // refresh resets to page 1 and a load-more advances the page before the request is sent.
            if (isRequesting) {
                // Only a pending refresh is remembered; a load-more asked for during a request is
                // dropped.
                isRefreshPending |= getType == 1;
                return;
            }
            // Example: after pages 1 and 2, a load-more sets currentPage to 3 before sending, and
            // a failure or empty result brings it back to 2.
            if (getType == 1) {
                currentPage = 1;
            } else {
                currentPage++;
            }
            isRequesting = true;
            houseListData.getAgentHouseList(currentPage, 20, "", projectCity, projectDistrict, projectWyType, responseListListener);
        }
    }

    /**
     * Runs at the start of a successful list response: frees the request slot, ends the refresh or
     * load-more animation and sends any queued refresh.
     */
    protected void onResponseSuccess() {
        isRequesting = false;
        stopRefreshLoadMore();
        refreshIfPending();
    }

    /**
     * Rolls back the page that a failed load-more advanced, so currentPage again names the last
     * page shown.
     */
    protected void onResponseErr() {
        isRequesting = false;
        if (getType == 2) {
            currentPage--;
        }
        stopRefreshLoadMore();
        refreshIfPending();
    }

    /**
     * Sends at most one queued refresh, as a page-1 reload.
     */
    private void refreshIfPending() {
        if (isRefreshPending) {
            isRefreshPending = false;
            getType = 1;
            getData();
        }
    }

    /**
     * Ends both animations, since the caller does not track which one is running; does nothing if
     * the layout was never bound.
     */
    protected void stopRefreshLoadMore() {
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    /**
     * Decodes the share image from the file path held by the bean and passes the bitmap on to the
     * WeChat share.
     */
    final void getImage(ShareBean bean) {
        Bitmap bmp = BitmapFactory.decodeFile(bean.getImagePath());
        shareWXxcx(bmp, bean);
    }

    /**
     * Sends the house to a WeChat chat as a mini-program card, then records one share for the
     * selected house with type 2.
     */
    private void shareWXxcx(Bitmap back_bmp, ShareBean bean) {
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        wxMiniProgramObject.webpageUrl = Config.OFFICIAL_WEBSITE_URL; // 兼容低版本的网页链接
        wxMiniProgramObject.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        wxMiniProgramObject.userName = Constant.WXXCX_USER_NAME;     // 小程序原始id
        // The mini-program query is the share URL's query part (the text after its first "?") with
        // the house flag, both broker ids and the project name appended. Example: for the query
        // projectId=5 the path becomes pages/home/home?projectId=5&isloupan=true&ygBrokerId=...
        // followed by the remaining fields.
        String string = bean.getUrl().split("\\?")[1] + "&isloupan=true&ygBrokerId=" + UserUtil.getInstance(getActivity()).getUser().id + "&projectName=" + bean.getDescription() + "&xinBrokerId=" + UserHelper.getInstance().getAccountId();
        wxMiniProgramObject.path = String.format("pages/home/home?%s", string);   // 小程序页面路径
        com.dorvovia.util.LogUtil.debug("path = " + wxMiniProgramObject.path);
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        msg.title = bean.getTitle();
        // The thumbnail is encoded from the decoded bitmap with 128 * 1000 = 128000 passed as the
        // size argument.
        msg.thumbData = FormatUtil.getInstance(getActivity()).Bitmap2Bytes(back_bmp, 128 * 1000);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        BaseApplication.iwxapi.sendReq(req);

        // The project id comes from the card last clicked, which is the card share was called for.
        AddShareCountRequestUtil.getInstance(getActivity()).execute(selectedHouse != null ? selectedHouse.getProjectId() : null,
                null, 2);
    }

}
