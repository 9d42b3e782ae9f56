/*
 * Shows a web page whose address, title and share flag come from the launching intent, with an
 * optional share button in the header. Leaving the page, by the close icon or by back once the web
 * history is used up, first opens a route chosen from the user's login state and role, so the user
 * lands on a main screen rather than simply leaving the page.
 */
package com.briratro.agentlibrary.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.agentlibrary.R;
import com.briratro.baselibrary.apputils.UserHelper;
import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.ToastUtils;

public class AdWebActivity extends BaseWebActivity {
    /**
     * Defaults to false, so the header keeps the plain mode unless the intent's share extra is
     * true.
     */
    private boolean isShare = false;
    private boolean needAccountId;
    private String title;
    private String shareImageUrl;
    private String shareDesc;

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // Mode 9 adds a right-hand share icon with a click handler; mode 7 is used otherwise.
        if (isShare) {
            helper.setMode(9, getString(R.string.share))
                    .setRightImg1(R.drawable.icon_web_share)
                    .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> {
                        showShareDialog();
                    });
        } else {
            helper.setMode(7);
        }
    }

    private void showShareDialog() {
    }

    /**
     * Starts from the login route; a logged-in user gets the main screen for their role. An
     * unlisted role shows a toast and still navigates to the login route, because nextPage keeps
     * its first value.
     */
    private void backPage() {
        String nextPage = "/login/LoginActivity";
        if (UserHelper.getInstance().isLogin()) { // 已经登录，根据账号类型跳转对应页面
            switch (UserHelper.getInstance().getRoleType()) {
                case UserHelper.ROLE_TYPE_AGENT:
                case UserHelper.ROLE_TYPE_FREE_AGENT:
                case UserHelper.ROLE_TYPE_AGENT_MANAGER:
                    nextPage = "/app/MainActivity";
                    break;
                case UserHelper.ROLE_TYPE_CITY_MANAGER:
                    nextPage = "/manager/ManagerMainActivity";
                    break;
                case UserHelper.ROLE_TYPE_RECEIVER:
                    nextPage = "/receive/ReceiveTabMainActivity";
                    break;
                case UserHelper.ROLE_TYPE_CHANNEL:
                    nextPage = "/channel/ChannelMainActivity";
                    break;
                default:
                    ToastUtils.show("该账号类型不能登录APP");
                    break;
            }
        }
        if (!TextUtils.isEmpty(nextPage)) {
            ARouter.getInstance().build(nextPage).navigation();
        }
    }

    @Override
    public void beforeInit() {
        Intent intent = getIntent();
        if (intent != null) {
            isShare = intent.getBooleanExtra(IntentConfig.WEB_SHARE, false);
            needAccountId = intent.getBooleanExtra(IntentConfig.WEB_NEED_ACCOUNT, false);
            title = intent.getStringExtra(IntentConfig.WEB_TITLE);
            webViewUrl = intent.getStringExtra(IntentConfig.WEB_URL);
            shareImageUrl = intent.getStringExtra(IntentConfig.WEB_IMAGEURL);
            shareDesc = intent.getStringExtra(IntentConfig.WEB_DESCRIB);
        }
        setToolbarTitle(title);
        // The close icon routes onward before finishing, so closing does not just drop back to
        // whatever screen was underneath.
        imv_close.setOnClickListener(v -> {
            backPage();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history; only on its first page does it route onward
        // and then close.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            backPage();
            super.onBackPressed();
        }
    }

    @Override
    public void afterInit() {
    }

}
