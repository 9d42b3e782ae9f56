package com.briratro.baselibrary.bean;

/**
 * Reply of the two custom web template writes (editCustomWeb, saveCustomWeb). Only the envelope is
 * read.
 */
public class CustomWebSave extends BaseBean {
}
