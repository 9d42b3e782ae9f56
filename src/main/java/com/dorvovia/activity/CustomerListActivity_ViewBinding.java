/*
 * Fills the CustomerListActivity view fields by finding each view in a root view and casting it to
 * the field's type, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind may run only once for each binding.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomerListActivity_ViewBinding implements Unbinder {
    private CustomerListActivity target;

    public CustomerListActivity_ViewBinding(CustomerListActivity target) {
        // The decor view is used as the root so that every view in the activity's content can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the view is missing or has another type; the
        // quoted field name is used in that message.
        target.imgUserCenter = Utils.findRequiredViewAsType(source, 2131427759, "field 'imgUserCenter'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, 2131428210, "field 'txtRight'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, 2131428225, "field 'txtTitle'", TextView.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, 2131427816, "field 'layoutTab'", TabLayout.class);
        target.recyclerViewBand = Utils.findRequiredViewAsType(source, 2131427968, "field 'recyclerViewBand'", XRecyclerView.class);
        target.layoutNoDataBand = Utils.findRequiredViewAsType(source, 2131427805, "field 'layoutNoDataBand'", LinearLayout.class);
        target.layoutBand = Utils.findRequiredViewAsType(source, 2131427789, "field 'layoutBand'", LinearLayout.class);
        target.layoutAddReport = Utils.findRequiredViewAsType(source, 2131427788, "field 'layoutAddReport'", LinearLayout.class);
        target.recyclerViewReport = Utils.findRequiredViewAsType(source, 2131427969, "field 'recyclerViewReport'", XRecyclerView.class);
        target.layoutNoDataReport = Utils.findRequiredViewAsType(source, 2131427806, "field 'layoutNoDataReport'", LinearLayout.class);
        target.layoutReport = Utils.findRequiredViewAsType(source, 2131427811, "field 'layoutReport'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerListActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so the binding keeps no reference to the activity; the fields
        // are then set to null so the activity stops holding its views.
        this.target = null;
        target.imgUserCenter = null;
        target.txtRight = null;
        target.txtTitle = null;
        target.layoutTab = null;
        target.recyclerViewBand = null;
        target.layoutNoDataBand = null;
        target.layoutBand = null;
        target.layoutAddReport = null;
        target.recyclerViewReport = null;
        target.layoutNoDataReport = null;
        target.layoutReport = null;
    }
}
