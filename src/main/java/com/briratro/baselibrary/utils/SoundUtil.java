/*
 * Plays one bundled raw sound through a lazily created, process-wide singleton. The first playHint
 * call builds the SoundPool, starts loading the clip and plays it from the load callback. Later
 * calls play the loaded sample at once.
 */
package com.briratro.baselibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.briratro.baselibrary.R;

public class SoundUtil {
    private static SoundUtil instance = null;

    private SoundPool mSoundPool;

    private SoundUtil() {
    }

    public static SoundUtil getInstance() {

        if (instance == null) {
            synchronized (SoundUtil.class) {
                if (instance == null) {
                    instance = new SoundUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Stays -1 until the first load() call returns a sample ID.
     */
    private int mSourceId = -1;

    public void playHint(Context context) {
        // The context is used only on the first call, to load the resource.
        if (mSoundPool != null && mSourceId != -1) {

            mSoundPool.play(mSourceId, 1, 1, 0, 0, 1);
        } else {
            // Allows up to 10 sounds at once on the music stream.
            mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            mSourceId = mSoundPool.load(context, R.raw.composer_open, 1);
            // Playback waits for this callback because the sample is not ready as soon as load()
            // returns.
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    mSoundPool.play(mSourceId, 1, 1, 0, 0, 1);
                }
            });
        }


    }

}
