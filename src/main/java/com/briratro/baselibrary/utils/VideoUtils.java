package com.briratro.baselibrary.utils;

import android.content.Context;

import com.briratro.baselibrary.config.AppConfig;

import java.io.File;

/**
 * 视频缓存
 */
public class VideoUtils {

    /**
     * 视频缓存目录
     * The "video-cache" directory under the app cache (see FileUtil.getCachePath), created if
     * missing. The same directory holds downloaded ad videos and is emptied by "clear cache".
     */
    public static File getVideoCacheDir(Context context) {
        File dir = new File(FileUtil.getCachePath(context, AppConfig.appPath_video));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
