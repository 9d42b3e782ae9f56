/*
 * Three int constants for header, title and content kinds, with source-only retention.
 */
package com.briratro.baselibrary.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TuoKeType {
    int HEADER = 0x01;
    int TITLE = 0x02;
    int CONTENT = 0x03;
}
