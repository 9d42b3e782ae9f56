/*
 * Shows a project's images in an auto-scrolling ViewPager with a page counter. initMain reads the
 * type, projectId and ImagePageBean from the fragment arguments. Auto-scroll runs only when there
 * is more than one image, and onResume, onPause and setUserVisibleHint start or stop it again. A
 * tap opens a page chosen by type and by the image's content prefix. update() swaps in a new bean
 * later and pushes its list to the adapter once the adapter exists.
 */
package com.briratro.houselibrary.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.baselibrary.base.BaseFragment;
import com.briratro.baselibrary.bean.ImagePageBean;
import com.briratro.baselibrary.customviews.auto.AutoScrollViewPager;
import com.briratro.houselibrary.R;
import com.briratro.houselibrary.activities.HouseVideoActivity2;
import com.briratro.houselibrary.adapter.BannerImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerImageFragment extends BaseFragment {
    /**
     * Argument key for the ImagePageBean, read both in initMain and in update.
     */
    public static final String KEY_IMAGE = "key_image";
    /**
     * Type 1 routes taps by the imgcontent prefix; any other value opens ImagePageDetailActivity.
     * The type is also passed to the adapter.
     */
    private int type;
    private ImagePageBean imagePageBean;
    private List<ImagePageBean.ImageItemBean> bannerList = new ArrayList<>();
    private BannerImageAdapter bannerAdapter;

    private ImageView img_no_pic;
    private AutoScrollViewPager viewpager_banner;
    private TextView pageTv;
    private String projectId;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_banner_image;
    }

    @Override
    protected void bindViews(View view) {
        img_no_pic = view.findViewById(R.id.img_no_pic);
        viewpager_banner = view.findViewById(R.id.viewpager_banner);
        pageTv = view.findViewById(R.id.pageTv);
    }

    @Override
    protected void initMain(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            projectId = getArguments().getString("projectId");
            imagePageBean = (ImagePageBean) getArguments().getSerializable(KEY_IMAGE);
            if (null != imagePageBean)
                bannerList = imagePageBean.getImgList();
        }
        // Both overlays start hidden. The empty-image placeholder shows when the bean was missing,
        // its list was null, or the list had no items.
        img_no_pic.setVisibility(View.GONE);
        pageTv.setVisibility(View.GONE);
        if (bannerList == null || bannerList.size() == 0) {
            img_no_pic.setVisibility(View.VISIBLE);
        } else {
            bannerAdapter = new BannerImageAdapter(getActivity(), bannerList, type);
            viewpager_banner.setAdapter(bannerAdapter);
            // With two or more images the pager scrolls every 2000 ms and the counter starts at
            // 1/n. A single image gets paging switched off and no counter.
            if (bannerList.size() > 1) {
                viewpager_banner.startAutoScroll(2000);
                viewpager_banner.setPagingEnabled(true);
                pageTv.setVisibility(View.VISIBLE);
                pageTv.setText("1/" + bannerList.size());
            } else {
                viewpager_banner.stopAutoScroll();
                viewpager_banner.setPagingEnabled(false);
                pageTv.setVisibility(View.GONE);
            }
            viewpager_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The modulo keeps the counter within 1..n even if the pager index runs past
                    // the list size. For example, index 4 with 3 images shows 2/3.
                    pageTv.setText(i % bannerList.size() + 1 + "/" + bannerList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            bannerAdapter.setOnBannerClickListener((view1, position) -> {
                if (type == 1) {
                    String path = bannerList.get(position).getImgcontent();
                    // "VR_" is cut off (3 characters) and the rest is sent as VR_PATH. "Video_" is
                    // cut off (6 characters) and the rest is sent as the video path, with the
                    // image URL as its thumbnail. Any other value, null included, opens the album
                    // at the wrapped index.
                    if (path != null && path.startsWith("VR_")) {
                        path = path.substring(3);
                        ARouter.getInstance().build("/house/HouseVRActivity")
                                .withString("VR_PATH", path).navigation();
                    } else if (path != null && path.startsWith("Video_")) {
                        path = path.substring(6);
                        ARouter.getInstance().build("/house/HouseVideoActivity2")
                                .withString(HouseVideoActivity2.VIDEO_PATH, path)
                                .withString(HouseVideoActivity2.VIDEO_THUMBS, bannerList.get(position).getImgurl())
                                .withString(HouseVideoActivity2.VIDEO_TITLE, "楼盘视频")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/house/AlbumActivity")
                                .withString("projectId", projectId)
                                .withInt("imgposition", position % bannerList.size())
                                .navigation();
                    }
                } else {
                    // Other types pass the whole bean and the wrapped index. For example, position
                    // 5 with 3 images opens index 2.
                    ARouter.getInstance().build("/house/ImagePageDetailActivity")
                            .withInt("imgposition", position % bannerList.size())
                            .withSerializable("ImagePageBean", imagePageBean)
                            .navigation();
                }
            });
        }
    }

    /**
     * Stores the new arguments so a later initMain reads them. If the adapter already exists, only
     * its data changes; the counter and auto-scroll stay as they were. A missing bean leaves the
     * previous list in place.
     */
    public void update(Bundle args) {
        setArguments(args);
        imagePageBean = (ImagePageBean) args.getSerializable(KEY_IMAGE);
        if (null != imagePageBean) {
            bannerList = imagePageBean.getImgList();
        }
        if (bannerAdapter != null)
            bannerAdapter.setData(bannerList);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewpager_banner != null) {
            viewpager_banner.stopAutoScroll();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewpager_banner != null) {
            if (isVisibleToUser) {
                if (bannerList != null && bannerList.size() > 1) {
                    viewpager_banner.startAutoScroll(2000);
                }
            } else {
                viewpager_banner.stopAutoScroll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewpager_banner != null) {
            if (bannerList != null && bannerList.size() > 1) {
                viewpager_banner.startAutoScroll(2000);
            } else {
                viewpager_banner.stopAutoScroll();
            }
        }
    }
}
