/*
 * Offers two choices, the from_tel and from_client views, and reports a tap to an
 * OnBaseClickListener with code 1 or 2 respectively. The dialog stays open after a tap, so the
 * listener decides whether to dismiss it.
 */
package com.briratro.baselibrary.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.briratro.baselibrary.R;
import com.briratro.baselibrary.apputils.OnBaseClickListener;

public class ImportClientDialog extends Dialog {

    /**
     * Optional. Taps are ignored while it is unset.
     */
    private OnBaseClickListener onBaseClickListener;

    public ImportClientDialog(Context context) {
        super(context);
    }

    public void setOnBaseClickListener(OnBaseClickListener onBaseClickListener) {
        this.onBaseClickListener = onBaseClickListener;
    }

    public ImportClientDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ImportClientDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_client);
        TextView fromTel = findViewById(R.id.from_tel);
        TextView fromClient = findViewById(R.id.from_client);
        fromTel.setOnClickListener(view -> {
            if (onBaseClickListener != null) {
                // Code 1 identifies the from_tel choice. The listener tells the two choices apart
                // by this number, not by the view.
                onBaseClickListener.onClick(view, 1);
            }
        });
        fromClient.setOnClickListener(view -> {
            // Code 2 identifies the from_client choice.
            if (onBaseClickListener != null) {
                onBaseClickListener.onClick(view, 2);
            }
        });
    }
}
