/*
 * Butter Knife binding that finds txt_title and recycler_view in the given view tree and stores
 * them in the activity's fields. unbind clears those fields again.
 */
package com.solritor.wchat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class MessageHomeActivity_ViewBinding implements Unbinder {
    private MessageHomeActivity target;

    public MessageHomeActivity_ViewBinding(MessageHomeActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MessageHomeActivity_ViewBinding(MessageHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageHomeActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.recyclerView = null;
    }
}
