package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An album as the all-pictures screen lists it: built locally from AtlasBean, not parsed from a
 * reply.
 */
public class AllPictureBean implements Serializable {
    /** 相册名称 */
    private String title;
    /** 图片地址 */
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
