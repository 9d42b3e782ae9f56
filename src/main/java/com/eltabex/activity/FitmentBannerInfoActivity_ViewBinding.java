/*
 * Fills the banner activity's title text and image view fields with views found by id, checking
 * each view's type. unbind sets both back to null.
 */
package com.eltabex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltabex.R;

public class FitmentBannerInfoActivity_ViewBinding implements Unbinder {
    private FitmentBannerInfoActivity target;

    public FitmentBannerInfoActivity_ViewBinding(FitmentBannerInfoActivity target) {
        // Searches from the window's decor view, so binding must come after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public FitmentBannerInfoActivity_ViewBinding(FitmentBannerInfoActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgBannerInfo = Utils.findRequiredViewAsType(source, R.id.img_banner_info, "field 'imgBannerInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        FitmentBannerInfoActivity target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgBannerInfo = null;
    }
}
