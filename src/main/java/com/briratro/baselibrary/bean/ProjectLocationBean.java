package com.briratro.baselibrary.bean;

/**
 * Reply of project/queryAreaInfo. Only the envelope is read: nothing calls this request at
 * present.
 */
public class ProjectLocationBean extends BaseBean {
}
