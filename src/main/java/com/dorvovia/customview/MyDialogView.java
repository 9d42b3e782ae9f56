package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvovia.R;
import com.dorvovia.listener.OnMyDialogClickListener;

/**
 * 通用提示对话框
 * <p>
 * Two kinds, chosen at construction: an alert with a title, a message and cancel/confirm buttons,
 * or a progress dialog with a title, a spinner and a message. The setters may be called before or
 * after show(); they return this so calls can be chained. A button closes the dialog first and
 * then calls its listener.
 */
public class MyDialogView extends Dialog {

    private final boolean isProgress;

    private TextView txtTitle;
    private TextView txtContent;
    private LinearLayout layoutProgress;
    private ProgressBar progressBar;
    private TextView txtProgressContent;
    private LinearLayout layoutButtons;
    private Button btnCancel;
    private Button btnConfirm;
    private View mDialogView;

    private String titleText;
    private String contentText;
    private String progressContentText;
    private String confirmText;
    private String cancelText;
    private boolean goneCancelButton;

    private OnMyDialogClickListener confirmClickListener;
    private OnMyDialogClickListener cancelClickListener;
    private final ProgressHelper progressHelper = new ProgressHelper();
    private Animation modalInAnim;

    /**
     * Colors the progress spinner; the color is kept until the spinner exists.
     */
    public class ProgressHelper {
        private Integer barColor;

        public void setBarColor(int barColor) {
            this.barColor = barColor;
            apply();
        }

        public Integer getBarColor() {
            return barColor;
        }

        void apply() {
            if (progressBar != null && barColor != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
            }
        }
    }

    /**
     * @param isProgress true for the progress dialog, false for the alert
     */
    public MyDialogView(Context context, boolean isProgress) {
        super(context, R.style.alert_dialog);
        this.isProgress = isProgress;
        // A progress dialog stays up until the work ends; an alert closes on back or outside.
        setCancelable(!isProgress);
        setCanceledOnTouchOutside(!isProgress);
        modalInAnim = OptAnimationLoader.loadAnimation(context, R.anim.modal_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_view);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        txtTitle = findViewById(R.id.txt_dialog_title);
        txtContent = findViewById(R.id.txt_dialog_content);
        layoutProgress = findViewById(R.id.layout_dialog_progress);
        progressBar = findViewById(R.id.progress_dialog);
        txtProgressContent = findViewById(R.id.txt_dialog_progress_content);
        layoutButtons = findViewById(R.id.layout_dialog_buttons);
        btnCancel = findViewById(R.id.btn_dialog_cancel);
        btnConfirm = findViewById(R.id.btn_dialog_confirm);

        txtContent.setVisibility(isProgress ? View.GONE : View.VISIBLE);
        layoutButtons.setVisibility(isProgress ? View.GONE : View.VISIBLE);
        layoutProgress.setVisibility(isProgress ? View.VISIBLE : View.GONE);

        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onClick();
            }
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelClickListener != null) {
                cancelClickListener.onClick();
            }
        });

        setTitleText(titleText);
        setContentText(contentText);
        setProgressContentText(progressContentText);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        setGoneCancelButton(goneCancelButton);
        progressHelper.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDialogView != null && modalInAnim != null) {
            mDialogView.startAnimation(modalInAnim);
        }
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    /**
     * An empty title hides the title line.
     */
    public MyDialogView setTitleText(String text) {
        titleText = text;
        if (txtTitle != null) {
            txtTitle.setText(text);
            txtTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public MyDialogView setContentText(String text) {
        contentText = text;
        if (txtContent != null) {
            txtContent.setText(text);
        }
        return this;
    }

    /**
     * Message beside the spinner of a progress dialog.
     */
    public MyDialogView setProgressContentText(String text) {
        progressContentText = text;
        if (txtProgressContent != null) {
            txtProgressContent.setText(text);
        }
        return this;
    }

    /**
     * null keeps the default label.
     */
    public MyDialogView setConfirmText(String text) {
        confirmText = text;
        if (btnConfirm != null && text != null) {
            btnConfirm.setText(text);
        }
        return this;
    }

    /**
     * null keeps the default label.
     */
    public MyDialogView setCancelText(String text) {
        cancelText = text;
        if (btnCancel != null && text != null) {
            btnCancel.setText(text);
        }
        return this;
    }

    /**
     * true leaves only the confirm button.
     */
    public MyDialogView setGoneCancelButton(boolean gone) {
        goneCancelButton = gone;
        if (btnCancel != null) {
            btnCancel.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public MyDialogView setOnConfirmClickListener(OnMyDialogClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public MyDialogView setOnCancelClickListener(OnMyDialogClickListener listener) {
        cancelClickListener = listener;
        return this;
    }
}
