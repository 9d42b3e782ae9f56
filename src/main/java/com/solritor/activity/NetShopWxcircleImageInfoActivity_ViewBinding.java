/*
 * Looks up thirteen views in a source view and assigns each one to a field of the share-image
 * activity, then clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, and a binding can be unbound only once.
 */
package com.solritor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class NetShopWxcircleImageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  private NetShopWxcircleImageInfoActivity target;

  public NetShopWxcircleImageInfoActivity_ViewBinding(NetShopWxcircleImageInfoActivity target) {
    // The activity's content view must already be inflated, because every lookup below is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  public NetShopWxcircleImageInfoActivity_ViewBinding(NetShopWxcircleImageInfoActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, naming the field from the quoted string,
    // rather than leaving the field null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'imgPoster'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserJob = Utils.findRequiredViewAsType(source, R.id.txt_user_job, "field 'txtUserJob'", TextView.class);
    target.txtUserCompany = Utils.findRequiredViewAsType(source, R.id.txt_user_company, "field 'txtUserCompany'", TextView.class);
    target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txt_user_phone, "field 'txtUserPhone'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.layoutQrcode = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'layoutQrcode'", LinearLayout.class);
    target.layoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_card_info, "field 'layoutCardInfo'", RelativeLayout.class);
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", LinearLayout.class);
    target.txtShareWx = Utils.findRequiredViewAsType(source, R.id.txt_share_wx, "field 'txtShareWx'", TextView.class);
    target.txtShareWxCircle = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_circle, "field 'txtShareWxCircle'", TextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
  }

  @Override
  public void unbind() {
    NetShopWxcircleImageInfoActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen view fields, so the activity no longer references those views after
    // unbind.
    target.txtTitle = null;
    target.imgPoster = null;
    target.txtUserName = null;
    target.txtUserJob = null;
    target.txtUserCompany = null;
    target.txtUserPhone = null;
    target.imgQrcode = null;
    target.layoutQrcode = null;
    target.layoutCardInfo = null;
    target.layoutPoster = null;
    target.txtShareWx = null;
    target.txtShareWxCircle = null;
    target.txtSave = null;
  }
}
