/*
 * Plain data holder for a contact with two timestamps and a raw business data string.
 */
package com.solritor.model;

public class FindHouseDemandModel {

    public String id;
    public String name;
    public String phone;
    public long lastContactTime;
    public long createTime;
    public String businessData;
    public String headImg;
}
