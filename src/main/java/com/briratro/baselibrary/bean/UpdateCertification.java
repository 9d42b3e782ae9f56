package com.briratro.baselibrary.bean;

/**
 * Reply of the ID card image upload (commission/updateIDCardImg). Only the envelope is read.
 */
public class UpdateCertification extends BaseBean {
}
