/*
 * Binds the four views of EditContentActivity to its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given view. Each lookup requires the id to be present and of the expected type.
 * unbind releases the target first, so a second call throws.
 */
package com.solritor.activity.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritor.R;

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  public EditContentActivity_ViewBinding(EditContentActivity target) {
    // The decor view is the window's root, so every view of the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public EditContentActivity_ViewBinding(EditContentActivity target, View source) {
    this.target = target;

    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRight = null;
    target.txtTitle = null;
    target.editContent = null;
    target.imgDelete = null;
  }
}
