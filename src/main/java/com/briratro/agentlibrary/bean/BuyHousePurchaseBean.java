package com.briratro.agentlibrary.bean;

/**
 * 客户详情 购房意向的一行：标题（预算、房型…）和内容。
 */
public class BuyHousePurchaseBean {
    private String title;
    private String content;

    public BuyHousePurchaseBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
