// Stand-in for jiguang IMUI (cn.jiguang.imui), which no registry serves: only the members this app calls.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List of chat messages; the app only binds it from the layout.
 */
public class MessageList extends RecyclerView {

    public MessageList(Context context) {
        super(context);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
