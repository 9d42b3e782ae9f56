/*
 * Shows a form asking the user for a contact phone number, with a tappable text that dials a fixed
 * service number. The caller passes an OnDialogClickListener whose onPositive receives the typed
 * number. setEditPhone and setContent write into views that are bound in onCreate, so they only
 * work after show() has created the dialog.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.dialog.callback.OnDialogClickListener;
import com.briratro.baselibrary.utils.ToastUtils;

public class NoCityDialog extends Dialog {

    private Context context;

    private TextView txt_content;

    private TextView txt_server_phone;

    private EditText edit_phone;

    private Button btn_ok;

    private Button btn_cancel;

    private OnDialogClickListener<String> listener;

    public NoCityDialog(Context context, OnDialogClickListener<String> listener) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_city);
        txt_content = findViewById(R.id.txt_content);
        txt_server_phone = findViewById(R.id.txt_server_phone);
        edit_phone = findViewById(R.id.edit_phone);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);
        // Empty input shows a toast and keeps the dialog open; whitespace-only text counts as
        // non-empty. The dialog closes here only when a listener is set, so with a null listener
        // it stays open after a valid entry.
        btn_ok.setOnClickListener(view -> {
            if (edit_phone.getText().toString().isEmpty()) {
                ToastUtils.show("请输入您的联系电话");
                return;
            }
            if (listener != null) {
                listener.onPositive(edit_phone.getText().toString());
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(view -> {
            dismiss();
        });
        txt_server_phone.setOnClickListener(view -> {
            // ACTION_CALL places the call directly instead of opening the dialer, which requires
            // the call-phone permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-0000-000"));
            context.startActivity(intent);
        });
    }

    public void setEditPhone(String phone) {
        edit_phone.setText(phone);
    }

    public void setContent(String content) {
        txt_content.setText(content);
    }

}
