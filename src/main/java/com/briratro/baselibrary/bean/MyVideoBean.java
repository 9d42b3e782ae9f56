package com.briratro.baselibrary.bean;

/**
 * Reply of video/qryVideoList, the agent video list. Only the envelope is read: no current caller
 * looks at a payload.
 */
public class MyVideoBean extends BaseBean {
}
