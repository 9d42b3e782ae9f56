package com.briratro.minelibrary.activities;

import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.behaviorhelper.Utils;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.minelibrary.R;

public class AboutActivity extends BaseTitleActivity {

    private WebView webView;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);

        helper.setMode(1).setTitle("关于");
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void bindViews() {
        webView = findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Integer division happens before the multiply, so zoom moves in whole steps of 100: 480
        // dpi gives 480/160 = 3, so 300; 240 dpi gives 1, so 100.
        settings.setTextZoom(Utils.getDisplayMetrics(activity).densityDpi/DisplayMetrics.DENSITY_DEFAULT * 100);
    }

    @Override
    protected void initMain() {
        webView.loadUrl("file:///android_asset/about/about.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy(), so the WebView is released only once the activity has
        // torn down.
        webView.destroy();
    }
}
