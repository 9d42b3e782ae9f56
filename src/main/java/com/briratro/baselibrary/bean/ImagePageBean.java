/*
 * Holds a list of ImageItemBean entries, each with imgurl, imgcontent and an int imgType. The page
 * and each item implement Serializable, so a page can be passed as one serializable value while
 * its list is serializable.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ImagePageBean implements Serializable{

    private List<ImageItemBean> imgList;

    public List<ImageItemBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImageItemBean> imgList) {
        this.imgList = imgList;
    }

    public static class ImageItemBean implements Serializable {
        private String imgurl;
        private String imgcontent;
        private int imgType;

        public ImageItemBean() {
        }

        /**
         * Leaves imgType at 0.
         */
        public ImageItemBean(String imgurl, String imgcontent) {
            this.imgurl = imgurl;
            this.imgcontent = imgcontent;
        }

        /**
         * Leaves imgcontent null, so items from the two two-argument constructors differ in which
         * of imgcontent and imgType is set.
         */
        public ImageItemBean(String imgurl, int imgType) {
            this.imgurl = imgurl;
            this.imgType = imgType;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgcontent() {
            return imgcontent;
        }

        public void setImgcontent(String imgcontent) {
            this.imgcontent = imgcontent;
        }
    }
}
