/*
 * Shows a web page in an X5 web view, using the URL passed in the intent extra "intent_string".
 * The title bar follows each page's received title. Back presses and finish calls step back
 * through the page history before closing the activity.
 */
package com.eltabex.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.eltabex.R;
import com.eltabex.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.customview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 金融网页
 */

public class FinanceWebActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.web_view)
    X5WebView webView;

    @Override
    public int getViewId() {
        return R.layout.activity_finance_web;
    }

    @Override
    public void initView() {
        // The extra is loaded as given, with no check for a missing value.
        String url = getIntent().getStringExtra("intent_string");
        webView.loadUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                txtTitle.setText(s);
            }
        });

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void finish() {
        // Because finish is overridden, every finish call, including the one from onBackPressed,
        // goes back one page while history exists. The activity closes only when there is no page
        // to go back to.
        if (webView.canGoBack()){
            webView.goBack();
        }else super.finish();
    }

    @Override
    public Activity getContext() {
        return FinanceWebActivity.this;
    }
}
