/*
 * Serializable company record with an id, a name, a logo image and an integer typeId.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 首页的公司信息
 */

public class HKCompanyModel implements Serializable{

    public String id;
    public String name;
    public String logoImg;
    public int typeId;
}
