/*
 * Share preview page that shows the activity's web page in its own layout under a fixed title,
 * with two share buttons and a close button. beforeInit reads the same ActivityBean fields as the
 * detail screen: the link becomes webViewUrl, and the cover, description, mini-program path and
 * exhibition type are kept for sharing. All three buttons go through one NoDoubleClickListener,
 * which calls showShare with 1 or 2 or finishes the screen.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briratro.baselibrary.base.BaseWebActivity;
import com.briratro.baselibrary.bean.ActivityBean;
import com.briratro.baselibrary.config.IntentConfig;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.houselibrary.R;

import java.io.Serializable;

public class ActivitySharePreviewActivity extends BaseWebActivity {
    private String activityName;
    private String activityCover;
    private String activityDescribe;
    private String miniProgramPath;
    private int weChatFriendType;
    private String miniCover;

    /**
     * One listener for all three buttons that dispatches on view id; any other id does nothing.
     */
    private NoDoubleClickListener onClick=new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id=v.getId();
            // 1: WeChat friend, 2: WeChat moments
            if (id==R.id.tv_share_wechat){
                showShare(1);
            }else if (id==R.id.tv_share_moment){
                showShare(2);
            }else if (id==R.id.imv_close){
                finish();
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_activity_share_preview;
    }

    @Override
    protected void bindViews() {
        // web_view, progress_bar, imv_close and tv_title are inherited fields, bound here to this
        // screen's own layout ids.
        web_view=findViewById(R.id.contentWebView);
        progress_bar=findViewById(R.id.progress_bar);
        imv_close=findViewById(R.id.imv_close);
        tv_title=findViewById(R.id.tv_title);
        // The title comes from a string resource rather than the activity name used on the detail
        // screen.
        tv_title.setText(getString(R.string.title_activity_share_preview));
        View wechatView=findViewById(R.id.tv_share_wechat);
        View momentView=findViewById(R.id.tv_share_moment);
        wechatView.setOnClickListener(onClick);
        momentView.setOnClickListener(onClick);
        imv_close.setOnClickListener(onClick);
    }

    @Override
    public void beforeInit() {
        Intent intent = getIntent();
        if (intent != null) {
            Serializable beanS = intent.getSerializableExtra(IntentConfig.ACTIVITY_BEAN);
            // Unlike the detail screen, no toolbar title is set from the bean, because bindViews
            // already fixed it.
            if(beanS instanceof ActivityBean){
                ActivityBean bean = (ActivityBean) beanS;
                webViewUrl=bean.getActivityLink();
                activityName=bean.getActivityTitle();
                activityCover=bean.getActivityCover();
                activityDescribe=bean.getActivityDescribe();
                miniProgramPath=bean.getSmallPdsActivityLink();
                weChatFriendType=bean.getExhibitionType();
                miniCover=bean.getActivityCover();
            }
        }
    }

    @Override
    public void afterInit() {

    }

    private void showShare(int type) {
    }
}
