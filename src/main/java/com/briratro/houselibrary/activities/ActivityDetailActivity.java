/*
 * Web screen for one activity. beforeInit reads an ActivityBean passed under
 * IntentConfig.ACTIVITY_BEAN and takes its link as webViewUrl and its title for the toolbar. It
 * keeps the cover, description, mini-program path and exhibition type in fields. The header's
 * share icon calls showShare.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;

import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.houselibrary.R;

import java.io.Serializable;

public class ActivityDetailActivity extends BaseWebActivity {
    private String activityName;
    private String activityCover;
    private String activityDescribe;
    private String miniProgramPath;
    private int weChatFriendType;
    private String miniCover;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        headerHelper.setMode(9, getString(R.string.share))
                .setRightImg1(R.drawable.icon_web_share)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> showShare());
    }

    @Override
    public void beforeInit() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is checked with instanceof, so a missing or differently typed extra leaves
            // every field at its default.
            Serializable beanS = intent.getSerializableExtra(IntentConfig.ACTIVITY_BEAN);
            if(beanS instanceof ActivityBean){
                ActivityBean bean = (ActivityBean) beanS;
                webViewUrl=bean.getActivityLink();
                activityName=bean.getActivityTitle();
                activityCover=bean.getActivityCover();
                activityDescribe=bean.getActivityDescribe();
                miniProgramPath=bean.getSmallPdsActivityLink();
                weChatFriendType=bean.getExhibitionType();
                // miniCover is read from the same cover value as activityCover.
                miniCover=bean.getActivityCover();
            }
            // Runs whenever an intent exists, even without a bean, in which case the title is
            // null.
            setToolbarTitle(activityName);
        }
    }

    private void showShare() {
    }

    @Override
    public void afterInit() {
    }
}
