/*
 * Holds two amounts, grantPrice and stayGrantPrice, as Strings through plain accessors, so callers
 * parse them before doing arithmetic and see null when unset.
 */
package com.briratro.baselibrary.bean;

public class AgentMainCommissionBean extends BaseBean{
    private String stayGrantPrice;
    private String grantPrice;

    public String getGrantPrice() {
        return grantPrice;
    }

    public void setGrantPrice(String grantPrice) {
        this.grantPrice = grantPrice;
    }

    public String getStayGrantPrice() {
        return stayGrantPrice;
    }

    public void setStayGrantPrice(String stayGrantPrice) {
        this.stayGrantPrice = stayGrantPrice;
    }
}
