/*
 * Contact entry holding a name and a head image URL.
 */
package com.dorvovia.model;

/**
 * desc : 人脉数据
 */

public class ConnectionModel {

    public String name;
    public String headImgUrl;
}
