/*
 * Dialog that asks for a client's phone number. Save passes the trimmed text to the
 * ReceiveListener and then dismisses; cancel only dismisses. Showing the dialog opens the keyboard
 * on the field. Every dismiss closes the keyboard and clears the field, so the dialog opens empty
 * each time. Only the listener constructor or setReceiveListener supplies a listener; without one,
 * save just closes the dialog.
 */
package com.briratro.receivelibrary.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briratro.baselibrary.utils.KeyBoardUtil;
import com.briratro.baselibrary.utils.NoDoubleClickListener;
import com.briratro.receivelibrary.R;

public class ReceiveClientDialog extends Dialog {

    private Context context;
    private EditText receive_client_phone;
    private TextView tv_title;
    private ReceiveListener receiveListener;

    public ReceiveClientDialog(Context context) {
        super(context);
    }

    /**
     * The only constructor that stores the context and listener; the other constructors leave the
     * listener null.
     */
    public ReceiveClientDialog(Context context, ReceiveListener receiveListener) {
        super(context);
        this.context = context;
        this.receiveListener = receiveListener;
    }

    public ReceiveClientDialog( Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReceiveClientDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_client);
        receive_client_phone = findViewById(R.id.receive_client_phone);
        TextView receive_client_cancel = findViewById(R.id.receive_client_cancel);
        TextView receive_client_save = findViewById(R.id.receive_client_save);
        tv_title = findViewById(R.id.tv_title);

        receive_client_cancel.setOnClickListener(v->{
            dismiss();
        });

        receive_client_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(receiveListener!=null){
                    // Whitespace around the number is trimmed before it reaches the listener, so
                    // an input of only spaces arrives as an empty string.
                    receiveListener.onConfirm(receive_client_phone.getText().toString().trim());
                }
                dismiss();
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtil.closeKeyboard(receive_client_phone);
                setEditTextString();
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyBoardUtil.openKeyboard(receive_client_phone);
            }
        });

    }

    /**
     * Views are found in onCreate, so a title set before the dialog is first shown is ignored.
     */
    public void setTitle(String title){
        if(tv_title!=null){
            tv_title.setText(title);
        }
    }

    /**
     * Runs on every dismiss, resetting the hint and emptying the field; it needs the field bound
     * in onCreate.
     */
    public void setEditTextString(){
        receive_client_phone.setHint("手机号");
        receive_client_phone.setText("");
    }

    /**
     * Valid only after onCreate has bound the field; it returns the same trimmed text that save
     * passes on.
     */
    public String getEditTextString(){
        return receive_client_phone.getText().toString().trim();
    }

    public ReceiveListener getReceiveListener() {
        return receiveListener;
    }

    public void setReceiveListener(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public interface ReceiveListener{
        void onConfirm(String clientPhone);
    }
}
