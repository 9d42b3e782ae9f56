/*
 * Binds PosterInfoActivity's annotated view fields. The constructor looks up each id in the given
 * root view, or in the window's decor view by default, and casts it to the field's type. unbind
 * clears the fields again, and a binding may be unbound only once.
 */
package com.solritor.activity.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class PosterInfoActivity_ViewBinding implements Unbinder {
  private PosterInfoActivity target;

  public PosterInfoActivity_ViewBinding(PosterInfoActivity target) {
    // The decor view lets the lookup search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PosterInfoActivity_ViewBinding(PosterInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if an id is missing or has another
    // view type, so the layout and the fields must stay in step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSlogan = Utils.findRequiredViewAsType(source, R.id.txt_slogan, "field 'txtSlogan'", TextView.class);
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txt_user_phone, "field 'txtUserPhone'", TextView.class);
    target.txtUserCompany = Utils.findRequiredViewAsType(source, R.id.txt_user_company, "field 'txtUserCompany'", TextView.class);
    target.txtUserJob = Utils.findRequiredViewAsType(source, R.id.txt_user_job, "field 'txtUserJob'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.layoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_card_info, "field 'layoutCardInfo'", RelativeLayout.class);
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", LinearLayout.class);
    target.txtSetSlogan = Utils.findRequiredViewAsType(source, R.id.txt_set_slogan, "field 'txtSetSlogan'", EditText.class);
    target.layoutSetSlogan = Utils.findRequiredViewAsType(source, R.id.layout_set_slogan, "field 'layoutSetSlogan'", LinearLayout.class);
    target.txtShareWx = Utils.findRequiredViewAsType(source, R.id.txt_share_wx, "field 'txtShareWx'", TextView.class);
    target.txtShareWxCircle = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_circle, "field 'txtShareWxCircle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    PosterInfoActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer refers to them after
    // unbind.
    target.txtTitle = null;
    target.txtSlogan = null;
    target.imgPoster = null;
    target.txtUserName = null;
    target.txtUserPhone = null;
    target.txtUserCompany = null;
    target.txtUserJob = null;
    target.imgQrcode = null;
    target.layoutCardInfo = null;
    target.layoutPoster = null;
    target.txtSetSlogan = null;
    target.layoutSetSlogan = null;
    target.txtShareWx = null;
    target.txtShareWxCircle = null;
    target.txtSave = null;
  }
}
