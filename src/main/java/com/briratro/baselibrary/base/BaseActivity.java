/*
 * Template base for app activities: onCreate runs a fixed sequence of hooks (status bar, content
 * view, view binding, saved-state restore, action bar, then initMain) and provides a
 * non-cancelable GifLoadingDialog plus throttled toasts for the BaseView contract. Show and hide
 * requests for the loading dialog are posted as messages to a handler on the thread that created
 * the activity, which holds the activity only weakly. onDestroy drops pending messages, then
 * releases and dismisses the dialog.
 */
package com.briratro.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.briratro.baselibrary.customviews.dialog.GifLoadingDialog;
import com.briratro.baselibrary.utils.StatusBarUtils;
import com.briratro.baselibrary.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * @ Describe activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Message codes handled by MyHandler.
     */
    private static final int DIALOG_SHOW = 1;
    private static final int DIALOG_DISMISS = 2;

    protected Dialog dialog;

    public Activity activity;
    /**
     * Set when the handler shows the dialog and cleared when it dismisses it, so a hide request
     * only closes a dialog shown through DIALOG_SHOW.
     */
    private boolean isLoadGif = false;

    private Handler mHandler;
    /**
     * Text and time of the last toast actually shown, used by showToast to drop repeats.
     */
    private String mLastMsg;
    private long mLastMsgTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before any hook runs, so subclasses can request the loading dialog from initMain
        // or earlier.
        mHandler = new MyHandler(this);
        //初始化dialog
        initProgressDialog();
        beforeSetContentView(savedInstanceState);
        // A non-zero layout id wins; getContentView is asked only when the id is 0, and when both
        // give nothing no content view is set.
        if (getContentViewResId() != 0) {
            setContentView(getContentViewResId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        // Runs after setContentView, so lookups in bindViews see the layout.
        bindViews();
        initSaveInstance(savedInstanceState);
        initActionBar();
        //主函数
        initMain();
        IntentFilter filter = new IntentFilter();//网络变化的filter
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    protected abstract int getContentViewResId();

    protected View getContentView() {
        return null;
    }

    protected void beforeSetContentView(Bundle savedInstanceState) {

        // Overriding without calling super skips the immersive status bar.
        StatusBarUtils.setImmersiveStatusBar(this, true);
    }


    protected abstract void bindViews();

    protected void initSaveInstance(Bundle savedInstanceState) {
    }

    //自定义标题栏样式 则以自定义为准
    protected void initActionBar() {
        // With no support action bar, such as under a theme without one, nothing is configured.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract void initMain();

    /**
     * 初始化加载对话框
     */
    public void initProgressDialog() {
        // setDialog can swap in any Dialog, and the show and hide messages then act on that one.
        dialog = new GifLoadingDialog(this);
        dialog.setCancelable(false);
    }

    @Override
    public void showLoadingDialog() {
        if (mHandler != null) {
            // Posted instead of shown directly so the dialog is touched only on the handler's
            // thread; after onDestroy mHandler is null and the request is dropped.
            mHandler.obtainMessage(DIALOG_SHOW).sendToTarget();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void hideLoadingDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(DIALOG_DISMISS).sendToTarget();
        }
    }

    @Override
    public void showToast(String msg) {
        // The same text within 600 ms of the last shown toast is dropped: "Saved" at t=1000 and
        // again at t=1400 shows once, and at t=1700 shows again. Different text always shows and
        // restarts the timer.
        if (TextUtils.equals(msg, mLastMsg)) {
            if (System.currentTimeMillis() - mLastMsgTime < 600) return;
        }
        mLastMsg = msg;
        mLastMsgTime = System.currentTimeMillis();
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(@StringRes int strId) {
        // Resolves the resource, then the same throttling applies.
        showToast(getString(strId));
    }

    protected void reGetData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home or up arrow acts as back, and the event still goes on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued show and hide messages are removed before the handler is dropped, so none run
        // against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(DIALOG_SHOW);
            mHandler.removeMessages(DIALOG_DISMISS);
            mHandler = null;
        }
        if (dialog != null) {
            // A GifLoadingDialog is released before it is dismissed.
            if (dialog instanceof GifLoadingDialog) {
                ((GifLoadingDialog) dialog).releaseDialog();
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep a destroyed activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseActivity> mActivity;

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case DIALOG_SHOW:
                        // Skipped when already showing, so repeated show requests do not stack.
                        if (activity.dialog != null && !activity.dialog.isShowing()) {
                            activity.isLoadGif = true;
                            activity.dialog.show();
                        }
                        break;
                    case DIALOG_DISMISS:
                        // A dialog shown directly, not through DIALOG_SHOW, is left open.
                        if (activity.dialog != null && activity.isLoadGif) {
                            activity.isLoadGif = false;
                            activity.dialog.dismiss();
                        }
                        break;

                }
            }
        }
    }


}
