/*
 * Serializable product record: name, brief text, main image, type code, source id, price with its
 * unit, and a commission value.
 */
package com.fenrotia.model;

import java.io.Serializable;

public class FitmentLinkageProductModel implements Serializable {
    public String id;
    public String name;
    public String briefDesp;
    public String mainImg;
    public int type;//0：虚拟产品，1：普通硬装，2：定制硬装
    public String sourceId;
    public double price;
    public String priceUnit;
    public double commissionValue;
}
