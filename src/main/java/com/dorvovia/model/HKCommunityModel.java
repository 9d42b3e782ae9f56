/*
 * Serializable community record with an id, a name and an address.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 小区信息
 */

public class HKCommunityModel implements Serializable{

    public String id;
    public String name;
    public String address;

}
