/*
 * Defines intent extra keys and the small int and string codes passed under them; a value arrives
 * only if the sender and receiver use the same key string.
 */
package com.briratro.baselibrary.config;

public class IntentConfig {

    //-------- 启动Activity的数据通道 --------//
    public static final String INTENT_DATA = "intent_data";

    public static final String ACTIVITY_BEAN = "activity_bean";

    public static final String PROJECT_NAME = "project_name";
    /**
     * This has the same value as KEY_PRO_ID, so an extra put under either key is read back by
     * both.
     */
    public static final String PROJECT_ID = "projectId";

    public static final String OUT_SHOW_TYPE = "OutShowType";
    /**
     * Show-type codes 3, 6 and 7 are not contiguous, so compare them by constant, not by range.
     */
    public static final int SHOW_TYPE_LOGIN = 3;
    public static final int SHOW_TYPE_FROZEN = 6;
    public static final int SHOW_TYPE_ID_CHANGE = 7;

    public static final String KEY_PRO_ID = "projectId";
    /**
     * This differs from PROJECT_NAME, so a name stored under one key is not found under the other.
     */
    public static final String KEY_PRO_NAME = "projectName";
    public static final String KEY_DEFAULT_HOUSE = "key_develop_house";
    public static final String KEY_HOUSE_DATA = "key_house_data";
    /**
     * These four type codes are strings, not ints, so they must be compared as text.
     */
    public static final String TYPE_FRONT = "1";
    public static final String TYPE_BACK = "2";
    public static final String TYPE_PORTRAIT ="3";
    public static final String TYPE_BANK_CARD ="4";
    public static final String KEY_EDIT_TAG = "key_edit_tag";
    public static final String KEY_POSTER_TITLE ="posterTitle" ;

    public static final String KEY_PAGE_TYPE = "key_page_type";

    /**
     * Poster types run from 0 to 3 with no gaps.
     */
    public static final int POSTER_TYPE_MATERIAL = 0;
    public static final int POSTER_TYPE_OFFICIAL = 1;
    public static final int POSTER_TYPE_HISTORY = 2;
    public static final int POSTER_TYPE_LOCAL = 3;

    public static final String KEY_MEDIA_TYPE = "key_media_type";
    public static final String KEY_MEDIA_URL = "key_media_url";

    public static final String KEY_POST = "key_post";

    public static final String KEY_SHARE_PREVIEW = "key_share_preview";

    public static final String  KEY_TAKE_PHOTO = "takephoto_type";


    public static final String  WEB_TITLE = "web_title";

    public static final String  WEB_URL = "web_url";

    public static final String  WEB_DESCRIB = "web_describ";

    public static final String  WEB_IMAGEURL = "web_imageurl";

    public static final String  WEB_ID = "web_ID";

    public static final String  WEB_SHARE = "web_share";

    /**
     * Its value is needAccountId, without the web_ prefix that the other WEB_ keys carry.
     */
    public static final String  WEB_NEED_ACCOUNT = "needAccountId";


}
