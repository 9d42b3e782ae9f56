/*
 * Views are looked up under a root view, the activity's decor view by default, and each lookup
 * fails with an error naming the field if its id is missing or has another type. A binding can be
 * unbound only once.
 */
package com.solritor.activity.essay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the title, list and empty-state layout onto EssayListActivity; unbind() sets them back
 * to null.
 */
public class EssayListActivity_ViewBinding implements Unbinder {
    private EssayListActivity target;

    public EssayListActivity_ViewBinding(EssayListActivity target) {
        // The decor view holds the content only after the layout is set, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public EssayListActivity_ViewBinding(EssayListActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EssayListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes a second unbind throw rather than clear the fields again.
        this.target = null;

        target.txtTitle = null;
        target.recyclerView = null;
        target.layoutNoData = null;
    }
}
