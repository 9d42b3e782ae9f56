package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * A report requirement of a project (报备要求), one config name and its text.
 */
public class ReportRequireBean implements Serializable {
    /** 配置项名称 */
    private String configName;
    /** 配置项内容, shown to the user */
    private String configValue;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
