package com.briratro.baselibrary.bean;

/**
 * Reply of video/getSignature. Only the envelope is read: nothing calls this request at present.
 */
public class SignatureBean extends BaseBean {
}
