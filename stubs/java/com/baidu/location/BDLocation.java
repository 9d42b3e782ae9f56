// Stand-in for Baidu Location SDK, a location service that can't be had here: only the members this app calls; it connects to nothing.
package com.baidu.location;

/** A location result; the stand-in never produces one. */
public class BDLocation {

    private String city;
    private String cityCode;
    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }
}
