/*
 * Serializable city record holding an id, a name and a relationId.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 城市数据
 */

public class CityModel implements Serializable{
    
    public String id;
    public String name;
    public String relationId;
}
