/*
 * Holds two independent lists of label strings. Each is stored and returned by reference, with no
 * merging, no deduplication and no check that one list is a subset of the other.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ClientTagBean extends BaseBean {

    /**
     * accountLables : ["重要客户"]
     * defaultLables : ["非重要客户","重要客户","准客户"]
     */

    private List<String> accountLables;
    private List<String> defaultLables;

    public List<String> getDefaultLables() {
        return defaultLables;
    }

    public void setDefaultLables(List<String> defaultLables) {
        this.defaultLables = defaultLables;
    }

    public List<String> getAccountLables() {
        return accountLables;
    }

    public void setAccountLables(List<String> accountLables) {
        this.accountLables = accountLables;
    }

}
