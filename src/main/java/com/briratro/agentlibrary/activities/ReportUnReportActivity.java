package com.briratro.agentlibrary.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briratro.agentlibrary.R;
import com.briratro.agentlibrary.fragments.GetClientFragment;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;

import java.io.Serializable;

/**
 * Picks a client from the report records for the report screen (opened for a result by
 * ReportClientActivity and AgencyReportActivity). It hosts GetClientFragment in select mode: a
 * not-yet-reported row (state 1) is returned under "key_user_info" as a UserInfo and this screen
 * closes; other rows open their report detail.
 */
public class ReportUnReportActivity extends BaseTitleActivity {

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        helper.setTitle("选择客户");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_report_un_report;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initMain() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_base) != null) {
            return;
        }
        GetClientFragment fragment = new GetClientFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 0);
        bundle.putBoolean(GetClientFragment.KEY_IS_SELECT, true);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_base, fragment);
        ft.commit();
    }

    /**
     * The client picked in GetClientFragment. The docker fields and record id are filled only for
     * a free agent's client.
     */
    public static class UserInfo implements Serializable {
        private String customName;
        private String customMobilephone;
        private int customSex;
        private int customId;
        private String dockerName;
        private String dockerMobilephone;
        private String customRecordId;

        public UserInfo(String customName, String customMobilephone, int customSex, int customId) {
            this.customName = customName;
            this.customMobilephone = customMobilephone;
            this.customSex = customSex;
            this.customId = customId;
        }

        public UserInfo(String customName, String customMobilephone, int customSex, int customId,
                        String dockerName, String dockerMobilephone, String customRecordId) {
            this(customName, customMobilephone, customSex, customId);
            this.dockerName = dockerName;
            this.dockerMobilephone = dockerMobilephone;
            this.customRecordId = customRecordId;
        }
    }
}
