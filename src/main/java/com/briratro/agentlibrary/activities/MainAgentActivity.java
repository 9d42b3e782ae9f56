/*
 * Hosts the agent's main screen: a three-tab bar bound to a pager of fragments chosen by the
 * user's role, badges on those tabs driven by UnReadMsg events, and a double-press back exit.
 * bindViews also acts once on launch extras, opening a chat customer dialog or a house detail
 * screen. The activity also caches the house list: getHouseData serves the cached list or starts
 * one request through HouseListData, whose result goes to the most recently stored listener.
 * compositeDisposable is created in initMain and disposed in onDestroy, so house requests rely on
 * initMain having run first.
 */
package com.briratro.agentlibrary.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseActivity;
import com.briratro.baselibrary.base.BaseDropActivity;
import com.briratro.baselibrary.bean.HouseListBean;
import com.briratro.baselibrary.bean.UnReadMsg;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.briratro.baselibrary.data.HouseListData;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.SimpleFragmentPagerAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAgentActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener {

    private JPTabBar jpTabBar;
    private PagingViewPager view_pager;
    private List<Fragment> list = new ArrayList<>();
    /**
     * The three pages in tab order; initFragment assigns them and adds them to list, which the
     * pager adapter reads.
     */
    private Fragment houseListFragment, clientFragment2, commissionFragment2;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press show it.
     */
    protected long exitTime = 0;
    protected CompositeDisposable compositeDisposable;
    /**
     * Cached house list; it stays null until a request succeeds, and while null each getHouseData
     * call tries a request.
     */
    private List<HouseListBean.DataBean> houseData;
    /**
     * Single listener slot: only the listener from the latest getHouseData call that found no
     * cache receives the result.
     */
    private BaseDropActivity.HouseDataListener listener;
    /**
     * Prevents overlapping house list requests; cleared on both success and error.
     */
    private boolean isRequesting;

    public String projectId;

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this,true);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main_agent;
    }

    @Override
    protected void bindViews() {
        // Records this screen's route on the application object before the views are bound.
        BaseApplication.getInstance().currentActivityPage= "/agent/AgentMainActivity";
        view_pager = (PagingViewPager) findViewById(R.id.view_pager);
        jpTabBar = (JPTabBar) findViewById(R.id.jpTabBar);
        // A limit of 4 exceeds the three pages, so every tab's fragment stays loaded while the
        // user switches tabs.
        view_pager.setOffscreenPageLimit(4);

        boolean isTWchat = getIntent().getBooleanExtra("IS_TWCHAT",false);
        ChatInfo bean = (ChatInfo) getIntent().getSerializableExtra(IntentConfig.INTENT_DATA);

        String projectId = getIntent().getStringExtra("projectId");

        // The chat flag takes priority: the house detail route for the projectId extra opens only
        // when the flag is false and the extra is non-empty.
        if (isTWchat) {
            new WorkbenchViewDialog(activity).goGetNetCustomer(isTWchat, bean);
        }else if (!TextUtils.isEmpty(projectId)) {
            ARouter.getInstance().build("/house/HouseDetailActivity2")
                    .withString("projectId", projectId)
                    .navigation();
        }

    }

    @Override
    protected void initMain() {
        compositeDisposable = new CompositeDisposable();

        // Fragments must exist before the adapter is set below, because SimpleFragmentPagerAdapter
        // is given this list.
        initFragment();


        jpTabBar.setContainer(view_pager);
        jpTabBar.setTabListener(this);
        jpTabBar.setDismissListener(this);
        // Titles and both icon sets follow the same order as list: house home, client, commission.
        jpTabBar
                .setTitles(R.string.agent_home, R.string.agent_sale, R.string.agent_income)
                .setNormalIcons(
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_house_unselect,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_customer_unselect,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_income_unselect
                )
                .setSelectedIcons(
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_house_select,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_customer_select,
                        com.briratro.baselibrary.R.mipmap.ic_main_tab_income_select
                )
                .generate();
        StatusBarUtils.setImmersiveStatusBar(this,true);
        view_pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list));
    }

    private void initFragment() {
        int roleType = UserHelper.getInstance().getRoleType();

        // Both agent roles and the manager role share the house home page but get different client
        // pages; the commission page is added whatever the role.
        if (roleType == UserHelper.ROLE_TYPE_AGENT || roleType == UserHelper.ROLE_TYPE_FREE_AGENT) {
            houseListFragment = (Fragment) ARouter.getInstance().build("/house/HouseHomeFragment").navigation();
            clientFragment2 = (Fragment) ARouter.getInstance().build("/agent/ClientFragment3").navigation();
        } else if (roleType == UserHelper.ROLE_TYPE_AGENT_MANAGER) {
            houseListFragment = (Fragment) ARouter.getInstance().build("/house/HouseHomeFragment").navigation();
            clientFragment2 = (Fragment) ARouter.getInstance().build("/agent/ClientFragment2").navigation();
        }
        commissionFragment2=(Fragment) ARouter.getInstance().build("/agent/CommissionFragment2").navigation();
        list.add(houseListFragment);
        list.add(clientFragment2);
        list.add(commissionFragment2);
    }

    @Override
    public void onTabSelect(int index) {

    }

    @Override
    public void onDismiss(int index) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onInfoChanged(UnReadMsg event) {
        // Negative positions are ignored; for example, position 1 with count 3 shows a badge of 3
        // on the second tab, and count 0 hides it.
        if (event.getPosition() >= 0) {
            if (event.getCount() > 0) {
                jpTabBar.showBadge(event.getPosition(), event.getCount());
            } else {
                jpTabBar.hideBadge(event.getPosition());
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed, so the key-up and other keys reach the default
        // handling. A press more than 2000 ms after the last prompt shows a toast and restarts the
        // window; a second press within it finishes the activity, e.g. presses 1500 ms apart exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onInfoChanged receives events only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * With the cache filled, the listener is answered at once; otherwise it is stored and a
     * request starts. A call made while a request is already running replaces the stored listener,
     * and the running request then answers that newer listener.
     */
    public void getHouseData(BaseDropActivity.HouseDataListener listener) {
        if (houseData == null) {
            this.listener = listener;
            requestHouseData();
        } else {
            if (listener != null) {
                listener.onGetHouseData(houseData);
            }
        }
    }

    private void requestHouseData() {
        // Returns early while a request runs; the listener just stored by getHouseData still
        // receives that request's result.
        if (isRequesting) {
            return;
        }

        isRequesting = true;

        HouseListData houseListData = new HouseListData();
        houseListData.getHouseList(new ResponseListener<HouseListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onResponseError(Throwable e) {
                // Leaving houseData null on error lets the next getHouseData call retry.
                isRequesting = false;

            }

            @Override
            public void onResponseNext(HouseListBean model) {
                isRequesting = false;

                if (RetrofitHelper.isReqSuccess(model)) {
                    houseData = model.getData();
                    if (listener != null) {
                        listener.onGetHouseData(houseData);
                    }
                } else {
                    if (model != null) {
                        String msg = model.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
            }
        });
    }
}
