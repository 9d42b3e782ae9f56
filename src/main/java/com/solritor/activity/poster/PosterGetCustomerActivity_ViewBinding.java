/*
 * Binds the title and the two recycler views of PosterGetCustomerActivity to its fields and clears
 * them on unbind. Constructing with only the activity searches its window decor view. Every lookup
 * throws if the id is missing or the view has another type.
 */
package com.solritor.activity.poster;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PosterGetCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to reject a second call.
   */
  private PosterGetCustomerActivity target;

  public PosterGetCustomerActivity_ViewBinding(PosterGetCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterGetCustomerActivity_ViewBinding(PosterGetCustomerActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerViewPosterTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_poster_tag, "field 'recyclerViewPosterTag'", RecyclerView.class);
    target.recyclerViewPoster = Utils.findRequiredViewAsType(source, R.id.recycler_view_poster, "field 'recyclerViewPoster'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PosterGetCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the target cannot be unbound twice.
    this.target = null;

    target.txtTitle = null;
    target.recyclerViewPosterTag = null;
    target.recyclerViewPoster = null;
  }
}
