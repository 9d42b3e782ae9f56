// Stand-in for the Tencent IM SDK, an IM service whose native code can't load here: only the members this app calls; it connects to nothing.
package com.tencent.imsdk;

import android.net.Uri;

public class TIMMessageOfflinePushSettings {

    private final AndroidSettings androidSettings = new AndroidSettings();

    /** A message pushes offline unless the sender turned it off. */
    public boolean isEnabled() {
        return true;
    }

    public String getDescr() {
        return "";
    }

    public byte[] getExt() {
        return null;
    }

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }

    public static class AndroidSettings {

        /** Null means the system's default notification sound. */
        public Uri getSound() {
            return null;
        }

        public String getTitle() {
            return "";
        }
    }
}
