/*
 * Binds the seven view fields of ShareNetShopPreviewActivity to views looked up by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity window's decor
 * view, so the activity's layout must already be set when the binding is created; the two-argument
 * constructor searches whatever root view it is given.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class ShareNetShopPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value here marks the
     * bindings as already cleared.
     */
    private ShareNetShopPreviewActivity target;

    public ShareNetShopPreviewActivity_ViewBinding(ShareNetShopPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareNetShopPreviewActivity_ViewBinding(ShareNetShopPreviewActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view
        // has a different class, so layout edits must keep these ids and view types.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.recyclerViewCover = Utils.findRequiredViewAsType(source, R.id.recyclerview_cover, "field 'recyclerViewCover'", RecyclerView.class);
        target.txtSetShareTitle = Utils.findRequiredViewAsType(source, R.id.txt_set_share_title, "field 'txtSetShareTitle'", EditText.class);
        target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txt_share_title, "field 'txtShareTitle'", TextView.class);
        target.imgSelectedCover = Utils.findRequiredViewAsType(source, R.id.img_selected_cover, "field 'imgSelectedCover'", ImageView.class);
        target.txtShareWx = Utils.findRequiredViewAsType(source, R.id.txt_share_wx, "field 'txtShareWx'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and this.target is nulled before the fields are cleared, so a second
        // unbind call throws instead of clearing twice.
        ShareNetShopPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtRight = null;
        target.recyclerViewCover = null;
        target.txtSetShareTitle = null;
        target.txtShareTitle = null;
        target.imgSelectedCover = null;
        target.txtShareWx = null;
    }
}
