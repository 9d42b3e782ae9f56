/*
 * Shows a titled X5 web view that loads a fixed calculator URL; back presses first step back
 * through the web history.
 */
package com.solritor.activity;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.solritor.R;
import com.solritor.constant.NetConstant;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.customview.X5WebView;

public class LendersToolboxActivity extends BaseActivity{


    @BindView(2131428461)
    TextView txtTitle;
    @BindView(2131428522)
    X5WebView webView;

    @Override
    public void initView() {
        txtTitle.setText("贷款计算器");
    }

    @Override
    public void initData() {
        webView.loadUrl(NetConstant.LENDERS_TOOLBOX_URL);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Any call to finish, not only back, goes back one web page while history exists. The activity
     * closes only when no history is left.
     */
    @Override
    public void finish() {
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_lendesr_toolbox;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the base teardown.
        webView.destroy();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
