/*
 * Plain data holder for a contact record: name, phone, integer type, community name, head image
 * and two long timestamps.
 */
package com.solritor.model;

public class EntrustDemandModel {

    public String id;
    public String phone;
    public String name;
    public int type;
    public long lastContactTime;
    public long createTime;
    public String communityName;
    public String headImg;
}
