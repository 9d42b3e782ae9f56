/*
 * Groups LogSynchModel entries under a single logType string.
 */
package com.dorvovia.model;

import java.util.List;

public class LogSynchListModel {

    // 日志类型
    public String logType;

    public List<LogSynchModel> logSynchModels;
}
