// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

import java.io.File;

public class VideoContent extends MessageContent {

    private final File videoFile;

    /** The video the sender attached; it travels with the message, as the IM service would carry it. */
    public VideoContent(File videoFile) {
        this.videoFile = videoFile;
    }

    /** Hands over the attached video at once (status 0). */
    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        callback.onComplete(0, "", videoFile);
    }
}
