/*
 * Plain data holder pairing an id with an image URL and content text.
 */
package com.solritor.model;

public class CircleDataModel {

    public String id;
    public String imgUrl;
    public String content;
}
