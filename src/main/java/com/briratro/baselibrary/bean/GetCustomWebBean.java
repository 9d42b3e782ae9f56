/*
 * Wraps a list of DataBean items, each holding a picture, imgDescribe, a template content id, an
 * addNum count and two boolean flags, img1EditShow and text1EidtShow.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class GetCustomWebBean extends BaseBean {




    /**
     * addNum : 1
     * img1EditShow : true
     * text1EidtShow : true
     * templateContentId : 1
     * picture : xxxx.png
     */

    private List<DataBean> data;

    /**
     * Returns the stored list itself; null when never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int addNum;
        /**
         * Initialised to false, the same as the Java default, so an item from either constructor
         * starts with both flags off.
         */
        private boolean img1EditShow = false;
        private boolean text1EidtShow = false;
        /**
         * Kept as a String although the sample above shows a bare number.
         */
        private String templateContentId;
        private String picture;
        private String imgDescribe;

        public DataBean() {
        }

        /**
         * Sets only the picture; templateContentId and imgDescribe stay null and addNum stays 0.
         */
        public DataBean(String picture) {
            this.picture = picture;
        }

        public int getAddNum() {
            return addNum;
        }

        public void setAddNum(int addNum) {
            this.addNum = addNum;
        }

        public boolean isImg1EditShow() {
            return img1EditShow;
        }

        public void setImg1EditShow(boolean img1EditShow) {
            this.img1EditShow = img1EditShow;
        }

        public boolean isText1EidtShow() {
            return text1EidtShow;
        }

        public void setText1EidtShow(boolean text1EidtShow) {
            this.text1EidtShow = text1EidtShow;
        }

        public String getTemplateContentId() {
            return templateContentId;
        }

        public void setTemplateContentId(String templateContentId) {
            this.templateContentId = templateContentId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getImgDescribe() {
            return imgDescribe;
        }

        public void setImgDescribe(String imgDescribe) {
            this.imgDescribe = imgDescribe;
        }
    }
}
