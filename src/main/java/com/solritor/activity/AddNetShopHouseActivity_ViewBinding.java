/*
 * Connects the fields of an AddNetShopHouseActivity to views in its layout and releases them
 * again. The one-argument constructor looks views up under the window's decor view, and the
 * two-argument one accepts any root view. Each lookup fails at once if its id is missing, and the
 * typed lookups also fail on a view of another type, so a layout change shows up as soon as the
 * binding is built. unbind must run at most once and clears every field the constructor set.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.dorvovia.customview.LabelsView;

public class AddNetShopHouseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null so that a second unbind can be detected.
     */
    private AddNetShopHouseActivity target;

    public AddNetShopHouseActivity_ViewBinding(AddNetShopHouseActivity target) {
        // Uses the whole window as the search root, so the layout must already be inflated into
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    public AddNetShopHouseActivity_ViewBinding(AddNetShopHouseActivity target, View source) {
        this.target = target;

        // The description string names the field, so a missing or mistyped view is reported by
        // field name.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSelectedCommunity = Utils.findRequiredViewAsType(source, R.id.txt_selected_community, "field 'txtSelectedCommunity'", TextView.class);
        target.txtSelectedRoomNum = Utils.findRequiredViewAsType(source, R.id.txt_selected_room_num, "field 'txtSelectedRoomNum'", TextView.class);
        target.txtSelectedOrientation = Utils.findRequiredViewAsType(source, R.id.txt_selected_orientation, "field 'txtSelectedOrientation'", TextView.class);
        target.txtSelectedRentType = Utils.findRequiredViewAsType(source, R.id.txt_selected_rent_type, "field 'txtSelectedRentType'", TextView.class);
        target.layoutRentType = Utils.findRequiredViewAsType(source, R.id.layout_rent_type, "field 'layoutRentType'", LinearLayout.class);
        // Bound as a plain View with no type check, so a view of any kind with this id is
        // accepted.
        target.viewRentType = Utils.findRequiredView(source, R.id.view_rent_type, "field 'viewRentType'");
        target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
        target.txtPriceLabel = Utils.findRequiredViewAsType(source, R.id.txt_price_label, "field 'txtPriceLabel'", TextView.class);
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
        // The image and video slots are AndroidX gridlayout GridLayouts, not the framework
        // GridLayout class.
        target.layoutHouseImage = Utils.findRequiredViewAsType(source, R.id.layout_house_image, "field 'layoutHouseImage'", GridLayout.class);
        target.layoutHouseVideo = Utils.findRequiredViewAsType(source, R.id.layout_house_video, "field 'layoutHouseVideo'", GridLayout.class);
        target.imgHouseVrThumbnail = Utils.findRequiredViewAsType(source, R.id.img_house_vr_thumbnail, "field 'imgHouseVrThumbnail'", ImageView.class);
        target.editHouseVrUrl = Utils.findRequiredViewAsType(source, R.id.edit_house_vr_url, "field 'editHouseVrUrl'", EditText.class);
        target.btnHouseSoldOut = Utils.findRequiredViewAsType(source, R.id.btn_house_sold_out, "field 'btnHouseSoldOut'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.editHouseTitle = Utils.findRequiredViewAsType(source, R.id.edit_house_title, "field 'editHouseTitle'", EditText.class);
        target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LabelsView.class);
    }

    @Override
    public void unbind() {
        AddNetShopHouseActivity target = this.target;
        // The first call nulls target, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared so the activity no longer holds views
        // after unbind; a newly bound field needs a line in both places.
        target.txtTitle = null;
        target.txtSelectedCommunity = null;
        target.txtSelectedRoomNum = null;
        target.txtSelectedOrientation = null;
        target.txtSelectedRentType = null;
        target.layoutRentType = null;
        target.viewRentType = null;
        target.editArea = null;
        target.txtPriceLabel = null;
        target.editPrice = null;
        target.layoutHouseImage = null;
        target.layoutHouseVideo = null;
        target.imgHouseVrThumbnail = null;
        target.editHouseVrUrl = null;
        target.btnHouseSoldOut = null;
        target.btnSubmit = null;
        target.editHouseTitle = null;
        target.layoutLabel = null;
    }
}
