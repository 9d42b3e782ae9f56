package com.briratro.baselibrary.bean;

import android.widget.Checkable;

import java.io.Serializable;

/**
 * An option of a drop-down filter. Checkable so ChoiceAdapter can keep the selection in the bean
 * itself.
 */
public class SingleDropBean implements Serializable, Checkable {
    /** 显示文字 */
    private String title;
    /** 是否选中 */
    private boolean checked;
    /** 选项值, sent with the request */
    private String strValue;
    /** Which menu of the screen the option belongs to (1, 2, 3) */
    private int type;

    public SingleDropBean() {
    }

    public SingleDropBean(String title, String strValue) {
        this.title = title;
        this.strValue = strValue;
    }

    public SingleDropBean(String title, boolean checked, String strValue, int type) {
        this.title = title;
        this.checked = checked;
        this.strValue = strValue;
        this.type = type;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
