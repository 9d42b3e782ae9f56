/*
 * Holds process-wide constants and some mutable static fields: startup values, storage paths built
 * from the external-storage root, push tag prefixes, notification and message type codes, and
 * video quality labels. The non-final statics are shared state that any code can reassign.
 */
package com.briratro.baselibrary.config;

import android.os.Environment;

import java.io.File;

/**
 * AppConfig 应用配置相关配置
 */
public class AppConfig {
    public static final int WELCOME_VERSION = 1;//欢迎页版本号

    public static final int STARTTIME = 60;// 定义启动页倒计时时间

    public static final String appPath_img = "image-cache";
    public static final String appPath_video = "video-cache";
    public static final String appPath_tuoke = "tuoke-cache";
    /**
     * The sub-paths below are computed once from this value during class initialisation, so
     * reassigning appPath later leaves them pointing at the old root.
     */
    public static String appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hfyg";// App在SD卡上的路径
    public static String appPath_mv_img = appPath + File.separator + "mvimg";
    public static String appPath_mv_video = appPath + File.separator + "mv";
    public static String appPath_audio_video = appPath + File.separator + "audio";
    public static String appPath_draft_video = appPath + File.separator + "draft";
    public static String appPath_download = appPath + File.separator + "download";
    public static String appPath_image = appPath + File.separator + "image";
    public static String appPath_720 = appPath + File.separator + "mfqcsgs_720";
    /**
     * Unlike the app paths above, this one ends with a separator.
     */
    public static String galleryPath = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Like the three -cache names, this is a bare folder name, not a full path.
     */
    public static String appPath_compress_img = "compressimg";
    public static boolean isActive = true;


    public static final String UNITY_OBJECT = "AppBridge";

    //推送tag前缀 正式
    public static final String PrefixJiguangTagRoleType = "hfyg_csgs_roleType_";

    public static final String PrefixJiguangTagOrgainizeType = "hfyg_csgs_organizeType_";

    /**
     * This alias prefix is also the start of every other production tag prefix, so a startsWith
     * check on it matches those too.
     */
    public static final String PrefixJiguangAlias = "hfyg_csgs_";

    public static final String PrefixJiguangTagOrgainizeId = "hfyg_csgs_organizeId_";

    public static final String PrefixJiguangTagStation = "hfyg_csgs_stationId_";

    //推送tag前缀 测试
    public static final String PrefixTestJiguangTagRoleType = "hfygtest_csgs_roleType_";

    public static final String PrefixTestJiguangTagOrgainizeType = "hfygtest_csgs_organizeType_";

    public static final String PrefixTestJiguangAlias = "hfygtest_csgs_";

    public static final String PrefixTestJiguangTagOrgainizeId = "hfygtest_csgs_organizeId_";

    public static final String PrefixTestJiguangTagStation = "hfygtest_csgs_stationId_";


    //跳转通知HOME页
    public static final int NOTIFICATION_FLOAT = 0;
    //聊天
    public static final int NOTIFICATION_IM = 1;

    //-----------跳转未读消息type----------------//
    public static final int POSTER = 1;
    public static final int VIDEO = 2;
    public static final int WEB = 3;

    /**
     * This field is non-final and has no initialiser, so it reads null until assigned; certifyId
     * and identityCard behave the same way.
     */
    public static String accountName;

    //single登录
    public static String ACCOUNT = "201008000014";
    public static String ACCOUNT2 = "202702000002";
    public static String certifyId;//实名认证certifyId
    public static String identityCard;//身份证号
    //视频清晰度
    public static final String SUPER = "超清" ;
    public static final String HIGH = "高清";
    public static final String STANDARD = "标清";

    /**
     * This is a constant false, so code that reads it is fixed at build time, and changing it
     * needs a rebuild of every reader.
     */
    public static final boolean IS_RUN_ALONE_NEW_HOUSE = false;
}
