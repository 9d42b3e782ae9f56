/*
 * Shows a titled "接待记录" screen whose body is a ReceiveRecordFragment placed once into the
 * frame_record container, with the launching intent's projectId passed along as a fragment
 * argument.
 */
package com.briratro.receivelibrary.activities;

import android.os.Bundle;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.receivelibrary.R;
import com.briratro.receivelibrary.fragments.ReceiveRecordFragment;

/**
 * 接待记录: hosts ReceiveRecordFragment for the project of the extra projectId (key_type 0: all
 * stages).
 */
public class ReceiveRecordActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receive_record;
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(1).setTitle("接待记录");
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void initMain() {
        // When the activity is recreated, the fragment manager has already put the saved fragment
        // back into frame_record, so adding another here would stack a second copy on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_record) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 0);
        // If the extra is missing, projectId is null and is handed to the fragment that way.
        bundle.putString("projectId", getIntent().getStringExtra("projectId"));
        ReceiveRecordFragment fragment = new ReceiveRecordFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_record, fragment).commit();
    }
}
