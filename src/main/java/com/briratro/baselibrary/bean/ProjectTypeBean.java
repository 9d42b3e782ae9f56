/*
 * Extends BaseBean with a list of ChooseDialog.ChooseAdmin entries. The field is package-private,
 * so classes in this package can also read it directly.
 */
package com.briratro.baselibrary.bean;

import com.briratro.baselibrary.customviews.dialog.ChooseDialog;

import java.util.List;

public class ProjectTypeBean extends BaseBean {

    List<ChooseDialog.ChooseAdmin> data;

    public List<ChooseDialog.ChooseAdmin> getData() {
        return data;
    }

    public void setData(List<ChooseDialog.ChooseAdmin> data) {
        this.data = data;
    }
}
