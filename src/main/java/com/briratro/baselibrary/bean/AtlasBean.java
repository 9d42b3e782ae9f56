/*
 * Models the project album reply as a two-level list. Each album in data has a name and its own
 * list of images. Each image carries an address, a title and a description, all as text.
 * AllPictureBean names this bean as the source it is built from for the all-pictures screen.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the project album list: one entry per album.
 */
public class AtlasBean extends BaseBean {
    /**
     * Albums are kept in list order as received. The list stays null if never set, so callers
     * check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An album of the project.
     */
    public static class DataBean implements Serializable {
        /** 相册名称 */
        private String albumName;
        /** 相册图片 */
        private List<AlbumDetailsListBean> albumDetailsList;

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * album too.
         */
        public List<AlbumDetailsListBean> getAlbumDetailsList() {
            return albumDetailsList;
        }

        public void setAlbumDetailsList(List<AlbumDetailsListBean> albumDetailsList) {
            this.albumDetailsList = albumDetailsList;
        }

        /**
         * An image of an album.
         */
        public static class AlbumDetailsListBean implements Serializable {
            /** 图片地址 */
            private String imgUrl;
            /** 图片标题 */
            private String imgTitle;
            /** 图片描述 */
            private String imgDescribe;

            /**
             * The image address is kept as sent. Nothing here checks that it is non-empty or
             * complete before an image loader gets it.
             */
            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgTitle() {
                return imgTitle;
            }

            public void setImgTitle(String imgTitle) {
                this.imgTitle = imgTitle;
            }

            public String getImgDescribe() {
                return imgDescribe;
            }

            public void setImgDescribe(String imgDescribe) {
                this.imgDescribe = imgDescribe;
            }
        }
    }
}
