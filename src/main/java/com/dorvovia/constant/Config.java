package com.dorvovia.constant;

/**
 * 类描述：服务器地址配置
 * <p>
 * Every address comes from one setting, the system property "briratro.server" (default
 * http://127.0.0.1:18086/, ending with a slash). The other hosts are paths under it, so pointing
 * the property elsewhere moves all of them together.
 */
public class Config {

    /**
     * 接口根地址。Endpoint paths are appended directly, so it must end with "/".
     */
    public static final String BASE_URL = System.getProperty("briratro.server", "http://127.0.0.1:18086/");

    /**
     * H5页面根地址。Page paths such as "app/h5/..." are appended directly; ends with "/".
     */
    public static final String HTML_URL = BASE_URL + "html/";

    /**
     * 图片/文件资源根地址。Relative file paths returned by the server are appended directly.
     */
    public static final String IMAGE_URL = BASE_URL + "file/";

    /**
     * 官网地址，分享小程序时作为低版本微信的网页链接
     */
    public static final String OFFICIAL_WEBSITE_URL = BASE_URL + "website/";

    /**
     * 家盟装修接口地址。No trailing slash: callers append paths that begin with "/", such as
     * "/yg/villageList".
     */
    public static final String JIAMM_HOST_URL = BASE_URL + "jiamm";
}
