/*
 * Hosts three tabs in an activity group, showing the receive home, settlement management or the
 * mine screen in one container, each under its own name key. The layout is set first, then the
 * initRadioBtns override wires the buttons, opens tab 0 and may start a chat conversation on top.
 * Clicks swap the container content, and two back presses within two seconds close the group.
 */
package com.briratro.receivelibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.base.AbstractActivityGroup;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.ToastUtils;
import com.briratro.minelibrary.activities.MineActivity;
import com.briratro.receivelibrary.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

public class ReceiveTabMainActivity extends AbstractActivityGroup {

    /**
     * Name keys for each tab's content in the container; viewList pairs the same keys with the tab
     * buttons.
     */
    private static final String CONTENT_ACTIVITY_NAME_0 = "contentActivity0";
    private static final String CONTENT_ACTIVITY_NAME_1 = "contentActivity1";
    private static final String CONTENT_ACTIVITY_NAME_2 = "contentActivity2";

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    protected long exitTime = 0;

    RadioButton radioButton0;
    RadioButton radioButton1;
    RadioButton radioButton2;

    private Map<String, View> viewList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this,true);
        // The layout is inflated before super.onCreate so the container and buttons can be found
        // from then on.
        setContentView(R.layout.activity_receive_tab_main);
        super.onCreate(savedInstanceState);

        BaseApplication.getInstance().currentActivityPage = "/homekey/HomekeyMainActivity";
    }

    @Override
    protected ViewGroup getContainer() {
        return findViewById(R.id.container);
    }

    @Override
    protected void initRadioBtns() {

        initBtton(R.id.radio_button0);
        initBtton(R.id.radio_button1);
        initBtton(R.id.radio_button2);

        viewList.put(CONTENT_ACTIVITY_NAME_0, radioButton0);
        viewList.put(CONTENT_ACTIVITY_NAME_1, radioButton1);
        viewList.put(CONTENT_ACTIVITY_NAME_2, radioButton2);

        initHomeActivity();
    }

    /**
     * Tab 0 is always shown; when IS_TWCHAT is true, the conversation screen is also started above
     * it with the ChatInfo extra, which is null if the intent lacks one.
     */
    private void initHomeActivity() {
        setContainerView(CONTENT_ACTIVITY_NAME_0, ReceiveMainActivity.class);
        boolean isTwChat  = getIntent().getBooleanExtra("IS_TWCHAT",false);
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(IntentConfig.INTENT_DATA);
        if(isTwChat){
            Intent intent = new Intent(this, ReceiveTWChatConversationActivity.class);
            intent.putExtra(IntentConfig.INTENT_DATA, chatInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.radio_button0) {
            setContainerView(CONTENT_ACTIVITY_NAME_0, ReceiveMainActivity.class);
        } else if (id == R.id.radio_button1) {
            setContainerView(CONTENT_ACTIVITY_NAME_1, SettlementManagerActivity.class);
        }else if (id == R.id.radio_button2) {
            Intent intent = new Intent(this, MineActivity.class);
            intent.putExtra("is_single", false);
            setContainerView(CONTENT_ACTIVITY_NAME_2, intent);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled, so key-up reaches the superclass. Example: a press at 10000 ms
        // with exitTime 0 shows the hint and stores 10000; a press at 11500 ms is not over 2000 ms
        // later, so the group finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
