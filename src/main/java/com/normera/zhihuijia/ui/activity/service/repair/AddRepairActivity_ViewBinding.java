/*
 * Connects the repair form's photo grid and three input fields to their layout views by id and
 * nulls them on unbind; without a source view it searches the window's decor view.
 */
package com.normera.zhihuijia.ui.activity.service.repair;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class AddRepairActivity_ViewBinding implements Unbinder {
  private AddRepairActivity target;

  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRepairActivity_ViewBinding(AddRepairActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type; the string names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddRepairActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.contentEt = null;
    target.phoneEt = null;
    target.addressEt = null;
  }
}
