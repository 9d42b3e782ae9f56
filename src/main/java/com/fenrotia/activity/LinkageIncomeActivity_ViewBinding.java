/*
 * Binds the six views behind LinkageIncomeActivity's annotated fields by looking each id up in a
 * view tree and casting it, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that tree. unbind nulls its own target reference first, so a
 * second call on the same binding throws IllegalStateException.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LinkageIncomeActivity_ViewBinding implements Unbinder {
    private LinkageIncomeActivity target;

    public LinkageIncomeActivity_ViewBinding(LinkageIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LinkageIncomeActivity_ViewBinding(LinkageIncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or of another type, and the quoted
        // field name goes into that error message.
        target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        target.txtTotalPriceLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_price_label, "field 'txtTotalPriceLabel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        LinkageIncomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserCenter = null;
        target.txtRight = null;
        target.txtTitle = null;
        target.txtTotalPrice = null;
        target.txtTotalPriceLabel = null;
        target.recyclerView = null;
    }
}
