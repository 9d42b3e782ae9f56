package com.dorvovia.model;

/**
 * desc : 用户的关注小区
 */

public class UserMainCommunityFocusModel {

    /**
     * Also used in the UserModel and UserBusinessCardModel lists, so changes here affect both.
     */
    public String id;
    public String recId;
    public String name;
}
