package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply of the app start request: the splash advert and, when there is one, the newer version.
 */
public class AppBaseBean extends BaseBean {
    /** Null when no upgrade is offered. */
    private VersionUpgradeBean versionUpgrade;
    /** 广告倒计时秒数, a number as text; empty means the default count */
    private String countDown;
    /** 启动广告图片地址 */
    private String materialimg;

    public VersionUpgradeBean getVersionUpgrade() {
        return versionUpgrade;
    }

    public void setVersionUpgrade(VersionUpgradeBean versionUpgrade) {
        this.versionUpgrade = versionUpgrade;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getMaterialimg() {
        return materialimg;
    }

    public void setMaterialimg(String materialimg) {
        this.materialimg = materialimg;
    }

    /**
     * The newer version offered by the server, shown in the update dialog.
     */
    public static class VersionUpgradeBean implements Serializable {
        /** 版本号 */
        private String versionno;
        /** 更新内容 */
        private String content;
        /** apk下载地址 */
        private String downloadurl;
        /** 是否强制更新, "1" makes the dialog impossible to close */
        private String forceupdate;

        public String getVersionno() {
            return versionno;
        }

        public void setVersionno(String versionno) {
            this.versionno = versionno;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(String forceupdate) {
            this.forceupdate = forceupdate;
        }
    }
}
