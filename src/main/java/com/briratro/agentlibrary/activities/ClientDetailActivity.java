/*
 * Shows one client's details: a header with name, gender, phone and source, and two tabbed
 * fragments. initMain reads the client id, builds the tabs and then requests the detail. Each
 * successful response fills the header and passes the data on to BuyHouseStateFragment and
 * BuyHousePurchaseFragment. Pull-to-refresh reloads the detail, and so does a RESULT_OK return
 * from the edit or report screen. After a deletion, or on leaving after such a return, the
 * "action_update_client" local broadcast and RESULT_OK tell other screens the client changed.
 * Request subscriptions are collected in compositeDisposable and disposed in onDestroy.
 */
package com.briratro.agentlibrary.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.BuyHousePurchaseFragment;
import com.briratro.agentlibrary.fragments.BuyHouseStateFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.bean.MyClientDetailBean;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItemAdapter;
import com.briratro.baselibrary.customviews.smarttab.FragmentPagerItems;
import com.briratro.baselibrary.customviews.smarttab.SmartTabLayout;
import com.briratro.baselibrary.customviews.smarttab.TabItem;
import com.briratro.baselibrary.data.MyClientData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.baselibrary.utils.PhoneUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ClientDetailActivity extends BaseTitleActivity {

    /**
     * Intent extra holding the client id used by both the detail and the delete requests.
     */
    public static final String KEY_CLIENT_ID = "key_client_id";

    public static final String KEY_CUSTOMMOBILEPHONE = "key_customMobilephone";

    /**
     * Holds the request subscriptions; created in initMain, disposed and set to null in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * 动态获取
     */
    private List<TabItem> fragments;
    private SmartTabLayout smart_tab;
    private ViewPager viewpager;
    private FragmentPagerItemAdapter pagerItemAdapter;

    private SmartRefreshLayout refresh_layout;

    private MyClientData myClientData;

    /**
     * Last successfully loaded detail; null until the first good response, which is why the edit,
     * call and message actions check it first.
     */
    private MyClientDetailBean.DataBean dataBean;

    /**
     * Request codes passed to the navigation calls and matched in onActivityResult to decide
     * whether to reload.
     */
    public final static int GOTOEDIT = 11;
    public final static int REQUEST_REPORT = 12;
    private String customId;

    private TextView client_name;
    private TextView tv_client_gender;
    private TextView tv_client_importance;
    private TextView client_phone;
    private TextView tv_client_source;
    private Button btn_send_msg;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // The header back image runs refreshPreview before finish, so it notifies other screens
        // the same way the system back press does in onBackPressed.
        headerHelper.setMode(1)
                .setTitle("客户详情")
                .setBackImg(false)
                .addEventListener(HeaderHelper.BACK_IMG, view -> {
                    refreshPreview();
                    finish();
                });



    }

    /**
     * Asks for confirmation; only the positive button calls delectMyClient, and the negative one
     * just dismisses the dialog.
     */
    private void showMorePop(){
        new AlertDialog.Builder(this)
                .setMessage("是否删除该客户？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定按钮事件
                        delectMyClient();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }
    private void delectMyClient(){
        // The subscription is added to compositeDisposable so the request is cancelled if the
        // activity is destroyed first.
        myClientData.delectMyClient(customId, new ResponseListener<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("删除失败，请重试！");
            }

            @Override
            public void onResponseNext(BaseBean baseBean) {
                // On success the client list is told to update, RESULT_OK is set and the page
                // closes; a failed result shows the server message and the page stays open.
                if(RetrofitHelper.isReqSuccess(baseBean)) {
                    showToast("删除成功");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_client"));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_client_detail;
    }

    @Override
    protected void bindViews() {
        smart_tab = findViewById(R.id.smart_tab);
        viewpager = findViewById(R.id.viewpager);
        refresh_layout = findViewById(R.id.refresh_layout);
        btn_send_msg = findViewById(R.id.btn_send_msg);

        client_name = findViewById(R.id.client_name);
        tv_client_gender = findViewById(R.id.tv_client_gender);
        TextView tv_client_modify = findViewById(R.id.tv_client_modify);
        tv_client_importance = findViewById(R.id.tv_client_importance);
        client_phone = findViewById(R.id.client_phone);
        tv_client_source = findViewById(R.id.tv_client_source);
        TextView imv_client_phone = findViewById(R.id.imv_client_phone);
        TextView imv_client_message = findViewById(R.id.imv_client_message);

        tv_client_modify.setOnClickListener(onClick);
        imv_client_phone.setOnClickListener(onClick);
        imv_client_message.setOnClickListener(onClick);
        btn_send_msg.setOnClickListener(onClick);

        // Only pull-to-refresh is used here; load-more is turned off.
        refresh_layout.setEnableLoadMore(false);

    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        if(intent != null) {
            // customId stays null when there is no Intent, and it is then passed as is to the
            // requests.
            customId = intent.getStringExtra(KEY_CLIENT_ID);
        }
        // compositeDisposable and myClientData must exist before getDetail, because its listener
        // adds to compositeDisposable in onSubscribe.
        compositeDisposable = new CompositeDisposable();
        myClientData = new MyClientData();
        smart_tab.setDistributeEvenly(true);
        // initFragment must run before initViewPager, which iterates the list it fills; both run
        // before getDetail, whose response reads pagerItemAdapter.
        initFragment();
        initViewPager();

        getDetail();

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail();
            }
        });
    }

    private void getDetail() {
        myClientData.getMyClientDetail(customId, new ResponseListener<MyClientDetailBean>(this, true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // The refresh indicator is stopped on both error and success, so it never stays
                // spinning.
                refresh_layout.finishRefresh();
            }

            @Override
            public void onResponseNext(MyClientDetailBean myClientDetailBean) {
                refresh_layout.finishRefresh();
                if(RetrofitHelper.isReqSuccess(myClientDetailBean)) {
                    dataBean = myClientDetailBean.getData();
                    if(dataBean != null) {
                        updateUserInfo(dataBean);
                        // Pushes new data to each tab; instanceof also skips any position for
                        // which getPage has no fragment yet.
                        int count = pagerItemAdapter.getCount();
                        for(int i=0; i<count; i++) {
                            Fragment page = pagerItemAdapter.getPage(i);
                            if(page instanceof BuyHouseStateFragment) {
                                BuyHouseStateFragment buyFragment = (BuyHouseStateFragment) page;
                                buyFragment.update(dataBean.getPurchaseState());
                            } else if(page instanceof BuyHousePurchaseFragment) {
                                BuyHousePurchaseFragment buyPurchaseFragment = (BuyHousePurchaseFragment)page;
                                buyPurchaseFragment.update(dataBean);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes react the same way: they flag that the list must be updated on
        // leaving, and autoRefresh runs the refresh listener set in initMain, which calls
        // getDetail again.
        if(requestCode == GOTOEDIT) {
            if(resultCode == RESULT_OK) {
                isNeedRefresh = true;
                refresh_layout.autoRefresh();
            }
        } else if(requestCode == REQUEST_REPORT) {
            if(resultCode == RESULT_OK) {
                isNeedRefresh = true;
                refresh_layout.autoRefresh();
            }
        }
    }

    /**
     * Set only after an edit or report screen returns RESULT_OK; refreshPreview reads it when the
     * page is left.
     */
    private boolean isNeedRefresh;
    private void refreshPreview() {
        if(isNeedRefresh) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_update_client"));
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        refreshPreview();
        super.onBackPressed();
    }

    private void updateUserInfo(MyClientDetailBean.DataBean dataBean) {
        client_name.setText(dataBean.getCustomName());
        // Code 1 shows 先生; any other value, including 0, shows 女士.
        tv_client_gender.setText(dataBean.getCustomSex() == 1 ? "先生" : "女士");
        client_phone.setText(dataBean.getCustomMobilephone());
        String customSourceText = "";
        // Source codes 1 to 4 have labels; any other value, e.g. 0 or 5, shows "其他".
        switch(dataBean.getCustomSource()) {
            case 1:
                customSourceText = "手动添加";
                break;
            case 2:
                customSourceText = "讲盘";
                break;
            case 3:
                customSourceText = "AI名片";
                break;
            case 4:
                customSourceText = "3D/VR楼书";
                break;
            default:
                customSourceText = "其他";
                break;
        }
        tv_client_source.setText(customSourceText);
    }

    protected void initFragment() {
        fragments = new ArrayList<>();

        // Expects the array to have at least two entries: title[0] labels the state tab and
        // title[1] the purchase tab.
        String[] title = getResources().getStringArray(R.array.get_client_detail);

        Bundle bundleStatement = new Bundle();
        // Empty bundles: the fragments get their data later through update() calls made by
        // getDetail.
        fragments.add(new TabItem(title[0], BuyHouseStateFragment.class,
                bundleStatement));

        Bundle bundleHouseMes = new Bundle();
        fragments.add(new TabItem(title[1], BuyHousePurchaseFragment.class,
                bundleHouseMes));
    }
    protected void initViewPager() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (TabItem tabItem : fragments) {
            creator.add(tabItem.title, tabItem.fragment, tabItem.bundle);
        }
        pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(pagerItemAdapter);
        smart_tab.setViewPager(viewpager);
    }

    private NoDoubleClickListener onClick = new NoDoubleClickListener(){
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_client_modify) {
                //直接跳转编辑页面
                if(dataBean != null) {
                    ARouter.getInstance()
                            .build("/agent/AddMyClientActivity")
                            .withSerializable(AddMyClientActivity.KEY_CLIENT_INFO, dataBean)
                            .navigation(ClientDetailActivity.this, GOTOEDIT);
                }
            } else if (id == R.id.btn_send_msg) {
                //跳转
                ARouter.getInstance().build("/agent/ReportClientActivity")
                        .withSerializable("key_client_info", dataBean)
                        .navigation(ClientDetailActivity.this, REQUEST_REPORT);
            } else if (id == R.id.imv_client_phone) {
                if(dataBean != null) {
                    PhoneUtils.makePhoneCall(ClientDetailActivity.this, dataBean.getCustomMobilephone());
                }
            } else if (id == R.id.imv_client_message) {
                if(dataBean != null) {
                    PhoneUtils.startSendSms(ClientDetailActivity.this, dataBean.getCustomMobilephone(), "");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a second call from failing after the field has been cleared.
        if(compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
