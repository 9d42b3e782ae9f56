/*
 * A dialog that shows one explanation text and closes by its close image or by a touch outside.
 * The text can be given before or after the dialog is created: setExplain stores it, and onCreate
 * applies whatever is stored once the views are bound.
 */
package com.solritor.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solritor.R;
import com.solritor.R2;

/**
 * Dialog showing a red packet's explanation text, closed by its close image.
 */
public class CustomRedPacketExplainDialog extends Dialog {

    @BindView(R2.id.txt_red_packet_explain)
    TextView txtRedPacketExplain;
    @BindView(R2.id.img_close)
    ImageView imgClose;

    /**
     * Holds the text until onCreate can show it; null and empty both show as "".
     */
    private String explain;

    public CustomRedPacketExplainDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_red_packet_explain_dialog);
        // Binding must follow setContentView, since the views only exist after the layout is
        // inflated.
        ButterKnife.bind(this);
        txtRedPacketExplain.setText(TextUtils.isEmpty(explain) ? "" : explain);
        imgClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Sets the text before or after the dialog is shown.
     */
    public void setExplain(String explain) {
        this.explain = explain;
        // The view is null until onCreate has bound it, and the stored text is applied there.
        if (txtRedPacketExplain != null) {
            txtRedPacketExplain.setText(TextUtils.isEmpty(explain) ? "" : explain);
        }
    }
}
