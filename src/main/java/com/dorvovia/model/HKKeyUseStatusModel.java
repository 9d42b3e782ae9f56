/*
 * Key usage summary: three integer totals plus a list of KeysUsing entries that name each key's
 * user.
 */
package com.dorvovia.model;

import java.util.List;

/**
 * desc : 锁的使用状态
 */

public class HKKeyUseStatusModel {

    // 可使用总数
    public int totalFreeKeys;
    // 总体使用数量
    public int totalUsingKeys;
    // 总数
    public int totalKeys;

    public List<KeysUsing> keysUsingList;

    public class KeysUsing {

        public String id;
        public String keyId;
        public String userName;
    }
}
