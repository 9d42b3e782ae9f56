package com.briratro.baselibrary.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.header.HeaderHelper;

/**
 * 网页页面基类：标题栏 + 加载进度条 + WebView
 * <p>
 * In onCreate the layout is bound (bindViews), then beforeInit runs, where a subclass reads its
 * intent extras, sets webViewUrl and the title; then the WebView is set up and webViewUrl loaded
 * (nothing is loaded when it is empty), and afterInit runs last. A subclass with its own layout
 * overrides getContentViewResId and bindViews and fills web_view, progress_bar, imv_close and
 * tv_title itself.
 * <p>
 * Back (the toolbar arrow and the back key) steps back through the page history first and only
 * leaves the screen when there is none; imv_close leaves at once.
 */
public abstract class BaseWebActivity extends BaseTitleActivity {

    protected WebView web_view;
    protected ProgressBar progress_bar;
    protected ImageView imv_close;
    protected TextView tv_title;

    /**
     * 要加载的地址，在 beforeInit 中设置
     */
    protected String webViewUrl;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void bindViews() {
        web_view = findViewById(R.id.contentWebView);
        progress_bar = findViewById(R.id.progress_bar);
        imv_close = findViewById(R.id.imv_close);
        tv_title = findViewById(R.id.tv_title);
        imv_close.setOnClickListener(v -> finish());
    }

    @Override
    protected void initMain() {
        beforeInit();
        initWebView();
        if (!TextUtils.isEmpty(webViewUrl)) {
            web_view.loadUrl(webViewUrl);
        }
        afterInit();
    }

    /**
     * 加载网页前调用：读取参数、设置 webViewUrl 和标题
     */
    public abstract void beforeInit();

    /**
     * 开始加载网页后调用
     */
    public abstract void afterInit();

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // The arrow raises an event instead of finishing, so it can step back in the page history.
        helper.setBackImg(false)
                .addEventListener(HeaderHelper.BACK_IMG, event -> onBackPressed());
    }

    /**
     * 设置标题
     *
     * @param title 标题，null 显示为空
     */
    public void setToolbarTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title == null ? "" : title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages stay in this WebView; other schemes (tel:, weixin:, ...) go to the
                // app that handles them, and are dropped when there is none.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app for this scheme
                }
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progress_bar == null) {
                    return;
                }
                if (newProgress >= 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    progress_bar.setVisibility(View.VISIBLE);
                    progress_bar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            web_view.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (web_view != null) {
            web_view.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            web_view.stopLoading();
            if (web_view.getParent() instanceof ViewGroup) {
                ((ViewGroup) web_view.getParent()).removeView(web_view);
            }
            web_view.destroy();
            web_view = null;
        }
        super.onDestroy();
    }
}
