/*
 * Shows a screen-wide dialog that cannot be cancelled and reports download progress as a bar, a
 * percentage and a formatted 'done/total' size. The views are built in the constructor, so setMax
 * and setPercent work before show. setMax must be called first, because the percentage divides by
 * the stored maximum.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.utils.FileUtil;

public class DownloadProgressDialog extends Dialog {
    private Context mContext;
    private TextView mDownloadSize;
    private TextView mPercent;
    private ProgressBar mProgressBar;
    private String maxShow;
    private int mMax;
    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        //加载view
        View view = LayoutInflater.from(mContext).inflate(R.layout.download_progress_dialog, null);
        mProgressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        mPercent = (TextView) view.findViewById(R.id.download_percent);
        mDownloadSize = (TextView) view.findViewById(R.id.download_size);
        // A placeholder maximum until setMax replaces it with the real total.
        mProgressBar.setMax(100);
        //设置不可点击外部取消
        setCancelable(false);
        //设置对话框的view
        setContentView(view);
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        if (window != null) {
            // The width is the full display width in pixels and the height fits the content.
            window.setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置最大进度
     */
    public void setMax(int max) {
        maxShow = FileUtil.getFormatFileSize2(max);
        mMax = max;
        mProgressBar.setMax(max);
    }


    /**
     * 设置进度
     */
    public void setPercent(int progress) {
        mProgressBar.setProgress(progress);
        // Multiplying as a long avoids int overflow for large byte counts. For example, 50,000,000
        // of 200,000,000 gives 5,000,000,000 / 200,000,000 = 25%.
        int percent = (int) (progress * 100L / mMax);
        mPercent.setText(percent + "%");
        String showDownload = FileUtil.getFormatFileSize2(progress);
        mDownloadSize.setText(showDownload + "/" + maxShow);
    }

}
