package com.briratro.baselibrary.bean;

/**
 * Reply of appMenu/getAppMenuList, the home grid buttons. Only the envelope is read: no current
 * caller looks at a payload.
 */
public class BtnManageBean extends BaseBean {
}
