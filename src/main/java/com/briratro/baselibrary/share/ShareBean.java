package com.briratro.baselibrary.share;

import java.io.Serializable;

/**
 * 分享内容
 * <p>
 * url is the shared link; for mini-program shares its query part (after the first '?') is reused
 * as the page parameters. imageUrl is the remote cover, imagePath a local image file rendered for
 * the share. miniProgram is never null.
 */
public class ShareBean implements Serializable {

    public String title;
    public String description;
    public String url;
    public String imageUrl;
    public String imagePath;

    /**
     * 小程序分享相关信息
     */
    public MiniProgram miniProgram = new MiniProgram();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public MiniProgram getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(MiniProgram miniProgram) {
        this.miniProgram = miniProgram;
    }

    /**
     * 小程序分享信息
     */
    public static class MiniProgram implements Serializable {

        /**
         * 小程序卡片封面，为空时使用默认图片
         */
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
