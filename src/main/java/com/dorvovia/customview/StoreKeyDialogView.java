/*
 * Shows a modal dialog with the counts of keys in use and idle, a row for each user currently
 * holding a key, two action buttons and a close icon. Data can arrive through setData before or
 * after the layout exists: it is stored, written at once to any views already bound, and replayed
 * in onCreate once ButterKnife has bound them. Opening and closing play the modal_in and modal_out
 * animations on the content view. Closing first hides that view, then calls the base dismiss or
 * cancel after the out animation ends.
 */
package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;
import com.dorvovia.model.HKKeyUseStatusModel;
import com.dorvovia.util.AppUtil;

import java.util.List;

public class StoreKeyDialogView extends Dialog {
    @BindView(R.id.txt_idle_key)
    TextView txtIdleKey;
    @BindView(R.id.txt_use_key)
    TextView txtUseKey;
    @BindView(R.id.layout_content_dialog)
    LinearLayout layoutContentDailog;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layout_using_keys)
    LinearLayout layoutUsingKeys;
    @BindView(R.id.btn_enable_key)
    Button btnEnableKey;
    @BindView(R.id.btn_key_use_help)
    Button btnKeyUseHelp;

    private Context context;
    private OnStoreKeyDialogListener listener;
    private HKKeyUseStatusModel data;

    View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * Chooses which base close method runs when the out animation ends; only the public
     * dismissWithAnimation sets it, to false.
     */
    private boolean mCloseFromCancel;

    public interface OnStoreKeyDialogListener {
        void onClick(View view);
    }

    public StoreKeyDialogView(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
        setCancelable(true);
        // The back key still cancels, but that goes straight to Dialog.cancel, so it skips the out
        // animation.
        setCanceledOnTouchOutside(false);

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posting delays the real close until this animation callback has returned, and
                // the qualified super calls reach Dialog's own cancel and dismiss.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCloseFromCancel) {
                            StoreKeyDialogView.super.cancel();
                        } else {
                            StoreKeyDialogView.super.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置按钮点击监听
     */
    public void setOnStoreKeyDialogListener(OnStoreKeyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_key);
        ButterKnife.bind(this);
        // mDialogView is assigned only here, so onStart and dismissWithAnimation depend on
        // onCreate having run first; the Dialog lifecycle calls onCreate before onStart.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (null != data) {
            setUseKeyNum(data.totalUsingKeys);
            setIdleKeyNum(data.totalFreeKeys);
            showKeysUsingList(data.keysUsingList);
        }

        // Both buttons pass the clicked view to the listener, which tells them apart by its id,
        // and then close the dialog whether or not a listener is set.
        btnEnableKey.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissWithAnimation();
        });

        btnKeyUseHelp.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissWithAnimation();
        });

        // The close icon dismisses without notifying the listener.
        imgClose.setOnClickListener(v -> {
            dismissWithAnimation();
        });
    }

    /**
     * data must not be null because its fields are read immediately. The setters below skip their
     * work while the views are still unbound, and onCreate fills the views in from the stored
     * reference.
     */
    public StoreKeyDialogView setData(HKKeyUseStatusModel data) {
        this.data = data;
        setUseKeyNum(data.totalUsingKeys);
        setIdleKeyNum(data.totalFreeKeys);
        showKeysUsingList(data.keysUsingList);
        return this;
    }

    private void setUseKeyNum(int numKey) {
        if (null != txtUseKey) {
            txtUseKey.setText(String.valueOf(numKey));
        }
    }

    private void setIdleKeyNum(int numKey) {
        if (null != txtIdleKey) {
            txtIdleKey.setText(String.valueOf(numKey));
        }
    }

    private void showKeysUsingList(List<HKKeyUseStatusModel.KeysUsing> keysUsingList) {
        if (null != layoutUsingKeys && null != keysUsingList) {
            // Clearing first stops repeated setData calls from stacking rows, and a null list
            // leaves the current rows in place. For a list of two users this adds two rows, each
            // with a 5dp top margin and a key icon 10dp from its text.
            layoutUsingKeys.removeAllViews();
            for (HKKeyUseStatusModel.KeysUsing keysUsing : keysUsingList) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = AppUtil.getInstance(context).dip2px(5);
                textView.setText(keysUsing.userName + " 正在使用钥匙");
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_key_using, 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setCompoundDrawablePadding(AppUtil.getInstance(context).dip2px(10));
                layoutUsingKeys.addView(textView, layoutParams);
            }
        }
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }
}
