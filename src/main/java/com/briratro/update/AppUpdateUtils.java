/*
 * Drives an in-app update. showUpdateDialog presents the version details and stores the download
 * URL, and it must run before onClickUpdate or onClose, which use that dialog. Confirming starts
 * an OkHttpUtils download whose DownloadResponse reports back through the IUpdateCallback methods
 * here. Most of those calls are posted to MyHandler so that the progress dialog is shown, updated
 * and dismissed on the thread that built this object. Subclasses decide what cancelling means
 * (closeDialog) and what to do with the finished file (prepareInstall).
 */
package com.briratro.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.briratro.baselibrary.bean.AppBaseBean;
import com.briratro.baselibrary.config.AppConfig;
import com.briratro.baselibrary.customviews.dialog.DownloadProgressDialog;
import com.briratro.baselibrary.customviews.dialog.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

import okhttp3.Request;

/**
 * app更新工具
 */
public abstract class AppUpdateUtils implements UpdateDialog.OnUpdateClickListener, IUpdateCallback {

    private static final String TAG = "AppUpdateUtils";
    private Context mContext;
    /**
     * 显示下载进度框
     */
    private static final int SHOW_PROGRESS_DIALOG = 0x0001;
    /**
     * 更新下载进度
     */
    private static final int SET_PROGRESS_PERCENT = 0x0002;
    /**
     * 文件下载完成
     */
    private static final int DOWNLOAD_FINISH = 0x0003;

    /**
     * Created in onClickUpdate and used by the download callbacks, so it is null until a download
     * has been started.
     */
    private DownloadProgressDialog mDownloadProgressDialog;
    private String mAppDownloadUrl;
    /**
     * Stays null when external storage is not mounted, and in that case no download can start.
     */
    private OkHttpUtils mOkHttpUtils;
    private Handler mHandler;
    private UpdateDialog updateDialog;
    //下载的文件的保存路径
    public String filePath;

    public AppUpdateUtils(Context context) {
        this.mContext = context;
        // The handler binds to the looper of the constructing thread, so construct this on the
        // main thread if the dialogs are to be touched from it.
        mHandler = new MyHandler(this);
        initData();
    }

    private void initData() {
        String fileName = getDownloadFileName();
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The value passed is the absolute download directory, which DownloadResponse uses as its
        // destination folder.
        IParseResponse<String> response = new DownloadResponse(fileName);
        mOkHttpUtils = new OkHttpUtils(response);
    }

    public void showUpdateDialog(AppBaseBean.VersionUpgradeBean versionUpgradeBean) {
        updateDialog = new UpdateDialog(mContext, versionUpgradeBean);
        updateDialog.setOnUpdateClickListener(this);
        //判断是否 强制更新
        String isUpdate = versionUpgradeBean.getForceupdate();
        // Only the exact string "1" forces the update. In that case the dialog can be neither
        // closed nor cancelled.
        if (!TextUtils.isEmpty(isUpdate) && TextUtils.equals("1", isUpdate)) {
            //强制更新,不可关闭
            updateDialog.enableClose(false);
            updateDialog.setCancelable(false);
        } else {
            updateDialog.enableClose(true);
            updateDialog.setCancelable(true);
        }
        mAppDownloadUrl = versionUpgradeBean.getDownloadurl();
        updateDialog.show();
    }


    @Override
    public void onClickUpdate() {
        updateDialog.dismiss();
        // Without an OkHttpUtils (storage unmounted), tapping update only dismisses the dialog.
        if (null != mOkHttpUtils) {
            // Created before the request starts so that setProgressMax and the handler messages
            // find it. It is shown later, on SHOW_PROGRESS_DIALOG.
            mDownloadProgressDialog = new DownloadProgressDialog(mContext);
            mOkHttpUtils.startRequest(mAppDownloadUrl, this);
        }
    }

    @Override
    public void onClose() {
        updateDialog.dismiss();
        closeDialog();
    }

    /**
     * 取消更新执行逻辑
     */
    public abstract void closeDialog();

    /**
     * Returns null unless external storage is mounted. Otherwise it creates
     * AppConfig.appPath_download if it is missing and returns its absolute path.
     */
    private String getDownloadFileName() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File file = new File(AppConfig.appPath_download);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    public void requestSuccess(String message) {
        Log.d(TAG, "requestSuccess " + message);
        // DownloadResponse calls this after setProgressMax and before the first chunk is read.
        mHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);

    }

    @Override
    public void requestFail(Request request, IOException exception) {
        Log.e(TAG, "requestFail " + exception.getMessage());
        mDownloadProgressDialog.dismiss();
    }

    @Override
    public void updateProgress(int size) {
        // arg1 carries the kilobytes written so far, for example 20 after 20480 bytes.
        Message message = mHandler.obtainMessage(SET_PROGRESS_PERCENT);
        message.arg1 = size;
        mHandler.sendMessage(message);
    }

    @Override
    public void setProgressMax(int maxSize) {
        // The maximum is in kilobytes. Unlike the other progress steps, this one is called
        // directly rather than through the handler.
        mDownloadProgressDialog.setMax(maxSize);
    }

    @Override
    public void downloadFinish(String filePath) {
        Log.d(TAG, "downloadFinish " + filePath);
        Message message = mHandler.obtainMessage(DOWNLOAD_FINISH);
        message.obj = filePath;
        mHandler.sendMessage(message);
    }

    public String getFilePath() {
        return filePath;
    }

    //准备安装
    public abstract void prepareInstall(String path);

    /**
     * Holds the owner through a SoftReference. If the collector clears it, incoming messages are
     * dropped by the null check.
     */
    static class MyHandler extends Handler {

        private SoftReference<AppUpdateUtils> mReference;

        public MyHandler(AppUpdateUtils appUpdateUtils) {
            mReference = new SoftReference<>(appUpdateUtils);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            AppUpdateUtils appUpdateUtils = mReference.get();
            if (appUpdateUtils == null) return;
            switch (what) {
                case SHOW_PROGRESS_DIALOG:
                    appUpdateUtils.mDownloadProgressDialog.show();
                    break;
                case SET_PROGRESS_PERCENT:
                    int progress = msg.arg1;
                    appUpdateUtils.mDownloadProgressDialog.setPercent(progress);
                    break;
                case DOWNLOAD_FINISH:
                    appUpdateUtils.mDownloadProgressDialog.dismiss();
                    // The path is stored before prepareInstall runs, so getFilePath returns null
                    // until the download has finished.
                    appUpdateUtils.filePath = (String) msg.obj;
                    appUpdateUtils.prepareInstall(appUpdateUtils.filePath);
                    break;
                default:
                    break;
            }
        }

    }
}
