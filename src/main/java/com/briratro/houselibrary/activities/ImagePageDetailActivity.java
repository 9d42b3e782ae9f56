/*
 * Shows a swipeable pager of images from an ImagePageBean passed in the intent, opening at the
 * index given by "imgposition". Each page is an ImageDetailFragment built from the item's image
 * URL by ImagePagerAdapter. An indicator shows "current/total", and the caption area depends on
 * the current item: with no caption the indicator is 40dp tall and the caption view is hidden,
 * otherwise 100dp with the caption shown. This update runs once for the starting index and again
 * on each page selection.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.utils.DensityUtils;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.fragment.ImageDetailFragment;

import java.util.List;

/**
 * 描述：图片查看类，滑动查看大图
 */
public class ImagePageDetailActivity extends BaseTitleActivity {

    private ViewPager pager;
    private TextView indicator;
    private TextView imageContent;

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this, false);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_image_page_detail;
    }

    @Override
    protected void bindViews() {
        indicator = findViewById(R.id.indicator);
        imageContent = findViewById(R.id.imageContent);
        pager = findViewById(R.id.pager);
    }

    @Override
    protected void initMain() {
        Intent intent = getIntent();
        // Defaults to 0, so a missing extra opens the first image.
        final int imgCurrentIndex = intent.getIntExtra("imgposition", 0);
        ImagePageBean imagePageBean = (ImagePageBean) intent.getSerializableExtra("ImagePageBean");

        // Without a bean no adapter is set and the pager stays empty.
        if (imagePageBean == null) return;
        final List<ImagePageBean.ImageItemBean> pictures = imagePageBean.getImgList();
        if (pictures != null && !pictures.isEmpty()) {

            ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), pictures);
            pager.setAdapter(mAdapter);

            // 更新下标
            indicator.setText((imgCurrentIndex + 1) + "/" + pictures.size());
            // With imgCurrentIndex 2 and five pictures the line above shows "3/5"; this branch
            // then sizes the indicator by whether that picture has a caption.
            if (TextUtils.isEmpty(pictures.get(imgCurrentIndex).getImgcontent())) {
                // Only the layout height field is changed here; the caption view is hidden so
                // nothing shows beneath the indicator.
                indicator.getLayoutParams().height = DensityUtils.dp2px(40);
                imageContent.setVisibility(View.GONE);
            } else {
                indicator.getLayoutParams().height = DensityUtils.dp2px(100);
                imageContent.setVisibility(View.VISIBLE);
                imageContent.setText(pictures.get(imgCurrentIndex).getImgcontent());
            }

            // Jumps to the starting page before the listener below is added, so the first page's
            // label comes from the code above rather than from onPageSelected.
            pager.setCurrentItem(imgCurrentIndex); //定位到传入的图片位置

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so position 0 of four pictures shows "1/4".
                    indicator.setText((position + 1) + "/"
                            + pictures.size());
                    // Same caption rule as the start page, repeated for each newly selected
                    // position.
                    if (TextUtils.isEmpty(pictures.get(position).getImgcontent())) {
                        indicator.getLayoutParams().height = DensityUtils.dp2px(40);
                        imageContent.setVisibility(View.GONE);
                    } else {
                        indicator.getLayoutParams().height = DensityUtils.dp2px(100);
                        imageContent.setVisibility(View.VISIBLE);
                        imageContent.setText(pictures.get(position).getImgcontent());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the caller's list as given; a null list yields zero pages.
         */
        public List<ImagePageBean.ImageItemBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<ImagePageBean.ImageItemBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        /**
         * FragmentStatePagerAdapter may destroy off-screen pages and call this again, so each page
         * is rebuilt from the item's URL alone.
         */
        @Override
        public Fragment getItem(int position) {
            //实例化fragment
            return ImageDetailFragment.newInstance(fileList.get(position).getImgurl());
        }
    }
}
