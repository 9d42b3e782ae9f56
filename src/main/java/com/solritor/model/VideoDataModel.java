/*
 * Serializable holder for a video's id, URL, thumbnail, title and creation time, used as the
 * element type of NetShopHouseModel's videoList.
 */
package com.solritor.model;

import java.io.Serializable;

public class VideoDataModel implements Serializable {

    public String id;
    public String url;
    public String thumbnail;
    public String title;
    public long createTime;
}
