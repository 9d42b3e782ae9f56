/*
 * Full-screen pager of chat images, built from path and id lists carried by the launching Intent.
 * initData reads the extras, attaches the adapter and then jumps to the page whose id equals the
 * msgId extra. For that one page, the original image of message jMessageId in the single
 * conversation with userId is downloaded and shown when the download succeeds. Every page also
 * shows its own path through GlideUtil, or a placeholder when the path is null. initView must have
 * run before initData, which uses mViewPager.
 */
package com.solritor.wchat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solritor.R;
import com.solritor.wchat.photoview.PhotoView;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrowserImageActivity extends BaseActivity {

    private ImgBrowserViewPager mViewPager;
    /**
     * Replaced by the pathList extra in initData; the page count equals its size.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Parallel to mPathList: the id at index i names the image at page i, which is why indexOf on
     * this list yields a page position.
     */
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    private LruCache<String, Bitmap> mCache;
    private int mWidth;
    private int mHeight;
    /**
     * Id of the message inside the conversation; it is 0 when the extra is absent.
     */
    private int jMessageId;
    private String userId;

    @Override
    public void initView() {
        mViewPager = (ImgBrowserViewPager) findViewById(R.id.img_browser_viewpager);
    }

    @Override
    public void initData() {
        // The Intent must carry pathList; if the extra is missing this is null and getCount would
        // throw.
        mPathList = getIntent().getStringArrayListExtra("pathList");
        mMsgIdList = getIntent().getStringArrayListExtra("idList");
        jMessageId = getIntent().getIntExtra("jMessageId", 0);
        userId = getIntent().getStringExtra("userId");
        mWidth = AppUtil.getInstance(activity).getDisplayWidth();
        mHeight = AppUtil.getInstance(activity).getDisplayHeight();
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 4;
        mCache = new LruCache<>(cacheSize);
        // The adapter is set before initCurrentItem, so setCurrentItem has a page count to select
        // from.
        mViewPager.setAdapter(pagerAdapter);
        initCurrentItem();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getViewId() {
        return R.layout.activity_image_browser;
    }

    /**
     * Builds one PhotoView per page on demand; each page's key object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(true, getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = mPathList.get(position);
            // The message is looked up by jMessageId, which belongs only to the msgId page.
            if (position == mMsgIdList.indexOf(getIntent().getStringExtra("msgId"))) {
                // Reached only for the page at msgId's index. indexOf gives -1 when msgId is
                // absent, so then no page starts a download.
                Conversation conv = JMessageClient.getSingleConversation(userId);
                Message msg = conv.getMessage(jMessageId);
                ImageContent imageContent = (ImageContent) msg.getContent();
                // The download is asynchronous. On status 0 the downloaded file is loaded into the
                // same PhotoView; any other status leaves the page as it was set below.
                imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int status, String desc, File file) {
                        if (status == 0) {
                            GlideUtil.getInstance(activity).displayImage(file.getAbsolutePath(), photoView,
                                    R.drawable.aurora_picture_not_found);
                        }
                    }
                });
            }
            // Runs right after the download is started, so the page shows its path image while the
            // original is still downloading.
            if (null != path) {
                GlideUtil.getInstance(activity).displayImage(path, photoView, R.drawable.aurora_picture_not_found);
            } else {
                photoView.setImageResource(R.drawable.aurora_picture_not_found);
            }
            // Added at full size; returning the view makes it the page key.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the key is the view, removing it from the container is all the cleanup a
            // page needs.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem == (Integer) view.getTag()) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }
    };

    private void initCurrentItem() {
        final PhotoView photoView = new PhotoView(true, this);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String msgIdStr = getIntent().getStringExtra("msgId");
        // indexOf yields -1 when msgId is not in idList, and mPathList.get(-1) would then throw,
        // so the extras must contain a matching msgId.
        int msgId = mMsgIdList.indexOf(msgIdStr);
        String path = mPathList.get(msgId);
        Conversation conv = JMessageClient.getSingleConversation(userId);
        Message msg = conv.getMessage(jMessageId);
        ImageContent imageContent = (ImageContent) msg.getContent();
        imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int status, String desc, File file) {
                if (status == 0) {
                    GlideUtil.getInstance(activity).displayImage(file.getAbsolutePath(), photoView,
                            R.drawable.aurora_picture_not_found);
                }
            }
        });
        if (null != path) {
            GlideUtil.getInstance(activity).displayImage(path, photoView, R.drawable.aurora_picture_not_found);
        } else {
            photoView.setImageResource(R.drawable.aurora_picture_not_found);
        }
        // Selects msgId's page; the adapter's instantiateItem builds that page and starts its
        // download.
        mViewPager.setCurrentItem(msgId);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
