/*
 * Shows an activity page in a web view with a sign-up count, reading the URL, title, image and
 * activity data from intent extras. The header's share icon passes these to shareBean. The sign-up
 * list icon routes to the list screen with the activity id, and the close icon finishes the page.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.houselibrary.R;

public class ActivitiesWebActivity extends BaseWebActivity{
    private String activityId;
    private String projectId;
    private String webViewImg;
    private String webViewContent;
    protected String signedNum;

    /**
     * Default title. beforeInit replaces it with the title extra whenever an intent exists, so an
     * absent extra leaves it null.
     */
    private String titleStr = "活动";
    private  TextView tv_sign_number;
    public void beforeInit() {
        Intent intent = getIntent();
        if (intent != null) {
            titleStr = intent.getStringExtra(IntentConfig.WEB_TITLE);
            webViewUrl = intent.getStringExtra(IntentConfig.WEB_URL);
            projectId = intent.getStringExtra("web_projectId");
            signedNum = intent.getStringExtra("web_sign_num");
            webViewContent = intent.getStringExtra("web_content");
            webViewImg = intent.getStringExtra("web_image");

            activityId = intent.getStringExtra("web_activityId");
            // A missing count, or the literal text "null", shows as zero. For example, null gives
            // 0人已报名 and "12" gives 12人已报名. This writes to tv_sign_number, so bindViews has to have
            // run first.
            if(TextUtils.isEmpty(signedNum) || signedNum.equals("null")){
                tv_sign_number.setText("0人已报名");
            }else{
                tv_sign_number.setText(signedNum+"人已报名");
            }
        }
    }
    private void shareBean(String url,String title,String content,String image) {
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        //初始化头部
        headerHelper.setMode(9, getString(R.string.share))
                .setRightImg1(R.drawable.icon_web_share)
                .addEventListener(HeaderHelper.RIGHT_IMG_1, v -> {
                    shareBean(webViewUrl, titleStr, "", webViewImg);
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_activities_web;
    }

    @Override
    protected void bindViews() {
        // Fills the progress bar, web view, close and title fields inherited from BaseWebActivity.
        // The title is then set to the detail string rather than the extra's title.
        progress_bar = findViewById(R.id.progress_bar);
        web_view = findViewById(R.id.contentWebView);
        tv_sign_number = findViewById(R.id.tv_sign_number);
        imv_close = findViewById(R.id.imv_close);
        tv_title = findViewById(R.id.tv_title);
        ImageView imv_show_signed_list = findViewById(R.id.imv_show_signed_list);
        imv_show_signed_list.setOnClickListener(onClick);
        imv_close.setOnClickListener(onClick);
        tv_title.setText(getString(R.string.title_activity_detail));
    }



    private NoDoubleClickListener onClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            // The list icon opens the sign-up list for activityId, and the close icon finishes the
            // page.
            if(id == R.id.imv_show_signed_list){
                //查看已报名列表
                ARouter.getInstance().build("/house/ActivitySignListActivity")
                        .withString(ActivitySignListActivity.KEY_ACTIVITY_ID,activityId).navigation();
            }else if(id == R.id.imv_close){
                finish();
            }
        }
    };

    @Override
    public void afterInit() {

    }
}
