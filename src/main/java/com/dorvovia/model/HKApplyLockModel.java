package com.dorvovia.model;

/**
 * desc : 申请锁的实体
 */

public class HKApplyLockModel {

    /**
     * applyNum and applyTime are primitives, so absent values read as 0.
     */
    public String id;
    // 门锁所剩数量
    public int applyNum;
    // 门锁上次失效时间
    public long applyTime;
}
