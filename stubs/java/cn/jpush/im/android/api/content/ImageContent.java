// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

import java.io.File;

public class ImageContent extends MessageContent {

    private final File imageFile;

    /** The image the sender attached; it travels with the message, as the IM service would carry it. */
    public ImageContent(File imageFile) {
        this.imageFile = imageFile;
    }

    /** Hands over the attached image at once (status 0). */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        callback.onComplete(0, "", imageFile);
    }
}
