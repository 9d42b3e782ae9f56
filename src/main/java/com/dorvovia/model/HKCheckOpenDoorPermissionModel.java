/*
 * Permission check result: one AuthInfo carrying a code, a key MAC list, a description and untyped
 * data.
 */
package com.dorvovia.model;

import java.util.List;

/**
 * desc : 验证开门权限实体
 */

public class HKCheckOpenDoorPermissionModel {

    public AuthInfo authInfo;

    public class AuthInfo {

        public String code;
        public List<String> keyMacList;

        public String desc;
        public Object data;
    }
}
