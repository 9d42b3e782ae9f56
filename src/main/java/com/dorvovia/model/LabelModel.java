/*
 * Serializable label holding a description, a value and a recId.
 */
package com.dorvovia.model;

import java.io.Serializable;

/**
 * desc : 标签封装类
 */

public class LabelModel implements Serializable{

    public String des;
    public String value;
    public String recId;
}
