/*
 * Sets this web screen's title bar text and target URL from the launching intent's "title" and
 * "url" extras.
 */
package com.briratro.activities;

import com.briratro.baselibrary.base.BaseWebActivity;

public class PolicyWebActivity extends BaseWebActivity {
    @Override
    public void beforeInit() {
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        webViewUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void afterInit() {

    }
}
