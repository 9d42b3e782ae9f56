/*
 * Shows a closable notice whose service-number text dials that number when tapped.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.briratro.baselibrary.R;

public class WithdrawRuleDialog extends Dialog {

    private Context context;

    private TextView txt_server_phone;

    private ImageView img_close;

    public WithdrawRuleDialog(Context context) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw_rule);
        txt_server_phone = findViewById(R.id.txt_server_phone);
        img_close = findViewById(R.id.img_close);
        txt_server_phone.setOnClickListener(view -> {
            // The number is whatever the TextView shows at tap time, so changing that text in the
            // layout changes the number dialed. ACTION_CALL dials at once, without showing the
            // dialer screen.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_server_phone.getText().toString()));
            context.startActivity(intent);
        });
        img_close.setOnClickListener(view -> {
            dismiss();
        });
    }

}
