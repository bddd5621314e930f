/*
 * Sets AbourtUsActivity.versionTv from R.id.versionTv and nulls it on unbind. The short
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.normera.zhihuijia.ui.activity.my.abourt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class AbourtUsActivity_ViewBinding implements Unbinder {
  private AbourtUsActivity target;

  public AbourtUsActivity_ViewBinding(AbourtUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbourtUsActivity_ViewBinding(AbourtUsActivity target, View source) {
    this.target = target;

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AbourtUsActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
  }
}
