/*
 * Plays one video with the platform VideoView. The cover image stays visible until the player is
 * prepared. The path, cover and title come from intent extras. Playback starts from the prepared
 * callback, which also applies any position saved in onPause. Pausing keeps that position and lets
 * the screen turn off, and destroying the activity stops playback.
 */
package com.briratro.houselibrary.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.briratro.baselibrary.BaseApplication;
import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.baselibrary.header.HeaderHelper;
import com.briratro.baselibrary.utils.MFQImgUtils;
import com.briratro.houselibrary.R;

/**
 * 视频播放页 (route /house/HouseVideoActivity2): plays the "VIDEO_PATH" extra through the app's
 * video cache proxy, titled with "VIDEO_TITLE"; the "VIDEO_THUMBS" cover shows until the video is
 * ready. Unlike HouseVideoActivity it streams and downloads nothing itself.
 */
public class HouseVideoActivity2 extends BaseTitleActivity {
    public static final String VIDEO_PATH = "VIDEO_PATH";
    public static final String VIDEO_THUMBS = "VIDEO_THUMBS";
    public static final String VIDEO_TITLE = "VIDEO_TITLE";

    private VideoView videoView;
    private ImageView imgThumbs;
    /**
     * Milliseconds to seek to on the next prepare; 0 means no pending seek.
     */
    private int savedPosition;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_house_video2;
    }

    @Override
    protected void bindViews() {
        videoView = findViewById(R.id.videoview_video);
        imgThumbs = findViewById(R.id.img_video_thumbs);
    }

    @Override
    protected void initHeader(HeaderHelper helper) {
        super.initHeader(helper);
        // A missing title extra gives a null title.
        helper.setTitle(getIntent().getStringExtra(VIDEO_TITLE));
    }

    @Override
    protected void initMain() {
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);
        String thumbs = getIntent().getStringExtra(VIDEO_THUMBS);
        // The cover is loaded only when a URL is given; otherwise the image view keeps its layout
        // content.
        if (!TextUtils.isEmpty(thumbs)) {
            MFQImgUtils.showImage(this, thumbs, imgThumbs);
        }
        if (TextUtils.isEmpty(videoPath)) {
            showToast("没有可播放的视频");
            // Returns before the listeners and the source are set, so nothing is prepared.
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(mp -> {
            // The cover gives way once the first frame can be shown; a position saved in onPause
            // is resumed.
            imgThumbs.setVisibility(View.GONE);
            if (savedPosition != 0) {
                videoView.seekTo(savedPosition);
                // Reset so that a later prepare without a pause starts normally.
                savedPosition = 0;
            }
            videoView.start();
            // Keeps the screen on only while playing; completion, pause and error handling turn it
            // off again.
            videoView.setKeepScreenOn(true);
        });
        videoView.setOnCompletionListener(mp -> videoView.setKeepScreenOn(false));
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast("视频播放失败");
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // and the completion listener is not called.
            return true;
        });
        // Plays the URL from the application's proxy rather than the raw path.
        videoView.setVideoPath(BaseApplication.getProxy(this).getProxyUrl(videoPath));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pause() so that the prepared listener can seek back to it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        videoView.setKeepScreenOn(false);
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the base class tears the activity down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
