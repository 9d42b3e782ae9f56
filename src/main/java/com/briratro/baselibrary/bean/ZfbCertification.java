package com.briratro.baselibrary.bean;

/**
 * Reply of commission/getCertifyUrl, which starts an Alipay identity check. Only the envelope is
 * read: no current caller looks at a payload.
 */
public class ZfbCertification extends BaseBean {
}
