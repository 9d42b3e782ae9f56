/*
 * Serializable record of one community: place names, village name and image, house and scheme
 * counts, and a manual price.
 */
package com.fenrotia.model;

import java.io.Serializable;

public class FitmentLinkageCommunityModel implements Serializable {

    public String id;
    public String provinceName;
    public String cityName;
    public String village;
    public String villageImg;
    public int houseCount;
    public int schemeCount;
    public double manualPrice;
}
