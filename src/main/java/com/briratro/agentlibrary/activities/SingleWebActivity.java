/*
 * Shows a web page whose URL, title and share details arrive as intent extras, and sets the header
 * to a share mode or a plain mode. beforeInit must read the extras before initHeader runs, because
 * the header branch depends on isShare.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;

import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;

public class SingleWebActivity extends BaseWebActivity {
    private boolean isShare = false;
    private boolean needAccountId;
    private String title;
    private String shareImageUrl;

    private String shareDesc;

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // With the share extra, mode 9 adds a share label and a right-hand image whose tap calls
        // showShareDialog. Without it, the header uses mode 7.
        if (isShare) {
            headerHelper.setMode(9, getString(R.string.share))
                    .setRightImg1(R.drawable.icon_web_share)
                    .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> showShareDialog());
        } else {
            headerHelper.setMode(7);
        }
    }

    @Override
    public void beforeInit() {
        Intent intent = getIntent();
        // With no intent, isShare and needAccountId stay false and no toolbar title is set.
        if (null != intent) {
            isShare = intent.getBooleanExtra(IntentConfig.WEB_SHARE, false);
            needAccountId = intent.getBooleanExtra(IntentConfig.WEB_NEED_ACCOUNT, false);
            title = intent.getStringExtra(IntentConfig.WEB_TITLE);
            webViewUrl = intent.getStringExtra(IntentConfig.WEB_URL);
            shareImageUrl = intent.getStringExtra(IntentConfig.WEB_IMAGEURL);
            shareDesc = intent.getStringExtra(IntentConfig.WEB_DESCRIB);
            setToolbarTitle(title);
        }
    }

    @Override
    public void afterInit() {

    }

    private void showShareDialog() {
    }
}
