// Stand-in for the jaiky image picker (com.jaiky.imagespickers), which no registry serves: only the members this app calls.
package com.jaiky.imagespickers;

import java.util.ArrayList;

/**
 * Picker options, made with ImageConfig.Builder and passed to ImageSelector.open.
 */
public class ImageConfig {

    final ImageLoader imageLoader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean mutiSelect;
    final boolean crop;
    final int aspectX;
    final int aspectY;
    final int outputX;
    final int outputY;
    final String filePath;
    final boolean showCamera;
    final int requestCode;
    final ArrayList<String> pathList;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        crop = builder.crop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        filePath = builder.filePath;
        showCamera = builder.showCamera;
        requestCode = builder.requestCode;
        pathList = builder.pathList;
    }

    public static class Builder {

        private final ImageLoader imageLoader;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;
        private boolean mutiSelect = true;
        private boolean crop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;
        private String filePath = "/temp/pictures";
        private boolean showCamera;
        private int requestCode = 1002;
        private ArrayList<String> pathList = new ArrayList<>();

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            this.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            this.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            this.mutiSelect = false;
            return this;
        }

        /**
         * The picked image is center-cropped to aspectX:aspectY and scaled to outputX x outputY.
         */
        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            this.crop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /**
         * Folder, under the app cache dir, where picked and cropped images are written.
         */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder showCamera() {
            this.showCamera = true;
            return this;
        }

        /**
         * Request code the result comes back with in onActivityResult.
         */
        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Paths selected before; in multi-select mode they are kept at the front of the result.
         */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList == null ? new ArrayList<String>() : pathList;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
