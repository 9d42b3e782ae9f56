/*
 * Butter Knife view binding for CustomRedPacketExplainDialog: the constructor fills its two view
 * fields from the layout, and unbind clears them again, which it allows only once.
 */
package com.solritor.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class CustomRedPacketExplainDialog_ViewBinding implements Unbinder {
    private CustomRedPacketExplainDialog target;

    public CustomRedPacketExplainDialog_ViewBinding(CustomRedPacketExplainDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content view must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CustomRedPacketExplainDialog_ViewBinding(CustomRedPacketExplainDialog target, View source) {
        this.target = target;

        target.txtRedPacketExplain = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_explain, "field 'txtRedPacketExplain'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomRedPacketExplainDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtRedPacketExplain = null;
        target.imgClose = null;
    }
}
