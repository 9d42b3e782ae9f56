package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovia.R;

/**
 * 发布房源对话框
 * <p>
 * Offers the ways to put a house on the platform: apply for a door lock, invite the owner, or open
 * steward permissions. A button tells the listener which one was chosen and then closes the dialog
 * with its out animation.
 */
public class ReleaseHouseDialogView extends Dialog {

    @BindView(R.id.btn_apply_lock)
    Button btnApplyLock;
    @BindView(R.id.btn_invite_owner)
    Button btnInviteOwner;
    @BindView(R.id.btn_steward_jurisdiction)
    Button btnStewardJurisdiction;
    @BindView(R.id.layout_content_dialog)
    LinearLayout layoutContentDialog;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.loading)
    LinearLayout loading;

    private OnReleaseHouseDialogListener listener;

    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    public interface OnReleaseHouseDialogListener {
        /**
         * @param view the pressed button; its id tells which action was chosen
         */
        void onClick(View view);
    }

    public ReleaseHouseDialogView(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // The window closes only after the out animation has played.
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
                mDialogView.post(ReleaseHouseDialogView.super::dismiss);
            }
        });
    }

    public void setOnReleaseHouseDialogListener(OnReleaseHouseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_house);
        ButterKnife.bind(this);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The loading row is not used by any of the three actions, so it stays hidden.
        loading.setVisibility(View.GONE);

        View.OnClickListener buttonListener = v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissWithAnimation();
        };
        btnApplyLock.setOnClickListener(buttonListener);
        btnInviteOwner.setOnClickListener(buttonListener);
        btnStewardJurisdiction.setOnClickListener(buttonListener);
        imgClose.setOnClickListener(v -> dismissWithAnimation());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * Plays the out animation, then dismisses. Only valid once the dialog has been shown.
     */
    public void dismissWithAnimation() {
        mDialogView.startAnimation(mModalOutAnim);
    }
}
