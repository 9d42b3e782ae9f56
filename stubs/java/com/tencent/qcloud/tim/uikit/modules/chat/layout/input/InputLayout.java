// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The input row of a chat: a text field and a send button that hands the text to the chat. */
public class InputLayout extends LinearLayout {

    /** What the chat does with the typed text. */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText mInput;
    private OnSendListener mOnSendListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        Button send = new Button(context);
        send.setText("发送");
        // An empty or blank text sends nothing; a sent text clears the field.
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!text.isEmpty() && mOnSendListener != null) {
                mOnSendListener.onSend(text);
                mInput.setText("");
            }
        });
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputText() {
        return mInput;
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }
}
