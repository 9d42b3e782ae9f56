// Stand-in for jiguang IMUI (cn.jiguang.imui), which no registry serves: only the members this app calls.
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container around the message list; the app only binds it from the layout.
 */
public class PullToRefreshLayout extends FrameLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
