/*
 * Shows a banner image under a title, both passed in the intent. The image view's height is set to
 * the display width divided by the image's width-to-height ratio, so the image fills the screen
 * width without distortion. A temporary bitmap is decoded only to read the image's size.
 */
package com.eltabex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltabex.R;
import com.eltabex.R2;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.FormatUtil;

/**
 * 装修Banner信息界面
 */

public class FitmentBannerInfoActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.img_banner_info)
    ImageView imgBannerInfo;

    @Override
    public int getViewId() {
        return R.layout.activity_fitment_banner_info;
    }

    @Override
    public Activity getContext() {
        return FitmentBannerInfoActivity.this;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("intent_string");
        txtTitle.setText(title);
        int image = getIntent().getIntExtra("intent_int", 0);
        // 0 means no image extra was given. The title is still shown, but the image view keeps its
        // layout height and stays empty.
        if (image == 0) {
            return;
        }
        Drawable drawable = getResources().getDrawable(image);
        Bitmap bitmap = FormatUtil.getInstance(activity).drawable2Bitmap(drawable);
        // Example: a 750x1500 image gives a ratio of 0.5, so on a display 1080 wide the height
        // becomes 2160.
        float widthHeightPercent = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int height = (int) (AppUtil.getInstance(activity).getDisplayWidth() / widthHeightPercent);

        // The cast requires the image view's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgBannerInfo.getLayoutParams();
        layoutParams.height = height;
        imgBannerInfo.setLayoutParams(layoutParams);

        imgBannerInfo.setImageResource(image);
        // The bitmap served only for measuring; the view loads the resource on its own, so
        // recycling here leaves the shown image intact.
        bitmap.recycle();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
