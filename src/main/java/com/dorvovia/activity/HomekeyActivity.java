/*
 * Runs a house-listing screen with two tabs, a company list (type 1) and a steward list (type 3),
 * each held by its own HKHouseListAdapter in one RecyclerView. initData builds the adapters and
 * calls getUserInfo, which saves the profile and sets the city. If the profile is complete, it
 * loads page 1 of the company list. Otherwise it opens a dialog that leads to a profile screen.
 * Search, pull-to-refresh, load-more, tab switches and activity results all reset or advance the
 * shared page counter before calling getData, which uses the current searchContent and userModel.
 * initListener attaches listeners to the adapters that initData creates, so initData must run
 * first.
 */
package com.dorvovia.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.dorvovia.R;
import com.dorvovia.activity.base.BaseAppCompatActivity;
import com.dorvovia.adapter.HKHouseListAdapter;
import com.dorvovia.constant.NetConstant;
import com.dorvovia.customview.MyDialogView;
import com.dorvovia.customview.ReleaseHouseDialogView;
import com.dorvovia.customview.StoreKeyDialogView;
import com.dorvovia.listener.OnNetResponseListener;
import com.dorvovia.listener.OnRecyclerViewItemClickListener;
import com.dorvovia.model.HKHouseModel;
import com.dorvovia.model.HKKeyUseStatusModel;
import com.dorvovia.model.UserModel;
import com.dorvovia.net.request.MyOkHttpGetUtil;
import com.dorvovia.net.request.MyOkHttpUtil;
import com.dorvovia.util.ToastUtil;
import com.dorvovia.util.UserUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Also handles clicks for the set-main-community text, the store-key layout and the release-house
 * image; onClick checks userModel first, so those actions need the profile loaded.
 */
