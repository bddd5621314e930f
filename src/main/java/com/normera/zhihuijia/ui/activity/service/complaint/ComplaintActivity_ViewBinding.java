/*
 * Looks up the complaint screen's four views by id under a root view, checks each one's type and
 * assigns it to the activity's field. unbind clears those fields and drops the activity. The
 * one-argument constructor uses the activity window's decor view as the root.
 */
package com.normera.zhihuijia.ui.activity.service.complaint;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.contentEt = null;
    target.phoneEt = null;
    target.addressEt = null;
  }
}
