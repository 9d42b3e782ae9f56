package com.briratro.baselibrary.bean;

/**
 * Reply of the share info request. data is the link to share, title and content its texts.
 */
public class ShareInfo extends BaseBean {
    /** 分享链接 */
    private String data;
    /** 分享标题 */
    private String title;
    /** 分享描述 */
    private String content;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
