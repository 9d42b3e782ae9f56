/*
 * Integer codes that distinguish poster, video and web-link client content.
 */
package com.briratro.houselibrary;

public class GetClientConfig {
    //海报
    public static final int POSTER = 1;
    //视频
    public static final int VIDEO = 2;
    //跳转
    public static final int WEB = 3;
}
