/*
 * A bottom-anchored share sheet whose layout offers two targets and a cancel button; subclasses
 * supply what each target does. The constructor shapes the window, and onCreate inflates the
 * layout and wires all three buttons to onClick. onClick calls the matching abstract callback and
 * then always dismisses. The title can be set before or after onCreate: setTitle stores it and,
 * once the view exists, also applies it.
 */
package com.briratro.baselibrary.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briratro.baselibrary.R;

/**
 * 分享弹框 base
 * */
public abstract class BaseShareDialog extends Dialog implements View.OnClickListener {

    private String title;
    private TextView tv_share_title;

    /**
     * 微信好友点击
     * */
    public abstract void onWeChatClick();

    /**
     * 微信朋友圈点击
     * */
    public abstract void onWeChatMomentClick();

    public BaseShareDialog(Context context) {
        super(context, R.style.ShareTKDialog);

        // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width.
        // The empty ColorDrawable is transparent, so the default dialog frame does not show around
        // it.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    /**
     * Before onCreate, tv_share_title is null, so only the field is set and onCreate applies it
     * later. An empty title never replaces the text already in the layout.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_share_title != null && !TextUtils.isEmpty(title)) {
            tv_share_title.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout_base);
        TextView txtWeixin = (TextView) findViewById(R.id.txt_weixin);
        TextView txtPyq = (TextView) findViewById(R.id.txt_pyq);
        TextView cancel = (TextView) this.findViewById(R.id.cancel);
        tv_share_title = (TextView) this.findViewById(R.id.tv_share_title);
        if (!TextUtils.isEmpty(title)) {
            tv_share_title.setText(title);
        }
        txtWeixin.setOnClickListener(this);
        txtPyq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View view) {

        // The cancel button matches neither id, so clicking it only dismisses.
        int viewId = view.getId();
        if (viewId == R.id.txt_pyq) {
            onWeChatMomentClick();
        } else if (viewId == R.id.txt_weixin) {
            onWeChatClick();
        }
        dismiss();
    }

}
