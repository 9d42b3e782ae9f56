// Stand-in for Tencent TUIKit, an IM UI kit whose service can't be had here: only the members this app calls; it connects to nothing.
package com.tencent.qcloud.tim.uikit.component;

/** Nothing is ever played, so there is nothing to stop. */
public class AudioPlayer {

    private static final AudioPlayer sInstance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void stopPlay() {
    }
}
