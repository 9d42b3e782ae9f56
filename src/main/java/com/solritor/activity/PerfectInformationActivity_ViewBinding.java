/*
 * Looks up each bound view of PerfectInformationActivity by id and assigns it to the matching
 * field, failing with the field name in the message if a view is missing or of the wrong type.
 * unbind nulls all ten fields and may run only once.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.shehuan.niv.NiceImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
    private PerfectInformationActivity target;

    /**
     * Binds against the window's decor view, so all the views must already be in the activity's
     * layout.
     */
    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target, View source) {
        this.target = target;

        // Every lookup is required; the string names the field in the error raised when the view
        // is absent or has another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
        target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", LinearLayout.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
        target.editSignature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'editSignature'", EditText.class);
        target.txtJob = Utils.findRequiredViewAsType(source, R.id.txt_job, "field 'txtJob'", TextView.class);
        target.txtMainVillage = Utils.findRequiredViewAsType(source, R.id.txt_main_village, "field 'txtMainVillage'", TextView.class);
    }

    @Override
    public void unbind() {
        PerfectInformationActivity target = this.target;
        if (target == null) {
            // Clearing target on the first call is what makes a second unbind throw here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.imgLeft = null;
        target.imgAvatar = null;
        target.layoutAvatar = null;
        target.btnSubmit = null;
        target.editName = null;
        target.editAddress = null;
        target.editSignature = null;
        target.txtJob = null;
        target.txtMainVillage = null;
    }
}
