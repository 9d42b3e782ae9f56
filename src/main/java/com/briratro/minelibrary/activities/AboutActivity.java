/*
 * Shows a bundled HTML page from the app's assets in a WebView under a titled header. bindViews
 * finds and configures the WebView and initMain then loads the page, so initMain relies on
 * bindViews having assigned webView first. onDestroy destroys the WebView.
 */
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
        // A wide viewport combined with overview mode makes the page open zoomed out so that its
        // full width fits on screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The multiply happens before the division, so zoom follows the density ratio: 480
        // dpi gives 480*100/160 = 300; 240 dpi gives 150.
        settings.setTextZoom(Utils.getDisplayMetrics(activity).densityDpi * 100 / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    protected void initMain() {
        webView.loadUrl("file:///android_asset/about/about.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources once the activity is gone. webView is
        // non-null here because bindViews assigned it.
        webView.destroy();
    }
}