public class HomekeyActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_user_center)
    TextView imgUserCenter;
    @BindView(R.id.txt_set_main_community)
    TextView txtSetMainCommunity;
    @BindView(R.id.layout_store_key)
    RelativeLayout layoutStoreKey;
    @BindView(R.id.txt_key_num)
    TextView txtKeyNum;
    @BindView(R.id.img_release_house)
    ImageView imgReleaseHouse;
    @BindView(R.id.rb_company_house)
    RadioButton rbCompanyHouse;
    @BindView(R.id.rb_steward_house)
    RadioButton rbStewardHouse;
    @BindView(R.id.rg_house_type)
    RadioGroup rgHouseType;
    @BindView(R.id.layout_company_house_line)
    LinearLayout layoutCompanyHouseLine;
    @BindView(R.id.layout_share_house_line)
    LinearLayout layoutShareHouseLine;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;

    /**
     * Created once in initView and reused by the right-hand title button, which only shows it when
     * it is not already showing.
     */
    private WorkbenchViewDialog workbenchViewDialog;

    private UserModel userModel;
    /**
     * Search text sent as the "name" parameter of every list request; it is cleared when the tab
     * changes.
     */
    private String searchContent = "";
    /**
     * One-based page index shared by both tabs; getData sends it and reads it again in its
     * callbacks to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to decide which list
     * to reload.
     */
    private final int SET_MAIN_COMMUNITY = 1;
    private final int EDIT_HOUSE_INFO_CODE = 2;
    private final int UPDATE_USER_INFO_CODE = 3;

    /**
     * 请求失败状态码
     * 501：未加入门店
     */
    private int errorCode = 0;

    /**
     * Both adapters keep their data while the other is shown, so a tab switch swaps adapters and
     * then reloads page 1 of the selected list.
     */
    private HKHouseListAdapter myCompanyAdapter;
    private HKHouseListAdapter stewardHouseAdapter;

    @Override
    public void initView() {

        txtTitle.setText("二手联卖");

        // The list scrolls vertically; the adapter is attached later, in initData and on tab
        // changes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        workbenchViewDialog = new WorkbenchViewDialog(activity);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loads the profile through a request that shows a dialog. Every path that loads a list
        // first depends on this call having set userModel.
        new MyOkHttpGetUtil<UserModel>(activity, NetConstant.GET_PROFIT_INFO, new OnNetResponseListener<UserModel>() {
            @Override
            public void responseSucceed(int requestCode, UserModel value) {
                userModel = value;

                // A null body counts as a failure: nothing is stored and only a toast is shown.
                if (userModel != null) {

                    //更新用户名和头像
                    if (!TextUtils.equals(userModel.name, UserHelper.getInstance().getUserName()) || !TextUtils.equals(userModel.headImgUrl, UserHelper.getInstance().getUserInfo().getHeadImg())) {
                        // When the server name or avatar differs from the values held by
                        // UserHelper, the local values are sent back to the server, and the reply
                        // is not awaited.
                        updateUser(UserHelper.getInstance().getUserName(), UserHelper.getInstance().getUserInfo().getHeadImg());
                    }

                    // The response is stored before setCity and showUserData run, because both
                    // read the user from UserUtil rather than from the response.
                    UserUtil.getInstance(activity).setUser(userModel);
                    setCity();
                    //判断用户信息是否完善
                    if (TextUtils.isEmpty(value.name) || TextUtils.isEmpty(value.headImgUrl) || TextUtils.isEmpty(value.post)
                            || value.labelList == null || value.labelList.size() == 0
                            || value.mainCommunityList == null || value.mainCommunityList.size() == 0) {
                        // An empty name, avatar or post, or an empty or null label list or
                        // main-community list, blocks the screen with a dialog whose cancel button
                        // is hidden.
                        MyDialogView myDialogView = new MyDialogView(activity, false);
                        myDialogView.setTitleText("提示");
                        myDialogView.setContentText("您的信息还不完善，使用二手联卖功能需要先完善信息。");
                        myDialogView.setGoneCancelButton(true);
                        myDialogView.setConfirmText("完善信息");
                        // The profile screen is opened for a result, so its RESULT_OK return
                        // reaches the UPDATE_USER_INFO_CODE branch of onActivityResult, which then
                        // loads the list.
                        myDialogView.setOnConfirmClickListener(() -> ARouter.getInstance()
                                .build("/getnetcustomer/PerfectInformationActivity")
                                .navigation(activity, UPDATE_USER_INFO_CODE));
                        myDialogView.show();
                        // The list is not loaded here; loading waits for the profile screen to
                        // return.
                        return;
                    }
                    showUserData();
                    page = 1;
                    getData(true, 1, searchContent);
                } else {
                    ToastUtil.longToast(activity, "用户信息获取失败。");
                }
            }

            @Override
            public void responseFail(int requestCode, String message) {
                ToastUtil.longToast(activity, message);
            }
        }).executeDialogRequest(UserModel.class);
    }


    /**
     * 更新用户信息
     *
     * @param name
     * @param headImg
     */
    private void updateUser(String name, String headImg) {
        // Both callbacks are empty, so neither the success nor the failure of this update is shown
        // to the user.
        MyOkHttpUtil<String> util = new MyOkHttpUtil<String>(activity, NetConstant.MODIFY_USER_INFO, new OnNetResponseListener<String>() {
            @Override
            public void responseFail(int requestCode, String message) {

            }

            @Override
            public void responseSucceed(int requestCode, String value) {


            }
        });

        JSONObject jsonObject = new JSONObject();
        // realName is always sent, even when empty, while headImgUrl is only sent when it is not
        // empty.
        jsonObject.put("realName", name);
        if (!TextUtils.isEmpty(headImg)) {
            jsonObject.put("headImgUrl", headImg);
        }

        util.setJsonParams(jsonObject);
        util.executeDefaultRequest(String.class);
    }

    /**
     * Copies the stored user's city id, city name and related city id into static BaseApplication
     * fields that other code reads.
     */
    private void setCity() {
        // Reads the user stored in UserUtil, which getUserInfo has just replaced with the response.
        if (UserUtil.getInstance(activity).getUser() == null) {
            return;
        }
        BaseApplication.cityId = UserUtil.getInstance(activity).getUser().cityId;
        BaseApplication.city = UserUtil.getInstance(activity).getUser().cityName;
        BaseApplication.relationId = UserUtil.getInstance(activity).getUser().relationCityId;
        // An empty city id replaces all three values with a fixed default set, so a partial city
        // is never kept.
        if (TextUtils.isEmpty(BaseApplication.cityId)) {
            BaseApplication.cityId = "441300";
            BaseApplication.city = "惠州市";
            BaseApplication.relationId = "2";
        }
    }

    @Override
    public void initData() {

        // Cleared at start so onRestart does not reload before launchWX has been used.
        isOpenWX = false;
        // The second argument matches the type codes that getData takes: 1 for company houses, 3
        // for steward houses.
        myCompanyAdapter = new HKHouseListAdapter(activity, 1);
        stewardHouseAdapter = new HKHouseListAdapter(activity, 3);

        // The company list is attached first, which matches the type 1 request that getUserInfo
        // makes on success.
        recyclerView.setAdapter(myCompanyAdapter);

        getUserInfo();
    }

    private void showUserData() {

        // Reads back the user that getUserInfo stored, so this also works when reached from
        // onActivityResult.
        userModel = UserUtil.getInstance(activity).getUser();
        if (userModel == null)
            return;

        // The key count badge is only shown for a positive count, so a count of zero or less hides
        // it.
        if (userModel.keyNos > 0) {
            txtKeyNum.setVisibility(View.VISIBLE);
            txtKeyNum.setText(String.valueOf(userModel.keyNos));
        } else {
            txtKeyNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes userModel from UserUtil, because another screen may have replaced the stored
        // user. Then page 1 is reloaded only if errorCode is 501 and launchWX has run since
        // initData.
        userModel = UserUtil.getInstance(activity).getUser();

        //从微信小程序返回后重新加载
        if (errorCode == 501 && isOpenWX) {
            page = 1;
            getData(true, 1, searchContent);
        }

    }

    @Override
    public void initListener() {

        // Only the IME search action triggers a search, and it returns true to consume it; other
        // editor actions return false and go to the default handling.
        editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                //回车键
                searchContent = editSearch.getText().toString();
                // The checked radio button decides which list the search runs against.
                if (rbCompanyHouse.isChecked())
                    getData(true, 1, searchContent);
                else
                    getData(true, 3, searchContent);

                return true;
            }
            return false;
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Passes isDialog as false so no loading dialog appears; the swipe spinner is the
                // indicator, and getData stops it in both callbacks.
                getData(false, rbCompanyHouse.isChecked() ? 1 : 3, searchContent);
            }
        });

        imgUserCenter.setOnClickListener(view -> ARouter.getInstance().build("/mine/MineActivity").navigation());

        txtSetMainCommunity.setOnClickListener(this);
        layoutStoreKey.setOnClickListener(this);
        imgReleaseHouse.setOnClickListener(this);

        // Item clicks are routed by the id of the clicked child view, so one listener handles
        // load-more and the per-row buttons.
        myCompanyAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKHouseModel>() {
            @Override
            public void onItemClick(View view, HKHouseModel houseModel) {
                switch (view.getId()) {
                    case R.id.layout_load_more:
                        // page is advanced before the request. If the request fails, getData's
                        // failure callback steps it back so the same page can be asked for again.
                        page++;
                        getData(false, 1, searchContent);
                        break;
                    case R.id.btn_open_house://走马上门
                        Intent intent = new Intent(activity, ApplyOpenDoorActivity.class);
                        // The whole HKHouseModel is passed as an extra, while the look record
                        // screen receives only the houseId string.
                        intent.putExtra("intent_data", houseModel);
                        startActivity(intent);
                        break;
                    case R.id.txt_tak_look_record://带看记录
                        Intent intentRecord = new Intent(activity, TakeseeHouseListActivity.class);
                        intentRecord.putExtra("intent_string", houseModel.houseId);
                        startActivity(intentRecord);
                        break;
                }
            }
        });

        stewardHouseAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<HKHouseModel>() {
            @Override
            public void onItemClick(View view, HKHouseModel houseModel) {
                switch (view.getId()) {
                    case R.id.layout_load_more:
                        page++;
                        getData(false, 3, searchContent);
                        break;
                    case R.id.btn_edit_house://管家维护
                        Intent intent = new Intent(activity, EditHouseActivity.class);
                        intent.putExtra("intent_string", houseModel.houseId);
                        // Started for a result, so a RESULT_OK return reloads page 1 of the
                        // steward list in onActivityResult.
                        startActivityForResult(intent, EDIT_HOUSE_INFO_CODE);
                        break;
                }
            }
        });


        // A tab switch resets paging and search, swaps the underline and the adapter, and reloads
        // page 1 of the new list with a dialog.
        rgHouseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                page = 1;
                searchContent = "";
                // Clearing the text does not fire the IME search listener, so only the explicit
                // getData call below loads data.
                editSearch.setText("");

                if (checkedId == R.id.rb_company_house) {
                    layoutCompanyHouseLine.setVisibility(View.VISIBLE);
                    layoutShareHouseLine.setVisibility(View.INVISIBLE);
                    recyclerView.setAdapter(myCompanyAdapter);
                    getData(true, 1, searchContent);

                } else {
                    layoutCompanyHouseLine.setVisibility(View.INVISIBLE);
                    layoutShareHouseLine.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(stewardHouseAdapter);
                    getData(true, 3, searchContent);
                }
            }
        });

        txtRight.setOnClickListener(v -> {
            if (!workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });

    }

    /**
     * Set true by launchWX and read by onRestart, so a return from the mini program can reload the
     * list.
     */
    private boolean isOpenWX;

    /**
     * 发布房源对话框
     */
    private void showReleaseHouseDialog() {

        // Three buttons: apply for a lock, invite an owner through the mini program, and open the
        // steward permission screen.
        ReleaseHouseDialogView releaseHouseDialogView = new ReleaseHouseDialogView(activity);

        releaseHouseDialogView.setOnReleaseHouseDialogListener(new ReleaseHouseDialogView.OnReleaseHouseDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_apply_lock://申请走马上门
                        Intent intent = new Intent(activity, ApplyLockActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_invite_owner://邀请业主
                        launchWX();
                        break;
                    case R.id.btn_steward_jurisdiction://管家权限
                        Intent intentSteward = new Intent(activity, StewardJurisdictionActivity.class);
                        startActivity(intentSteward);
                        break;
                }
            }
        });
        releaseHouseDialogView.show();
    }


    /**
     * 获取门店钥匙使用情况
     */
    private void getKeyUseInfo() {
        // Sends the user's storeId as JSON and, on success, passes the status to
        // showStoreKeyDialog.
        MyOkHttpUtil<HKKeyUseStatusModel> util = new MyOkHttpUtil<>(activity, NetConstant.GET_KEY_USE_STATUS, new OnNetResponseListener<HKKeyUseStatusModel>() {

            @Override
            public void responseSucceed(int requestCode, HKKeyUseStatusModel value) {
                showStoreKeyDialog(value);
            }

            @Override
            public void responseFail(int requestCode, String message) {
                ToastUtil.longToast(activity, message);
            }
        });

        JSONObject jsonObject = new JSONObject();
        // userModel is read without a null check here; onClick, the only caller, returns early
        // when it is null.
        jsonObject.put("storeId", userModel.storeId);
        util.setJsonParams(jsonObject);
        util.executeDialogRequest(HKKeyUseStatusModel.class);
    }


    /**
     * 显示钥匙使用情况的对话框
     *
     * @param response
     */
    private void showStoreKeyDialog(HKKeyUseStatusModel response) {

        // The enable button opens the same mini program as the invite button in the release
        // dialog, and the help button opens KeyHelpActivity.
        StoreKeyDialogView releaseHouseDialogView = new StoreKeyDialogView(activity);
        releaseHouseDialogView.setData(response);
        releaseHouseDialogView.setOnStoreKeyDialogListener(new StoreKeyDialogView.OnStoreKeyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_enable_key://立即启用
                        launchWX();
                        break;
                    case R.id.btn_key_use_help://使用帮助
                        Intent intent = new Intent(activity, KeyHelpActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        releaseHouseDialogView.show();

    }

    /**
     * 获取公司房源或管家房源列表
     *
     * @param type
     */
    private void getData(boolean isDialog, int type, String searchKey) {

        // With no profile loaded, no request is made and a running swipe spinner is not stopped.
        if (userModel == null)
            return;
        // Captures the page this request is for, so the failure callback can tell whether page has
        // moved since the request was sent.
        final int requestPage = page;

        // Type 1 sends a GET with query parameters that include the city id set in setCity. Any
        // other type sends a JSON body without a city id.
        if (type == 1) {
            MyOkHttpGetUtil<String> util = new MyOkHttpGetUtil<>(activity, NetConstant.GET_HOUSE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int requestCode, String value) {
                    super.responseSucceed(requestCode, value);
                    // Non-dialog calls come from pull-to-refresh or load-more; stopping the
                    // spinner is harmless when it is not running.
                    if (!isDialog)
                        swipeRefreshLayout.setRefreshing(false);

                    // A null body leaves the adapter unchanged.
                    if (value == null)
                        return;

                    List<HKHouseModel> responseList = JSONObject.parseArray(value, HKHouseModel.class);
                    // Reads page at response time: page 1 replaces the rows and later pages append
                    // to them.
                    if (page == 1) {
                        myCompanyAdapter.setData(responseList);
                    } else {
                        myCompanyAdapter.addData(responseList);
                    }

                    // Load-more is offered only while every page so far came back full. Page 2
                    // with 40 houses shows it; page 2 with 35 houses hides it.
                    if (page * Integer.parseInt("20") == myCompanyAdapter.getHouseCount())
                        myCompanyAdapter.setIsShowLoadMore(true);
                    else
                        myCompanyAdapter.setIsShowLoadMore(false);

                }

                @Override
                public void responseFail(int requestCode, String message) {
                    super.responseFail(requestCode, message);
                    // Only a failed load-more is rolled back. Page 3 failing sets page back to 2,
                    // but if a refresh has already reset page to 1, it is left alone.
                    if (requestPage > 1 && page == requestPage)
                        page--;
                    if (!isDialog)
                        swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.longToast(activity, message);
                }
            });
            // pageIndex and pageSize go out as strings here, while the steward request below puts
            // pageIndex in as a number.
            util.addParams("cityId", BaseApplication.cityId);
            util.addParams("pageIndex", page + "");
            util.addParams("pageSize", "20");
            util.addParams("name", searchKey);
            if (isDialog)
                util.executeDialogRequest(String.class);
            else
                util.executeDefaultRequest(String.class);
        } else {
            MyOkHttpUtil<String> util = new MyOkHttpUtil<>(activity, NetConstant.GET_STEWARD_HOUSE_LIST, new OnNetResponseListener<String>() {
                @Override
                public void responseSucceed(int requestCode, String value) {
                    if (!isDialog)
                        swipeRefreshLayout.setRefreshing(false);

                    if (value == null)
                        return;

                    List<HKHouseModel> responseList = JSONObject.parseArray(value, HKHouseModel.class);
                    if (page == 1) {
                        stewardHouseAdapter.setData(responseList);
                    } else {
                        stewardHouseAdapter.addData(responseList);
                    }

                    // Same full-page test as the company list, applied to the steward adapter's
                    // count.
                    if (page * Integer.parseInt("20") == stewardHouseAdapter.getHouseCount())
                        stewardHouseAdapter.setIsShowLoadMore(true);
                    else
                        stewardHouseAdapter.setIsShowLoadMore(false);

                }

                @Override
                public void responseFail(int requestCode, String message) {
                    ToastUtil.longToast(activity, message);
                    // Same rollback rule as the company branch, so load-more on either tab fails
                    // the same way.
                    if (requestPage > 1 && page == requestPage)
                        page--;
                    if (!isDialog)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", "20");
            jsonObject.put("name", searchKey);
            util.setJsonParams(jsonObject);
            if (!isDialog)
                util.executeDefaultRequest(String.class);
            else
                util.executeDialogRequest(String.class);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_homekey;
    }

    @Override
    public Activity getContext() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns reload; a cancelled screen leaves the current list and page as
        // they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Always reloads the company list (type 1), whichever tab is selected.
                case SET_MAIN_COMMUNITY://设置主营小区回调
                    page = 1;
                    getData(true, 1, searchContent);
                    break;

                // Refreshes the key badge from the stored user and loads the company list, which
                // getUserInfo skipped while the profile was incomplete.
                case UPDATE_USER_INFO_CODE://完善用户信息回调
                    showUserData();
                    page = 1;
                    getData(true, 1, searchContent);
                    break;
                // Reloads page 1 of the steward list after an edit, so the edited row is fetched
                // from the server again.
                case EDIT_HOUSE_INFO_CODE://管家编辑房源数据后，返回数据重新刷新数据
                    page = 1;
                    getData(true, 3, searchContent);
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {

        // Blocks the store-key, main-community and release actions until getUserInfo has stored a
        // profile.
        if (userModel == null) {
            ToastUtil.longToast(activity, "用户信息异常，请重新登录。");
            return;
        }
        // This branch only shows a toast and does not return, so the switch below still runs the
        // clicked action.
        if (errorCode == 501) {
            ToastUtil.longToast(activity, "您还没有加入任何门店，请先加入门店。");
        }

        switch (view.getId()) {

            case R.id.layout_store_key:
                getKeyUseInfo();
                break;
            case R.id.txt_set_main_community://设置主营小区
                Intent intent = new Intent(activity, SetMainCommunityActivity.class);
                startActivityForResult(intent, SET_MAIN_COMMUNITY);
                break;
            case R.id.img_release_house://发布房源
                showReleaseHouseDialog();
                break;
        }
    }

    private void launchWX() {
        // Set before sending the request, so onRestart knows the user left for WeChat from this
        // screen.
        isOpenWX = true;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID

        req.path = "pages/hk_index/hk_index?fromApp=hfyg&type=1"; //小程序页面路径
        // Opens the release build of the mini program at the path above; the query string is
        // passed to it unchanged.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // 可选打开 开发版，体验版和正式版
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The request is handed to the WeChat SDK client created on the line above, and any result
        // is not handled here.
        api.sendReq(req);
    }
}
