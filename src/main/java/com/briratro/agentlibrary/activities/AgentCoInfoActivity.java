/*
 * Hosts one fragment fetched through ARouter by path in frame_base. A KEY_TYPE of 1, which is also
 * the default, loads /manager/SaleDataFragment2, and any other value loads
 * /manager/HouseProxyFragment. Both are built with key_entrance set to 1.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.base.BaseActivity;

public class AgentCoInfoActivity extends BaseActivity {
    public static final String KEY_TYPE = "key_type";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agent_co;
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        // Without an intent nothing is added and the container stays empty.
        if (intent != null) {
            int type = intent.getIntExtra(KEY_TYPE, 1);
            Fragment fragment;
            if (type == 1) {
                fragment = (Fragment) ARouter.getInstance().build("/manager/SaleDataFragment2").withInt("key_entrance", 1).navigation();
            } else {
                fragment = (Fragment) ARouter.getInstance().build("/manager/HouseProxyFragment").withInt("key_entrance", 1).navigation();
            }
            setFragment(fragment);
        }
    }

    private void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // When the container already holds a fragment, as after the fragment manager restores
        // state, adding is skipped so no duplicate appears; the newly fetched fragment is then not
        // used.
        if (fm.findFragmentById(R.id.frame_base) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_base, fragment);
        ft.commit();
    }

    @Override
    protected void bindViews() {

    }

}
