/*
 * A response holding identity info, material info and a pass result, all as Strings, so passed is
 * compared as text rather than as a boolean. Each field stays null until its setter runs.
 */
package com.briratro.baselibrary.bean;

public class ZfbCertificationInfo extends BaseBean {

    private String identityInfo;
    private String materialInfo;
    private String passed;

    public String getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(String identityInfo) {
        this.identityInfo = identityInfo;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }
}
