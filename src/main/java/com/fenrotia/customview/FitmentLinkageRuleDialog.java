/*
 * Dialog that shows the linkage rule layout and closes when its OK button is tapped.
 */
package com.fenrotia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;

public class FitmentLinkageRuleDialog extends Dialog {
    @BindView(R.id.btn_ok)
    Button btnOk;

    public FitmentLinkageRuleDialog(Context context) {
        super(context, R.style.GifLoadingDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_fitment_linkage_rule);

        // Binding must come after setContentView, since it looks up btn_ok in the content just
        // set.
        ButterKnife.bind(this);

        btnOk.setOnClickListener(v -> dismiss());
    }
}
