package com.briratro.baselibrary.bean;

/**
 * Reply of message/showMessage, one page of messages. Only the envelope is read: no current caller
 * looks at a payload.
 */
public class MessageDetailBean extends BaseBean {
}
