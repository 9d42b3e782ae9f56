/*
 * Pairs an integer value with a description string and has no behavior.
 */
package com.solritor.model;

public class PosterLabelModel {

    public int value;
    public String des;
}
