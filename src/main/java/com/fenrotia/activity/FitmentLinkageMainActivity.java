/*
 * Hosts three pages inside one container, each shown as a child activity chosen by a radio button:
 * a home page, a customer statistics page and an income page. getContainer and initRadioBtns are
 * the hooks supplied to AbstractActivityGroup. initRadioBtns registers the three buttons and loads
 * the home page, and onClick swaps the container content by tab. The back key is intercepted so
 * that a second press within two seconds closes the activity.
 */
package com.fenrotia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.fenrotia.R2;
import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.base.AbstractActivityGroup;
import com.dorvovia.util.StatusBarUtil;
import com.dorvovia.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FitmentLinkageMainActivity extends AbstractActivityGroup {
    /**=============================== 常量 ========================================*/
    private static final String CONTENT_ACTIVITY_NAME_0 = "contentActivity0";
    private static final String CONTENT_ACTIVITY_NAME_1 = "contentActivity1";
    private static final String CONTENT_ACTIVITY_NAME_2 = "contentActivity2";

    /**=============================== 控件 ========================================*/
    @BindView(R2.id.container)
    LinearLayout container;
    @BindView(R2.id.radio_button0)
    RadioButton radioButton0;
    @BindView(R2.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R2.id.radio_button2)
    RadioButton radioButton2;

    /**=============================== 变量 ========================================*/
    private Map<String, View> viewList = new HashMap<>();
    /**
     * Position of the last tab chosen through onClick, from 0 to 2. The initial home load does not
     * set it, so it stays at its default of 0.
     */
    private int index;
    /**
     * 再按一次退出程序
     */
    protected long exitTime = 0L;

    /**=============================== 基础 ================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so both are already in
        // place when the superclass's onCreate runs.
        setContentView(R.layout.activity_fitment_linkage_main);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // 保存当前位置
        BaseApplication.getInstance().currentActivityPage = "/fitmentlinkage/FitmentLinkageMainActivity";

        // 设置白底黑字
        StatusBarUtil.getInstance(this).setStatusBarMode(true, R.color.color_white);
    }

    @Override
    protected ViewGroup getContainer() {
        // Looks the container up by id rather than using the bound field.
        return (ViewGroup) this.findViewById(R.id.container);
    }

    @Override
    protected void initRadioBtns() {
        this.initBtton(R.id.radio_button0);
        this.initBtton(R.id.radio_button1);
        this.initBtton(R.id.radio_button2);

        // viewList maps each content name to its radio button.
        viewList.put(CONTENT_ACTIVITY_NAME_0, radioButton0);
        viewList.put(CONTENT_ACTIVITY_NAME_1, radioButton1);
        viewList.put(CONTENT_ACTIVITY_NAME_2, radioButton2);
        // The home page is loaded under the same name that tab 0 uses, so choosing tab 0 later
        // reuses that name.
        initHomeActivity();
    }

    private void initHomeActivity() {
        setContainerView(CONTENT_ACTIVITY_NAME_0, FitmentLinkageHomeActivity4.class);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to a content name and a page class. Clicks from any other view do
        // nothing.
        int id = v.getId();
        if (id == R.id.radio_button0) {
            index = 0;
            setContainerView(CONTENT_ACTIVITY_NAME_0, FitmentLinkageHomeActivity4.class);
        } else if (id == R.id.radio_button1) {
            index = 1;
            setContainerView(CONTENT_ACTIVITY_NAME_1, CustomerStatisticsActivity2.class);
        } else if (id == R.id.radio_button2) {
            index = 2;
            setContainerView(CONTENT_ACTIVITY_NAME_2, LinkageIncomeActivity.class);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key ACTION_DOWN events are intercepted. The matching key-up and all other keys
        // go to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 间隔大于2秒则提示，否则退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.longToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the press, so the default back handling does not also run.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
