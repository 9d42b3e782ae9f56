/*
 * Plays a video whose URL arrives in the VIDEO_PATH intent extra. initData reads the URL and calls
 * downloadFile, which takes the text after the last slash as a file name. If that file already
 * exists in the app's video directory it is played; otherwise a progress indicator is shown and a
 * MyThread downloads the file. The download listener posts a success or failure Message to
 * MyHandler, which dismisses the progress and then either plays the file or shows the error.
 * Playback starts in the prepared listener set in initListener, and a position saved in onPause is
 * sought back to on the next preparation.
 */
package com.briratro.houselibrary.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.briratro.baselibrary.utils.DownLoadListener;
import com.briratro.baselibrary.utils.DownLoadManager;
import com.briratro.houselibrary.R;
import com.dorvovia.activity.base.BaseActivity;
import com.dorvovia.util.AppUtil;
import com.dorvovia.util.ToastUtil;

import java.io.File;

/**
 * 视频详情页
 */

public class HouseVideoActivity extends BaseActivity {
    /**
     * Intent extra key for the remote video URL; the last path segment of that URL also names the
     * local copy.
     */
    public static final String VIDEO_PATH = "VIDEO_PATH";
    private VideoView mVideoView;
    /**
     * Playback position in milliseconds taken in onPause; a nonzero value makes onPrepared seek
     * instead of start, and it is reset to 0 after that seek.
     */
    private int mSavedCurrentPosition;
    private String videoUrl;

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before pausing so the prepared listener can seek back to it.
        mSavedCurrentPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    public void initView() {
        mVideoView = (VideoView) findViewById(R.id.videoview_video);
    }

    @Override
    public void initData() {
        videoUrl = getIntent().getStringExtra(VIDEO_PATH);
        downloadFile();
    }

    private void downloadFile() {
        String fileName;
        try {
            // For "videos/clip.mp4" this gives "clip.mp4"; with no slash lastIndexOf returns -1,
            // so the whole URL is used, and a null URL throws into the catch below.
            fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            File localFile = new File(AppUtil.getInstance(activity).getMyVideoPath(), fileName);
            // Any existing file with the same name is reused, so no new download happens for it.
            if (localFile.exists()) {//文件如果存在直接播放
                playVideoFile(localFile.getAbsolutePath());
            } else {
                //异步方式下载
                showProgress();//显示进度
                // Handler() binds to the thread calling downloadFile, so handleMessage later runs
                // on that thread; the handler is built only once and reused.
                if (myHandler == null)
                    myHandler = new MyHandler();
                myThread = new MyThread(fileName);
                myThread.start();
            }
        } catch (Exception e) {
            // This catch covers only the synchronous setup; failures after the thread starts
            // arrive as DOWNLOAD_FAIL messages.
            e.printStackTrace();
            dismissProgress();
            ToastUtil.longToast(activity, "视频文件下载失败，" + e.getMessage());
        }
    }

    private MyHandler myHandler;
    private MyThread myThread;

    /**
     * 下载视频文件的线程
     */
    class MyThread extends Thread {
        /**
         * Same name that downloadFile checked, so a finished download is found on the next visit.
         */
        String fileName;

        public MyThread(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void run() {
            super.run();
            DownLoadManager.downloadFile(videoUrl, AppUtil.getInstance(activity).getMyVideoPath(), fileName, new DownLoadListener() {
                @Override
                public void start() {

                }

                @Override
                public void finish(File file) {
                    // The result is passed as a Message with the absolute path under "path" so
                    // playback starts from the handler rather than from the listener's calling
                    // thread.
                    Message msg = myHandler.obtainMessage();
                    msg.what = DOWNLOAD_SUCCEED;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", file.getAbsolutePath());
                    msg.setData(bundle);
                    myHandler.sendMessage(msg);
                }

                @Override
                public void progress(String percent) {

                }

                @Override
                public void error(String errorMsg) {
                    // The error text travels under "errorMsg"; the handler shows a toast only when
                    // it is non-empty.
                    Message msg = myHandler.obtainMessage();
                    msg.what = DOWNLOAD_FAIL;
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMsg", errorMsg);
                    msg.setData(bundle);
                    myHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Message codes; the handler only compares them, so any two distinct values work.
     */
    private static final int DOWNLOAD_SUCCEED = 100;
    private static final int DOWNLOAD_FAIL = 200;

    /**
     * 描述：处理下载结果的handler
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_SUCCEED:
                    String path = msg.getData().getString("path");
                    dismissProgress();
                    playVideoFile(path);
                    break;
                case DOWNLOAD_FAIL:
                    String errorMsg = msg.getData().getString("errorMsg");
                    dismissProgress();
                    // A null or empty error message still dismisses the progress but shows
                    // nothing.
                    if (!TextUtils.isEmpty(errorMsg))
                        ToastUtil.longToast(activity, errorMsg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each call attaches a new MediaController anchored to the view; setting the path makes
     * VideoView prepare the file, which fires onPrepared where playback begins.
     */
    private void playVideoFile(String path) {
        //创建MediaController对象
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        //VideoView与MediaController建立关联
        mVideoView.setMediaController(mediaController);
        //指定媒体的路径
        mVideoView.setVideoPath(path);
    }

    @Override
    public void initListener() {
        //设置mVideoView监听，在视频准备完毕之后播放
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Asks for a new layout now that the prepared video's size is known.
                mVideoView.requestLayout();
                // A nonzero position means this preparation follows a pause; seekTo alone does not
                // call play, so the video stays paused at that point.
                if (mSavedCurrentPosition != 0) {
                    mVideoView.seekTo(mSavedCurrentPosition);
                    mSavedCurrentPosition = 0;
                } else {
                    play();
                }
            }
        });

        //添加监听器
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Lets the screen sleep again once playback ends, undoing what play() set.
                mVideoView.setKeepScreenOn(false);
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_house_video;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unlike onPause, this path also clears keep-screen-on.
        pause();
    }

    private void play() {
        mVideoView.start();
        mVideoView.setKeepScreenOn(true);
    }

    private void pause() {
        mVideoView.pause();
        mVideoView.setKeepScreenOn(false);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
