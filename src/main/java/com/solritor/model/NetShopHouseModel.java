/*
 * Serializable listing record with property details, sale and rent prices as doubles, integer
 * state fields, and lists of labels, images and videos. ImageData and VideoDataModel also
 * implement Serializable, so those two lists serialize along with the listing.
 */
package com.solritor.model;

import com.dorvovia.model.LabelModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网店房源model
 */
public class NetShopHouseModel implements Serializable{

    public String id;
    public String title;
    public String communityName;
    public String houseId;
    public String houseType;
    public String areaSize;
    public String mainImg;
    public double sellPrice;
    public double rentPrice;
    public String orientation;
    public int houseState;
    public String vrUrl;
    public String vrImg;
    public int isWholeRent;
    public ArrayList<LabelModel> sellPointLabelList;
    public ArrayList<ImageData> imgList;
    public ArrayList<VideoDataModel> videoList;

    /**
     * Static nested class, so each image serializes on its own without a reference to an enclosing
     * listing.
     */
    public static class ImageData implements Serializable {
        public String id;
        public String url;
    }
}
