/*
 * Shows a full-width dialog anchored to the bottom with two contact actions, on the txt_wchat and
 * txt_phone views. Each action is forwarded to the OnTKListener the caller supplies, and the
 * dialog closes afterwards. The window is sized in the constructor, and the click handler is
 * attached in onCreate through a NoDoubleClickListener. release() drops the listener, so later
 * clicks only dismiss the dialog.
 */
package com.briratro.houselibrary.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.houselibrary.R;

public class ContactReceiveDialog extends Dialog {
    private boolean needShowActivities;
    private OnTKListener onTKListener;

    public ContactReceiveDialog(Context context, OnTKListener onTKListener) {
        this(context, onTKListener, false);
    }

    public ContactReceiveDialog(Context context, OnTKListener onTKListener, boolean needShowActivities) {
        super(context, R.style.ShareTKDialog);
        this.needShowActivities = needShowActivities;
        this.onTKListener = onTKListener;
        //这句话让对话框充满宽度（四边无边距）
        Window mWindow = this.getWindow();
        // The window is only adjusted when one exists. BOTTOM gravity pins the dialog to the lower
        // edge, and WRAP_CONTENT lets its height follow the layout.
        if (mWindow != null) {
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);
        }
    }

    public interface OnTKListener {
        void onWChatClick();

        void onCallPhoneClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_receive);
        TextView btn_wechat = (TextView) findViewById(R.id.txt_wchat);
        TextView btn_call = (TextView) findViewById(R.id.txt_phone);
        btn_wechat.setOnClickListener(clickListener);
        btn_call.setOnClickListener(clickListener);
        setCancelable(true);
    }

    /**
     * Both buttons share this one handler, which branches on the clicked view id. The null checks
     * matter because release() may already have cleared the listener.
     */
    private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.txt_wchat) {
                if (onTKListener != null) {
                    onTKListener.onWChatClick();
                }
            } else if (id == R.id.txt_phone) {
                if (onTKListener != null) {
                    onTKListener.onCallPhoneClick();
                }
            }
            // Runs after either button, so the dialog closes even when no listener is set.
            dismiss();
        }
    };

    public void release() {
        onTKListener = null;
    }
}
