/*
 * Connects the four view fields of CustomerStatisticsActivity2 to their views and nulls them on
 * unbind. These are the user-center and right title-bar buttons, the title text and the list.
 */
package com.fenrotia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotia.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomerStatisticsActivity2_ViewBinding implements Unbinder {
  private CustomerStatisticsActivity2 target;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set before binding.
   */
  public CustomerStatisticsActivity2_ViewBinding(CustomerStatisticsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerStatisticsActivity2_ViewBinding(CustomerStatisticsActivity2 target, View source) {
    this.target = target;

    target.imgUserCenter = Utils.findRequiredViewAsType(source, R.id.img_user_center, "field 'imgUserCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerStatisticsActivity2 target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserCenter = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.recyclerView = null;
  }
}
