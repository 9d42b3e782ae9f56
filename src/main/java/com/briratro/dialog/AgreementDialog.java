/*
 * Shows the service agreement and privacy policy prompt. The two links open local HTML assets in a
 * routed web page. The cancel and confirm buttons report to a listener set by the caller.
 */
package com.briratro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.R;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    TextView txt_fwxy;
    TextView txt_yszc;
    TextView txt_cancel;
    TextView txt_ok;

    public AgreementDialog(Context context) {
        super(context);
    }

    /**
     * This has to be set through setOnAgreementClick before cancel or confirm is tapped, because
     * onClick calls it without a null check.
     */
    OnAgreementClickListener listener;

    public void setOnAgreementClick(OnAgreementClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        txt_fwxy = findViewById(R.id.txt_fwxy);
        txt_yszc = findViewById(R.id.txt_yszc);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_ok = findViewById(R.id.txt_ok);

        txt_fwxy.setOnClickListener(this);
        txt_yszc.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        txt_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switches on the view id. The two link cases leave the dialog open, so it is still
        // showing when the user comes back from the policy page.
        switch (v.getId()){
            case R.id.txt_fwxy:
                ARouter.getInstance().build("/app/PolicyWebActivity")
                        .withString("title", "服务协议")
                        .withString("url", "file:///android_asset/yhxy.html")
                        .navigation();
                break;
            case R.id.txt_yszc:
                ARouter.getInstance().build("/app/PolicyWebActivity")
                        .withString("title", "隐私政策")
                        .withString("url", "file:///android_asset/yszc.html")
                        .navigation();
                break;
            case R.id.txt_cancel:
                // Cancel dismisses the dialog itself before notifying the listener. Confirm below
                // does not dismiss, which leaves closing the dialog to the listener.
                dismiss();
                listener.onCancel();
                break;
            case R.id.txt_ok:
                listener.onOk();
                break;
        }
    }

    public interface OnAgreementClickListener{
        void onOk();
        void onCancel();
    }

}
