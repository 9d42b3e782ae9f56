package com.fenrotia.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrotia.R;
import com.dorvovia.util.ToastUtil;

/**
 * Asks for the amount to withdraw. The withdraw button hands the typed amount to the listener and
 * closes; with no amount typed it only asks for one.
 */
public class WithdrawalDialog extends Dialog {
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;

    private Context context;
    private OnWithdrawalListener listener;

    public WithdrawalDialog(Context context, OnWithdrawalListener listener) {
        super(context, R.style.GifLoadingDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_withdrawal);

        // Must follow setContentView, since the views exist only after the layout is set.
        ButterKnife.bind(this);

        btnWithdrawal.setOnClickListener(v -> {
            String price = editPrice.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.longToast(context, "请输入提现金额");
                return;
            }
            if (listener != null) {
                listener.onWithdrawalClick(price);
            }
            dismiss();
        });

        setCancelable(true);
    }

    public interface OnWithdrawalListener {
        void onWithdrawalClick(String price);
    }
}
