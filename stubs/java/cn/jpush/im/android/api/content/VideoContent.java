// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class VideoContent extends MessageContent {

    /** There is no IM service to download from, so this always reports a failure. */
    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        callback.onComplete(-1, "no IM service available", null);
    }
}
