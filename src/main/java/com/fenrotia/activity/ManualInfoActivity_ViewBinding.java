/*
 * Binds ManualInfoActivity's title, right-hand button and web view fields by id from a view tree,
 * by default the window's decor view, and nulls them on unbind. A second unbind throws because the
 * target reference is cleared first.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.dorvovia.customview.X5WebView;

public class ManualInfoActivity_ViewBinding implements Unbinder {
    private ManualInfoActivity target;

    public ManualInfoActivity_ViewBinding(ManualInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManualInfoActivity_ViewBinding(ManualInfoActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        // Looked up as a required view, so the layout must contain web_view as an X5WebView or
        // binding fails.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        ManualInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtRight = null;
        target.webView = null;
    }
}
