/*
 * Plays a chat video message. initData reads jMessageId (default 0) and userId, finds that message
 * in the single conversation with userId, and downloads its video behind a progress dialog. On
 * success it hands the local file to the VideoView with a media controller. When the player is
 * prepared, it either seeks back to the position saved at the last pause or starts playback with
 * the screen kept on. onPause saves the position and pauses, onResume resumes, and onStop pauses
 * and lets the screen turn off.
 */
package com.solritor.wchat;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solritor.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.ToastUtil;

import java.io.File;

/**
 * 视频播放页面
 */
public class VideoActivity extends BaseActivity {

    private VideoView mVideoView;
    /**
     * Playback position in milliseconds saved at the last onPause; 0 means start fresh. onPrepared
     * clears it after seeking.
     */
    private int mSavedCurrentPosition;
    private int jMessageId;
    private String userId;

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved before pausing so that the next prepare can seek back to this point.
        mSavedCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    public void initView() {
        mVideoView = (VideoView) findViewById(R.id.videoview_video);
    }

    @Override
    public void initData() {
        jMessageId = getIntent().getIntExtra("jMessageId", 0);
        userId = getIntent().getStringExtra("userId");
        downloadFile();
    }

    /**
     * 下载视频文件
     */
    private void downloadFile() {
        Conversation conv = JMessageClient.getSingleConversation(userId);
        Message msg = conv.getMessage(jMessageId);
        showProgress("加载中...");
        VideoContent videoContent = (VideoContent) msg.getContent();
        // The callback runs asynchronously. The dialog is dismissed first so it closes on both
        // outcomes; a non-zero status shows a long toast with the library's description.
        videoContent.downloadVideoFile(msg, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, File file) {
                dismissProgress();
                if (i == 0) {
                    //下载完成，可以做视频播放了
                    playVideoFile(file.getAbsolutePath());
                } else {
                    ToastUtil.longToast(activity, "视频下载失败。" + s);
                }
            }
        });
    }

    private void playVideoFile(String path) {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);
        // Setting the path starts preparation; playback then begins from the onPrepared listener
        // that initListener registered.
        mVideoView.setVideoPath(path);
    }

    @Override
    public void initListener() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.requestLayout();
                // A saved position means the player was prepared again: seek there and reset it,
                // without calling play(). A zero position starts playback.
                if (mSavedCurrentPosition != 0) {
                    mVideoView.seekTo(mSavedCurrentPosition);
                    mSavedCurrentPosition = 0;
                } else {
                    play();
                }
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the screen is allowed to turn off again.
                mVideoView.setKeepScreenOn(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_video;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        pause();
    }

    /**
     * start and pause are paired with keep-screen-on so that the screen stays lit only while the
     * video is playing.
     */
    private void play() {
        mVideoView.start();
        mVideoView.setKeepScreenOn(true);
    }

    private void pause() {
        mVideoView.pause();
        mVideoView.setKeepScreenOn(false);
    }

}
