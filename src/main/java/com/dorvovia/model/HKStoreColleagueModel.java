/*
 * Store colleague payload: a UserInfo with user and store ids and the store name, plus a list of
 * Colleague entries with a name and an image.
 */
package com.dorvovia.model;

import java.util.List;

public class HKStoreColleagueModel {

    public UserInfo userInfo;
    public List<Colleague> colleagues;

    public class UserInfo {

        public String userId;
        public String storeId;
        public String storeName;
    }

    public class Colleague {

        public String userName;
        public String userImg;
    }

}
