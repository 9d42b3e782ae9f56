/*
 * Authorization list row for one house; sellPrice and rent are ints here, unlike the doubles in
 * HKHouseModel.
 */
package com.dorvovia.model;

/**
 * desc : 房屋授权信息的列表信息
 */


public class HKStewardJurisdictionModel {

    public String houseId;
    public String houseImg;
    public String communityName;
    public String buildingNo;
    public String doorplateNo;
    public String ownerName;
    public String closeReason;

    public int autoGrant;
    public int isShare;
    public int sellPrice;
    public int rent;
}
