// Stand-in for jiguang IMUI (cn.jiguang.imui), which no registry serves: only the members this app calls.
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Chat input bar; the app only binds it from the layout.
 */
public class ChatInputView extends LinearLayout {

    public ChatInputView(Context context) {
        super(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
