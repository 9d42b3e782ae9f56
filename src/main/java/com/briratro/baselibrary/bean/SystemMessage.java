package com.briratro.baselibrary.bean;

/**
 * Reply of message/getSystemMessage, one page of system messages. Only the envelope is read: no
 * current caller looks at a payload.
 */
public class SystemMessage extends BaseBean {
}
