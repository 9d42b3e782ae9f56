/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. Each lookup uses Utils.findRequiredViewAsType with the field's id, name and type.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class AddFeedbackRecordActivity_ViewBinding implements Unbinder {
  private AddFeedbackRecordActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public AddFeedbackRecordActivity_ViewBinding(AddFeedbackRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all thirteen fields of the target in one pass. A missing or wrongly typed view makes
   * the lookup fail, and its message names the field.
   */
  public AddFeedbackRecordActivity_ViewBinding(AddFeedbackRecordActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.txtConnectKey = Utils.findRequiredViewAsType(source, R.id.txt_connect_key, "field 'txtConnectKey'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rgMessage = Utils.findRequiredViewAsType(source, R.id.rg_message, "field 'rgMessage'", RadioGroup.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. The target reference is
   * cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AddFeedbackRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.editFeedback = null;
    target.editCompany = null;
    target.editName = null;
    target.editPhone = null;
    target.layoutCompany = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.txtConnectKey = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgMessage = null;
  }
}
