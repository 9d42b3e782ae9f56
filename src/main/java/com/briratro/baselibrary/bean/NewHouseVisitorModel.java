/*
 * Holds one visitor record in public fields that are read and written directly.
 */
package com.briratro.baselibrary.bean;

public class NewHouseVisitorModel {
    public String visitorName;
    public String visitorHeadImg;
    public int visitType;
    public String businessTitle;
    public String businessId;
    public long visitTime;
}
