// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

import java.util.List;

/** The message area of a chat: one row per message, text as typed, a custom message by its description. */
public class MessageLayout extends LinearLayout {

    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    /** Shows the messages, oldest first, in place of what was shown. */
    public void setMessages(List<TIMMessage> messages) {
        removeAllViews();
        for (TIMMessage message : messages) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMTextElem) {
                    text.append(((TIMTextElem) elem).getText());
                } else if (elem instanceof TIMCustomElem) {
                    text.append(((TIMCustomElem) elem).getDesc());
                }
            }
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setText(text);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
