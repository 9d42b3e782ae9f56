/*
 * Shows a bottom sheet with two share options and a cancel button. The constructor builds the
 * dialog, binds its three text views and registers this object as their shared click listener.
 * Either share option passes the clicked view and the IWXAPI instance held in BaseApplication to
 * the ResultHandler, then closes the sheet. Cancel only closes it.
 */
package com.dorvovia.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratro.baselibrary.BaseApplication;
import com.dorvovia.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class CustomShareDialog implements View.OnClickListener{
    private Dialog shareDialog;
    private Context context;
    private ResultHandler handler;
    @BindView(R.id.txt_wechat)
    TextView txtWechat;
    @BindView(R.id.txt_wechat_circle)
    TextView txtWechatCircle;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    public interface ResultHandler {
        void handle(View view, IWXAPI api);
    }
    public CustomShareDialog(Context context, ResultHandler handler) {
        this.context = context;
        this.handler = handler;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (shareDialog == null) {
            // setCancelable is not called here, so the sheet keeps the dialog default and a back
            // press closes it.
            shareDialog = new Dialog(context, R.style.DateDialog);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.custom_share_dialog);
            // Binding must follow setContentView so the views exist, and initView relies on these
            // fields being assigned.
            ButterKnife.bind(this,shareDialog);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        txtWechat.setOnClickListener(this);
        txtWechatCircle.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }
    public void show(){
        shareDialog.show();
    }
    /**
     * Pass-throughs to the dialog so callers can check its state and close it from outside.
     */
    public boolean isShowing(){
        return shareDialog.isShowing();
    }
    public void dismiss(){
        shareDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A click from any other view matches no case and is ignored.
        switch (v.getId()){
            case R.id.txt_wechat:
                // Both share options make the same call, so the handler tells them apart by the id
                // of v. The handler runs before the sheet is dismissed.
                handler.handle(v, BaseApplication.iwxapi);
                shareDialog.dismiss();
                break;
            case R.id.txt_wechat_circle:
                handler.handle(v,BaseApplication.iwxapi);
                shareDialog.dismiss();
                break;
            case R.id.txt_cancel:
                shareDialog.dismiss();
                break;
        }

    }
}
