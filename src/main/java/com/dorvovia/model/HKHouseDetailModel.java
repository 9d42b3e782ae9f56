/*
 * House detail payload: one HouseInfo with text, integer and decimal fields, plus a list of Image
 * entries that each hold an id and a URL.
 */
package com.dorvovia.model;

import java.util.List;

/**
 * desc : 房屋详情实体类
 */

public class HKHouseDetailModel {

    public HouseInfo houseInfo;
    public List<Image> imgList;

    /**
     * This is a non-static inner class, so creating one outside the model needs an enclosing
     * HKHouseDetailModel instance.
     */
    public class HouseInfo {

        public String id;
        public String img;
        public String remark;
        public String orientation;
        public String houseType;
        public String buildingNo;
        public String doorplateNo;
        public String mortgageInfo;
        public String lastTransDate;
        public String communityId;
        public String otherHouseProp;
        public String communityName;

        public int decorate;
        public int totalFloor;
        public double areaSize;
        public double sellPrice;
    }

    public class Image {

        public String id;
        public String url;
    }

}
