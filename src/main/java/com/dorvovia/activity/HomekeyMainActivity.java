/*
 * Hosts a three-tab main screen: each radio button swaps a different child activity into the
 * container view through the base class's setContainerView, keyed by a fixed name string. The
 * layout is set and views are bound before the base onCreate runs, and the key tab is shown first.
 * The back key is handled here, so that one press warns the user and a second press within two
 * seconds finishes the activity.
 */
package com.dorvovia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.base.AbstractActivityGroup;
import com.dorvovia.R;
import com.dorvovia.util.StatusBarUtil;
import com.dorvovia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面
 */
public class HomekeyMainActivity extends AbstractActivityGroup {

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.radio_button0)
    RadioButton radioButton0;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;

    /**
     * Keys passed to setContainerView and used in viewList; each tab has its own key.
     */
    private static final String CONTENT_ACTIVITY_NAME_0 = "contentActivity0";
    private static final String CONTENT_ACTIVITY_NAME_1 = "contentActivity1";
    private static final String CONTENT_ACTIVITY_NAME_2 = "contentActivity2";

    /**
     * Maps each content key to the radio button of its tab.
     */
    private Map<String, View> viewList = new HashMap<>();
    protected long exitTime = 0; // 点击返回按钮退出的标记
    /**
     * Index of the tab chosen last, 0 to 2; it is only written in this class.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come before super.onCreate, so the bound fields are
        // already filled when the base-class onCreate runs.
        setContentView(R.layout.activity_homekey_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().currentActivityPage = "/homekey/HomekeyMainActivity"; // 当前页面
        StatusBarUtil.getInstance(this).setStatusBarMode(true,R.color.color_white); // 状态栏深色
    }

    @Override
    protected ViewGroup getContainer() {
        // Returns the same LinearLayout that is bound to the container field.
        return findViewById(R.id.container);
    }

    @Override
    protected void initRadioBtns() {
        initBtton(R.id.radio_button0);
        initBtton(R.id.radio_button1);
        initBtton(R.id.radio_button2);

        // Each key here matches the key that the click handler passes for the same button.
        viewList.put(CONTENT_ACTIVITY_NAME_0, radioButton0);
        viewList.put(CONTENT_ACTIVITY_NAME_1, radioButton1);
        viewList.put(CONTENT_ACTIVITY_NAME_2, radioButton2);

        // Opens the key tab by default, as radio_button0 does.
        initHomeActivity();
    }

    /**
     * 钥匙
     */
    private void initHomeActivity() {
        setContainerView(CONTENT_ACTIVITY_NAME_0, HomekeyActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three radio buttons are ignored, and index stays unchanged.
        switch (v.getId()) {
            case R.id.radio_button0:
                index = 0;
                setContainerView(CONTENT_ACTIVITY_NAME_0, HomekeyActivity.class);//设置内容视图
                break;

            case R.id.radio_button1:
                index = 1;
                setContainerView(CONTENT_ACTIVITY_NAME_1, CustomerListActivity.class);//设置内容视图
                break;

            case R.id.radio_button2:
                index = 2;
                setContainerView(CONTENT_ACTIVITY_NAME_2, MakeBargainListActivity.class);//设置内容视图
                break;
        }
    }

    /**
     * 点击两次返回键退出程序
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is handled, so the matching key-up does not count as a second
        // press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: exitTime is 0 and Back at t=10000 ms gives 10000 > 2000, so a toast is
            // shown and exitTime becomes 10000; Back again at 11500 gives 1500, so finish() runs.
            if (System.currentTimeMillis() - exitTime > (2 * 1000)) {
                ToastUtil.longToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returns true for both branches, so the default Back handling never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
