package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 红包数据实体
 */

public class RedPacketModel implements Serializable {


    /**
     * businessId : business_id
     * faceValue : 0
     * id : id
     * ruleDesp : rule_desp
     * title : title
     * valueType : 0
     */

    public String businessId;
    /**
     * faceValue is a double and valueType an int; both default to 0.
     */
    public double faceValue;
    public String id;
    public String ruleDesp;
    public String title;
    public int valueType;
}
