package com.briratro.baselibrary.bean;

/**
 * Reply of message/latelyMessage, the home notice. Only the envelope is read: no current caller
 * looks at a payload.
 */
public class MessageBean extends BaseBean {
}
