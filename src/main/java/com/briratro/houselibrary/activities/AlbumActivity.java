/*
 * Shows a project's photo albums as one swipeable gallery, with a tab strip above it that groups
 * the pages by album. getData reads "projectId" from the launching intent and requests the album
 * list. For each album, the response handler calls dealWithListBean, which adds one tab and
 * inflates one page per image, or a single placeholder page when the album is empty. Every page
 * goes into the flat list mTabViews, which MineAdapter serves by index. The header's right text
 * opens AllPictureActivity for a result, and onActivityResult moves the gallery to the tab and
 * page it returns.
 */
package com.briratro.houselibrary.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.chrisbanes.photoview.PhotoView;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.bean.AtlasBean;
import com.briratro.baselibrary.customviews.tabweight.MultiPageTabLayout;
import com.briratro.baselibrary.customviews.tabweight.TabItem;
import com.briratro.baselibrary.customviews.tabweight.TabItemView;
import com.briratro.baselibrary.data.HouseDetailData;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.network.ResponseListener;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.BitmapUtils;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.StringUtil;
import com.briratro.houselibrary.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseTitleActivity{
    /**
     * Ties the AllPictureActivity launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Result extra keys that AllPictureActivity writes and onActivityResult reads back.
     */
    public static final String SELECTED_TAB = "select_tab";
    public static final String SELECTED_PAGE = "select_page";

    /**
     * Page views for all albums, in album order, so a ViewPager position is an index into this
     * list. For example, albums with 3, 0 and 2 images give 3 + 1 + 2 = 6 pages.
     */
    private List<View> mTabViews;
    private MultiPageTabLayout project_tab_layout;
    private ViewPager project_viewpager;
    private Disposable disposable;
    private AtlasBean mAtlasBean;
    private TextView banner_now;
    private TextView banner_total;
    /**
     * Sum of real image counts, which does not include placeholder pages. With albums of 3, 0 and
     * 2 images the counter shows "/5" while 6 pages exist.
     */
    private int totalImgNum;
    /**
     * Set only when the response holds albums but no images. The header tap then shows a toast and
     * does not navigate.
     */
    private boolean isEmpty;

    @Override
    protected void beforeSetContentView(Bundle savedInstanceState) {
        StatusBarUtils.setImmersiveStatusBar(this, false);
    }

    @Override
    protected void initHeader(HeaderHelper headerHelper) {
        super.initHeader(headerHelper);
        // Mode 4 puts the text "全部图片" in the right header slot. Tapping it is handled here.
        headerHelper.setMode(4, "全部图片")
                .setTitle("")
                .addEventListener(HeaderHelper.RIGHT_TEXT, v ->
                {
                    if (isEmpty){
                        showToast("图片数据为空");
                    }else {
                        // Started for a result so the chosen picture can be shown here once the
                        // user returns.
                        ARouter.getInstance().build("/house/AllPictureActivity").withSerializable(AllPictureActivity.TAB_DATA,
                                mAtlasBean).navigation(AlbumActivity.this,REQUEST_CODE);
                    }
                });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void bindViews() {
        project_tab_layout = findViewById(R.id.project_tab_layout);
        project_viewpager = findViewById(R.id.project_viewpager);
        banner_now = findViewById(R.id.banner_now);
        banner_total = findViewById(R.id.banner_total);
    }

    @Override
    protected void initMain() {
        mTabViews = new ArrayList<>();
        project_tab_layout.setTabTextColor(Color.WHITE);
        // mTabViews and the tab text color must be set before the request, because the response
        // callback appends to mTabViews and adds tabs.
        getData();
    }

    private void getData() {
        String id = getIntent().getStringExtra("projectId");
        HouseDetailData houseDetailData = new HouseDetailData();
        houseDetailData.getHouseAlbumList(id, new ResponseListener<AtlasBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so onDestroy can cancel the request if the screen closes before the
                // response arrives.
                disposable = d;
            }

            @Override
            public void onResponseError(Throwable e) {
                showToast("数据加载失败");
            }

            @Override
            public void onResponseNext(AtlasBean atlasBean) {
                if (RetrofitHelper.isReqSuccess(atlasBean)) {
                    mAtlasBean = atlasBean;
                    // With no albums, no tabs or adapter are created. Only the page listener below
                    // is registered.
                    if (atlasBean.getData() != null && atlasBean.getData().size() > 0) {
                        for (int i = 0; i < atlasBean.getData().size(); i++) {
                            // Album order decides tab order and page order. "其他" is passed to
                            // StringUtil.setText as the fallback album name.
                            dealWithListBean(atlasBean.getData().get(i).getAlbumDetailsList(),
                                    StringUtil.setText(atlasBean.getData().get(i).getAlbumName(), "其他"));
                        }
                        // Index 0 exists here, because the loop above added at least one tab.
                        project_tab_layout.getTabItemList().get(0).setSelected(true);
                        // Set after every album's views are in mTabViews, since getCount reads
                        // that list's size.
                        project_viewpager.setAdapter(new MineAdapter());
                        totalImgNum = 0;
                        for (int i = 0; i < atlasBean.getData().size(); i++) {
                            totalImgNum = totalImgNum + atlasBean.getData().get(i).getAlbumDetailsList().size();
                        }
                        if (totalImgNum == 0){
                            isEmpty = true;
                        }
                        banner_now.setText("1");
                        banner_total.setText("/" + totalImgNum);
                        // Bound after the adapter is set, so the tab layout sees the full page
                        // set.
                        project_tab_layout.setViewPager(project_viewpager);
                        if (totalImgNum == 0){
                            headerHelper.setVisibility(HeaderHelper.RIGHT_TEXT,false);
                        }
                    }
                    //注册监听事件
                    project_tab_layout.setOnPageChangeListener((view, tabPosition, rawTabPosition, selectedPageNo) -> {
                        // selectedPageNo is a zero-based index into the flat page list, so page 0
                        // is shown as "1".
                        banner_now.setText(selectedPageNo + 1 + "");
                        banner_total.setText("/" + totalImgNum);
                        project_viewpager.setCurrentItem(selectedPageNo, true);
                    });
                } else {
                    atlasBean.getMsg();
                    showToast("数据加载失败");
                }
            }
        });
    }

    private void dealWithListBean(List<AtlasBean.DataBean.AlbumDetailsListBean> list, String tabName) {
        // An empty album still counts as one page, which matches the placeholder view added below.
        // This keeps the tab page counts in step with the positions in mTabViews.
        TabItem tabItem = new TabItem(tabName, list.isEmpty() ? 1 : list.size());
        tabItem.setColor(Color.WHITE);
        tabItem.setTabMode(1); //设置样式
        project_tab_layout.addItem(tabItem);
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Inflated without a parent. MineAdapter adds the view to the pager only when it
                // is instantiated.
                View inflate = LayoutInflater.from(this).inflate(R.layout.project_pager_item, null);
                AtlasBean.DataBean.AlbumDetailsListBean dataBean = list.get(i);
                initView(inflate, dataBean.getImgUrl(), dataBean.getImgTitle(), dataBean.getImgDescribe());
                mTabViews.add(inflate);
            }
        }else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.project_pager_item, null);
            initView(inflate, "", "", "");
            mTabViews.add(inflate);
        }
    }

    /**
     * Fills one page: the picture, then the description and title, with "" passed as their
     * fallback.
     */
    private void initView(View inflate, String url, String title, String describe) {
        PhotoView image = inflate.findViewById(R.id.pro_image);

        // With no URL, the page shows the no_more_pic drawable centered and sets the image's
        // layout size to fill its parent.
        if (TextUtils.isEmpty(url)){
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.no_more_pic);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // The load runs asynchronously, with xiaochengxu passed as the placeholder resource.
            // The page is already in mTabViews before the bitmap arrives.
            MFQImgUtils.getBitmapFromUrl(inflate.getContext(),url, R.drawable.xiaochengxu, new MFQImgUtils.onResListener<Bitmap>() {
                @Override
                public void onResReady(Bitmap resource) {
                    int outWidth = image.getMeasuredWidth();
                    // The view may not be measured yet, so the width falls back to the screen
                    // width minus 32dp. For example, a 1080 px screen at density 3 gives 1080 - 96
                    // = 984.
                    if (outWidth == 0){
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        outWidth = (int) (metrics.widthPixels - metrics.density * 32);
                    }
                    // The image is scaled to fit the width and keep its aspect ratio. A 2000x1500
                    // bitmap at a width of 984 gives a scale of 0.492 and a height of 738.
                    float scale = ((float) outWidth) / resource.getWidth();
                    int outHeight = (int) (scale * resource.getHeight());
                    image.setImageBitmap(BitmapUtils.getScaledBitmap(resource, outWidth, outHeight));
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }
            });
        }

        TextView pro_desc = inflate.findViewById(R.id.pro_desc);
        pro_desc.setText(StringUtil.setText(describe, ""));
        TextView pro_title = inflate.findViewById(R.id.pro_title);
        pro_title.setText(StringUtil.setText(title, ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            // Both values default to 0 when the extra is absent.
            int selectPage = data.getIntExtra(SELECTED_PAGE, 0);
            int selectTab = data.getIntExtra(SELECTED_TAB, 0);
            if (selectPage >= 0){
                project_tab_layout.setSelectedPage(selectPage);
                // The tab's view is looked up by its child index in the tab strip, and its
                // highlight is refreshed to match the new page.
                TabItemView tabItemView = (TabItemView) project_tab_layout.getTabChildLayout().getChildAt(selectTab);
                project_tab_layout.updateTabStatus(tabItemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Serves the prebuilt views in mTabViews and never inflates or recreates a page.
     */
    class MineAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mTabViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its View, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is removed only from the container and stays in mTabViews, so
            // instantiateItem can add it back later.
            container.removeView(mTabViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mTabViews.get(position));
            return mTabViews.get(position);
        }
    }

}
