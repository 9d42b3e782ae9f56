/*
 * Serializable data holder for an article: title, main image, content, publish time, source link,
 * source, and click and share counts.
 */
package com.solritor.model;

import java.io.Serializable;

public class EssayModel implements Serializable {

    public String id;
    public String title;
    public String mainImg;
    public String content;
    public String publishTime;
    public String originalUrl;
    public String source;
    public int clickCount;
    public int shareCount;
}
