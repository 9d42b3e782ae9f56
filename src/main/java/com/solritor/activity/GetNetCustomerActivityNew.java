/*
 * Builds a four-tab net-shop workspace. Four fragments resolved by route path go into a list in a
 * fixed order, and that list backs a paging ViewPager. A JPTabBar bound to the pager updates the
 * header title on each tab change. The list order is shared state that the tab titles, the title
 * switch and onNewIntent's tab-1 cast all rely on. Setup also hands vendor push tokens to the chat
 * SDK and, from launch extras, opens a conversation or a house detail page; a second back press
 * within two seconds closes the activity.
 */
package com.solritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solritor.activity.fragment.NetShopHouseListFragment;
import com.solritor.activity.twchat.TWChatConversationActivity;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.R;
import com.briratro.baselibrary.customviews.PagingViewPager;
import com.briratro.baselibrary.customviews.dialog.WorkbenchViewDialog;
import com.briratro.baselibrary.twchat.thirdpush.ThirdPushTokenMgr;
import com.dorvovia.activity.base.BaseFragmentActivity;
import com.dorvovia.util.LogUtil;
import com.dorvovia.util.ToastUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.SimpleFragmentPagerAdapter;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.ArrayList;
import java.util.List;

public class GetNetCustomerActivityNew extends BaseFragmentActivity {

    @BindView(2131427868)
    TextView imgUserCenter;
    @BindView(2131428428)
    TextView txtRight;
    @BindView(2131428461)
    TextView txtTitle;
    @BindView(2131428511)
    PagingViewPager viewPager;
    @BindView(2131427897)
    JPTabBar jpTabBar;
    @BindView(2131427752)
    FrameLayout frameBase;

    /**
     * Pages in tab order. initFragment fills it once before the adapter is created, so index 1
     * holds the house-list route.
     */
    private List<Fragment> list = new ArrayList<>();
    private Fragment netShopFragment;
    private Fragment netShopHouseListFragment;
    private Fragment netShopGeneralizeToolFragment;
    private Fragment netShopCustomerFragment;

    private WorkbenchViewDialog workbenchViewDialog;

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    protected long exitTime = 0;

    @Override
    public void initView() {
        txtTitle.setText("网店获客");
        // Stores this page's route path in the shared application field, replacing the page
        // recorded before.
        BaseApplication.getInstance().currentActivityPage = "/getnetcustomer/GetNetCustomerActivityNew";
        initFragment();
        jpTabBar.setContainer(viewPager);
        // Positions follow the list order set in initFragment; a position outside 0 to 3 leaves
        // the title unchanged.
        jpTabBar.setTabListener(pos -> {
            switch (pos) {
                case 0:
                    txtTitle.setText("网店获客");
                    break;
                case 1:
                    txtTitle.setText("房源");
                    break;
                case 2:
                    txtTitle.setText("推广");
                    break;
                case 3:
                    txtTitle.setText("客户");
                    break;
            }
        });
        jpTabBar.setDismissListener(pos -> {
        });
        // The titles and both icon sets are parallel arrays of four that match the list order, and
        // generate() builds the tabs from them.
        jpTabBar.setTitles("网店", "房源", "推广", "客户")
                .setNormalIcons(R.mipmap.ic_main_tab_net_shop_unselect, R.mipmap.ic_main_tab_house_unselect, R.mipmap.ic_main_tab_net_shop_generalize_tool_unselecte, R.mipmap.ic_main_tab_customer_unselect)
                .setSelectedIcons(R.mipmap.ic_main_tab_net_shop_select, R.mipmap.ic_main_tab_house_select, R.mipmap.ic_main_tab_net_shop_generalize_tool_selecte, R.mipmap.ic_main_tab_customer_select)
                .generate();
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list));

        workbenchViewDialog = new WorkbenchViewDialog(activity);

        prepareThirdPushToken();

        //从聊天进入时打开会话，否则带房源id时打开房源详情
        boolean isTWChat = getIntent().getBooleanExtra("IS_TWCHAT", false);
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("intent_data");
        String projectId = getIntent().getStringExtra("projectId");
        // The chat flag takes priority, so projectId is ignored when IS_TWCHAT is true; with
        // neither extra the first tab simply shows.
        if (isTWChat) {
            Intent intent = new Intent(activity, TWChatConversationActivity.class);
            intent.putExtra("intent_data", chatInfo);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(projectId)) {
            //跳转到房源详情
            ARouter.getInstance()
                    .build("/house/HouseDetailActivity2")
                    .withString("projectId", projectId)
                    .navigation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras default to 0, so a relaunch without an index returns to the first tab.
        int pos = intent.getIntExtra("index", 0);
        int dataType = intent.getIntExtra("houseType", 0);
        getJpTabBar().setSelectTab(pos);
        getViewPager().setCurrentItem(pos);
        if (pos == 1) {
            // The cast relies on position 1 holding the house-list fragment. For example, index 1
            // with houseType 2 selects that tab and passes 2 to updateTab.
            NetShopHouseListFragment fragment = (NetShopHouseListFragment) ((SimpleFragmentPagerAdapter) getViewPager().getAdapter()).getItem(pos);
            fragment.updateTab(dataType);
        }
    }


    private void prepareThirdPushToken() {
        // Sends the token the manager already holds to the chat SDK before any vendor-specific
        // request runs.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        if (IMFunc.isBrandHuawei()) {
            // The connect result is only logged; the token request below starts without waiting
            // for onConnect.
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    LogUtil.debug("腾讯微聊，huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }

        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Only state 0 counts as success: the vivo registration id replaces the stored
                    // token and is sent to the chat SDK again. Other states are only logged.
                    if (state == 0) {
                        String regId = PushClient.getInstance(GetNetCustomerActivityNew.this.getApplicationContext()).getRegId();
                        LogUtil.debug("腾讯微聊，vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        LogUtil.debug("腾讯微聊，vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogUtil.debug("腾讯微聊，huawei push get token result code: " + rtnCode);
            }
        });
    }

    private void initFragment() {
        // Each route result is cast to Fragment, and the add order below fixes tab positions 0 to
        // 3.
        netShopFragment = (Fragment) ARouter.getInstance().build("/getnetcustomer/NetShopFragment").navigation();
        netShopHouseListFragment = (Fragment) ARouter.getInstance().build("/getnetcustomer/NetShopHouseListFragment").navigation();
        netShopGeneralizeToolFragment = (Fragment) ARouter.getInstance().build("/getnetcustomer/NetShopGeneralizeToolFragment").navigation();
        netShopCustomerFragment = (Fragment) ARouter.getInstance().build("/getnetcustomer/NetShopCustomerFragment").navigation();

        list.add(netShopFragment);
        list.add(netShopHouseListFragment);
        list.add(netShopGeneralizeToolFragment);
        list.add(netShopCustomerFragment);
    }

    public JPTabBar getJpTabBar() {
        return jpTabBar;
    }

    public PagingViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void initData() {
        TIMManager.getInstance().getConversationList();
    }

    @Override
    public void initListener() {
        imgUserCenter.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/mine/MineActivity")
                    .navigation();
        });

        txtRight.setOnClickListener(v -> {
            // The check stops a second tap from showing the dialog again while it is open.
            if (!workbenchViewDialog.isShowing()) {
                workbenchViewDialog.show();
            }
        });
    }

    @Override
    public int getViewId() {
        return com.solritor.R.layout.activity_get_net_customer_new;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 10000 ms sees a gap of 10000, shows the hint
            // and stores 10000. A press at 11500 then sees 1500, which is not over 2000, so the
            // activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.longToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event stops the default back handling from also running; only the
            // key-down is counted.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
