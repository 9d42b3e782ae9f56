/*
 * Binds the home screen's views for HomekeyActivity: the constructor looks up each view by id and
 * writes it into the activity's fields, and unbind() later sets those fields back to null. The
 * two-argument constructor does the work, while the one-argument form searches the activity's
 * whole window. Every lookup is required, so the layout must contain each id with a compatible
 * view type. unbind() may run only once per instance, because the first call clears the stored
 * target.
 */
package com.dorvovia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvovia.R;

public class HomekeyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() call
   * is detected.
   */
  private HomekeyActivity target;

  @UiThread
  public HomekeyActivity_ViewBinding(HomekeyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomekeyActivity_ViewBinding(HomekeyActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException, naming the field in the
    // quoted text, if the id is missing or the view is not of the given class.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appbar'", AppBarLayout.class);
    // imgUserCenter is looked up as a TextView, so the view with this id must be a TextView or a
    // subclass.
    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSetMainCommunity = Utils.findRequiredViewAsType(source, R.id.txt_set_main_community, "field 'txtSetMainCommunity'", TextView.class);
    target.rbCompanyHouse = Utils.findRequiredViewAsType(source, R.id.rb_company_house, "field 'rbCompanyHouse'", RadioButton.class);
    target.layoutCompanyHouseLine = Utils.findRequiredViewAsType(source, R.id.layout_company_house_line, "field 'layoutCompanyHouseLine'", LinearLayout.class);
    target.layoutShareHouseLine = Utils.findRequiredViewAsType(source, R.id.layout_share_house_line, "field 'layoutShareHouseLine'", LinearLayout.class);
    target.rgHouseType = Utils.findRequiredViewAsType(source, R.id.rg_house_type, "field 'rgHouseType'", RadioGroup.class);
    target.txtKeyNum = Utils.findRequiredViewAsType(source, R.id.txt_key_num, "field 'txtKeyNum'", TextView.class);
    target.layoutStoreKey = Utils.findRequiredViewAsType(source, R.id.layout_store_key, "field 'layoutStoreKey'", RelativeLayout.class);
    target.rbStewardHouse = Utils.findRequiredViewAsType(source, R.id.rb_steward_house, "field 'rbStewardHouse'", RadioButton.class);
    target.imgReleaseHouse = Utils.findRequiredViewAsType(source, R.id.img_release_house, "field 'imgReleaseHouse'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    HomekeyActivity target = this.target;
    // A second call finds the target already null and fails at once instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage-collected even if the activity object
    // lives on.
    target.collapsingToolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.appbar = null;
    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.txtSetMainCommunity = null;
    target.rbCompanyHouse = null;
    target.layoutCompanyHouseLine = null;
    target.layoutShareHouseLine = null;
    target.rgHouseType = null;
    target.txtKeyNum = null;
    target.layoutStoreKey = null;
    target.rbStewardHouse = null;
    target.imgReleaseHouse = null;
    target.editSearch = null;
  }
}
