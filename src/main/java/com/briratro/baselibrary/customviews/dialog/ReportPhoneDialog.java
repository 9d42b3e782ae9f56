/*
 * Shows a non-cancelable input dialog around a ReportPhoneEditText and hands the finished entry to
 * an OnInputCompleteListener. The title may be set before or after show(). The content length is
 * only read in onCreate, so it must be set before show(). The dialog closes through the close icon
 * or when the field reports it is finished.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.customviews.ReportPhoneEditText;

public class ReportPhoneDialog extends Dialog implements DialogInterface.OnDismissListener {

    ReportPhoneEditText report_phone_edit;

    TextView choose_title;

    ImageView img_close;

    String dialogTitle;

    /**
     * Passed to initStyle in onCreate; it stays 0 unless setContentLength is called before show().
     */
    int contentLength;

    Context context;

    OnInputCompleteListener listener;

    public ReportPhoneDialog(Context context, OnInputCompleteListener listener) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        this.listener = listener;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Stores the title for onCreate and, if the view already exists, updates it directly, so
     * either call order works.
     */
    public void setDialogTitle(String dialogTitle) {
        if (choose_title != null) {
            choose_title.setText(dialogTitle);
        }
        this.dialogTitle = dialogTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; only the close icon or completing
        // the input dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_report_phone);
        report_phone_edit = findViewById(R.id.report_phone_edit);
        choose_title = findViewById(R.id.choose_title);
        img_close = findViewById(R.id.img_close);
        if (!TextUtils.isEmpty(dialogTitle)) {
            choose_title.setText(dialogTitle);
        }
        report_phone_edit.initStyle(R.drawable.shape_bg_white_r3_board, contentLength, 0.33f, R.color.text3, R.color.text1, 20);
        report_phone_edit.setOnTextFinishListener(new ReportPhoneEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                report_phone_edit.setFocus(false);
                dismiss();
                // The result is posted 100ms after dismiss, so the listener runs once the dialog
                // is already closing.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(str);
                        }
                    }
                }, 100);
            }
        });
        new Handler().postDelayed(new Runnable() {
            public void run() {
                report_phone_edit.setFocus(true);
            }
        }, 100);
        img_close.setOnClickListener(view -> {
            report_phone_edit.setFocus(false);
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideKeyBoard();
    }

    /**
     * Casts context to Activity, so the dialog must be created with an Activity context. onDismiss
     * reaches this only if the dialog is registered as its own dismiss listener.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView().getWindowToken(), 0);
    }

    public interface OnInputCompleteListener {
        void onComplete(String content);
    }
}
