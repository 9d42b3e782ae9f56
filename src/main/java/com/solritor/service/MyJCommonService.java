package com.solritor.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的服务
 */
public class MyJCommonService extends JCommonService {
}
