/*
 * Web detail screen that takes its title, URL, description, image and template id from the
 * launching Intent. beforeInit stores these values, assigns the URL to the inherited webViewUrl
 * field and sets the toolbar title. The header uses mode 9 and adds a share icon.
 */
package com.briratro.minelibrary.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.minelibrary.R;

public class CustomWebDetailActivity extends BaseWebActivity {

    private String titleStr = "活动";
    private String webViewContent;
    private String webViewImg;
    private String templateId;  //模版id


    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);

        helper.setMode(9)
                .setRightImg1(R.drawable.icon_web_share)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, data -> {

                });
    }


    @Override
    public void beforeInit() {
        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra returns null for a missing extra and overwrites the initial title;
            // the check below then substitutes a fixed fallback. The initial value survives only
            // when there is no Intent at all.
            titleStr = intent.getStringExtra(IntentConfig.WEB_TITLE);
            webViewUrl = intent.getStringExtra(IntentConfig.WEB_URL);
            webViewContent = intent.getStringExtra(IntentConfig.WEB_DESCRIB);
            webViewImg = intent.getStringExtra(IntentConfig.WEB_IMAGEURL);
            templateId = intent.getStringExtra(IntentConfig.WEB_ID);
        }
        if(TextUtils.isEmpty(titleStr)){
            titleStr = "定制网页";
        }
        setToolbarTitle(titleStr);
    }

    @Override
    public void afterInit() {

    }
}
