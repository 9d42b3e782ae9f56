package com.briratro.baselibrary.bean;

/**
 * Reply of the bank card recognition upload (commission/getBankCardOCRInfo). Only the envelope is
 * read: no current caller looks at a payload.
 */
public class BankCardIdentifyBean extends BaseBean {
}
