/*
 * Serializable shop record holding only an id and a name.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 首页的公司门店信息
 */

public class HKCompanyShopModel implements Serializable{

    public String id;
    public String name;
}
