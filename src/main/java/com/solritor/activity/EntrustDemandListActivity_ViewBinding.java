/*
 * Looks up the four views EntrustDemandListActivity needs, assigns them to its fields and clears
 * them on unbind. Each lookup throws if its id is missing or the view has another type.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EntrustDemandListActivity_ViewBinding implements Unbinder {
    private EntrustDemandListActivity target;

    public EntrustDemandListActivity_ViewBinding(EntrustDemandListActivity target) {
        // Searches the whole window decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public EntrustDemandListActivity_ViewBinding(EntrustDemandListActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        EntrustDemandListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here must match those assigned in the constructor.
        target.txtTitle = null;
        target.recyclerView = null;
        target.layoutNoData = null;
        target.txtNoData = null;
    }
}
