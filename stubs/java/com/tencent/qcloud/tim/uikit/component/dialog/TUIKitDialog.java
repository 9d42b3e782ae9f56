// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/** A plain dialog with an empty content layout. */
public class TUIKitDialog {

    private Context mContext;
    protected Dialog dialog;
    private float dialogWidth = 0.7f;

    public TUIKitDialog(Context context) {
        this.mContext = context;
    }

    public TUIKitDialog builder() {
        dialog = new Dialog(mContext);
        dialog.setContentView(new LinearLayout(mContext));
        return this;
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Width as a fraction of the screen width, applied when shown. */
    public void setDialogWidth(float dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * dialogWidth);
            window.setAttributes(params);
        }
    }
}
