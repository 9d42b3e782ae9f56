/*
 * Binds EssayInfoActivity's title bar, article title, time and HTML content views by id, and nulls
 * them on unbind. The one-argument constructor looks them up in the activity window's decor view,
 * so the content view must already be set.
 */
package com.solritor.activity.essay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class EssayInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone, and a second unbind throws.
     */
    private EssayInfoActivity target;

    public EssayInfoActivity_ViewBinding(EssayInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EssayInfoActivity_ViewBinding(EssayInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view is not the
        // requested class. txt_content must be an HtmlTextView.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.txtEssayTitle = Utils.findRequiredViewAsType(source, R.id.txt_essay_title, "field 'txtEssayTitle'", TextView.class);
        target.txtEssayTime = Utils.findRequiredViewAsType(source, R.id.txt_essay_time, "field 'txtEssayTime'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", HtmlTextView.class);
    }

    @Override
    public void unbind() {
        // this.target is nulled before the fields, so the activity no longer refers to the views
        // after unbind.
        EssayInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtRight = null;
        target.txtEssayTitle = null;
        target.txtEssayTime = null;
        target.txtContent = null;
    }
}
