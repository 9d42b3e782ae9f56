/*
 * Entry screen for the agent role that opens the agent home route through ARouter, once right away
 * and again each time the jjrsy text is tapped.
 */
package com.briratro.agentlibrary.entrance;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;

/**
 * 经纪人角色的 首页入口
 */
public class AgentMainEntranceActivity extends AppCompatActivity {

    private TextView jjrsy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_main_entrance);
        jjrsy = (TextView) findViewById(R.id.jjrsy);
        // 经纪人首页 点击进入
        jjrsy.setOnClickListener(v -> ARouter.getInstance().build("/agent/AgentMainActivity").navigation());
        // 经纪人首页 直接进入
        ARouter.getInstance().build("/agent/AgentMainActivity").navigation();
    }
}
