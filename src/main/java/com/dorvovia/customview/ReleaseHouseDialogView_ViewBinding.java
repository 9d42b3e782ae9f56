/*
 * Connects a ReleaseHouseDialogView to the views in its layout and releases them again, following
 * the ButterKnife binder pattern. Either constructor fills the dialog's package-visible fields by
 * id. Unbind nulls those fields and the stored target, so a second unbind is rejected.
 */
package com.dorvovia.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvovia.R;

public class ReleaseHouseDialogView_ViewBinding implements Unbinder {
  private ReleaseHouseDialogView target;

  /**
   * Searches from the dialog window's decor view, so the dialog's content view must already be set
   * when this runs.
   */
  public ReleaseHouseDialogView_ViewBinding(ReleaseHouseDialogView target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseHouseDialogView_ViewBinding(ReleaseHouseDialogView target, View source) {
    this.target = target;

    target.btnApplyLock = Utils.findRequiredViewAsType(source, R.id.btn_apply_lock, "field 'btnApplyLock'", Button.class);
    target.btnInviteOwner = Utils.findRequiredViewAsType(source, R.id.btn_invite_owner, "field 'btnInviteOwner'", Button.class);
    target.btnStewardJurisdiction = Utils.findRequiredViewAsType(source, R.id.btn_steward_jurisdiction, "field 'btnStewardJurisdiction'", Button.class);
    target.layoutContentDialog = Utils.findRequiredViewAsType(source, R.id.layout_content_dialog, "field 'layoutContentDialog'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseHouseDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets the null check above reject any repeat call.
    this.target = null;

    target.btnApplyLock = null;
    target.btnInviteOwner = null;
    target.btnStewardJurisdiction = null;
    target.layoutContentDialog = null;
    target.imgClose = null;
    target.loading = null;
  }
}
