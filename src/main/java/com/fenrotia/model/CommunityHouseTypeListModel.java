/*
 * Serializable holder for one community house-type listing: location, door model, measured area,
 * total price and a thumbnail address.
 */
package com.fenrotia.model;

import java.io.Serializable;

public class CommunityHouseTypeListModel implements Serializable {
    public String id;
    public String province;
    public String city;
    public String district;
    public String village;
    public String doorModel;
    public double measuredArea;
    public double totalPrice;
    public String thumbUrl;
}
