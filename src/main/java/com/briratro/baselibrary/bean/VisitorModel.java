package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Public mutable fields with no accessors. visitTime is a long that defaults to 0.
 */
public class VisitorModel implements Serializable {
    public String visitorId; // 访客唯一标识微聊id
    public String visitorName; // 访客名称
    public String visitorHeadImg; // 访客头像
    public String businessTitle; // 业务对象名字 例如：带看
    public String businessId; // 业务对象id例如：带看ID
    public int visitType;// 访客类型
    public long visitTime; //访客时间
    public String extInfo; //访客具体业务扩展字段
    public String weiliaoId;//销售id
}
