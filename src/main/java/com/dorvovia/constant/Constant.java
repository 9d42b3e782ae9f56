package com.dorvovia.constant;

/**
 * 类描述：常量
 * <p>
 * The WeChat ids start as placeholders. AppApplication.initIwxapi replaces each one with the value
 * stored in SPUtil ("sp_wx_application_app_id", "sp_wx_xcx_app_id", "sp_wx_xcx_origin_id") when
 * that value is not empty, so these fields are not final.
 */
public class Constant {

    /**
     * 微信分享（开放平台）appId，用于注册 IWXAPI
     */
    public static String WX_SHARE_APP_ID = "YOUR_WX_SHARE_APP_ID";

    /**
     * 微信小程序 appId
     */
    public static String WXXCX_APP_ID = "YOUR_WXXCX_APP_ID";

    /**
     * 微信小程序原始id（gh_ 开头），分享小程序时作为 userName
     */
    public static String WXXCX_USER_NAME = "gh_YOUR_WXXCX_ORIGIN_ID";
}
