/*
 * A response holding one QR image URL String, extending BaseBean; the URL is null until set.
 */
package com.briratro.baselibrary.bean;

public class WxLittleQrBean extends BaseBean {

    private String miniQRUrl;

    public String getMiniQRUrl() {
        return miniQRUrl;
    }

    public void setMiniQRUrl(String miniQRUrl) {
        this.miniQRUrl = miniQRUrl;
    }
}
