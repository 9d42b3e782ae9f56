/*
 * Binds the four views FindHouseDemandListActivity declares to its fields and clears them again in
 * unbind. Each lookup throws at construction if its id is absent or the view is of a different
 * type.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindHouseDemandListActivity_ViewBinding implements Unbinder {
    private FindHouseDemandListActivity target;

    public FindHouseDemandListActivity_ViewBinding(FindHouseDemandListActivity target) {
        // Uses the window's decor view as the root, which needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public FindHouseDemandListActivity_ViewBinding(FindHouseDemandListActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        FindHouseDemandListActivity target = this.target;
        // Calling unbind twice throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here so the activity stops holding
        // views.
        target.txtTitle = null;
        target.recyclerView = null;
        target.layoutNoData = null;
        target.txtNoData = null;
    }
}
