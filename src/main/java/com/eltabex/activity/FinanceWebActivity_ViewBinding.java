/*
 * Fills the web activity's title text and X5 web view fields with views found by id, checking each
 * view's type. unbind sets both back to null.
 */
package com.eltabex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;
import com.dorvovia.customview.X5WebView;

public class FinanceWebActivity_ViewBinding implements Unbinder {
    private FinanceWebActivity target;

    public FinanceWebActivity_ViewBinding(FinanceWebActivity target) {
        // The one-argument form searches from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FinanceWebActivity_ViewBinding(FinanceWebActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        FinanceWebActivity target = this.target;
        // A binding can be cleared only once; repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.webView = null;
    }
}
