/*
 * Wires a ClassVipPayActivity to its layout: it fills five widget fields from a root view and
 * sends clicks on the house row, the submit button and the back image to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content view must already be set. unbind reverses every step and may run only once
 * per binding.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class ClassVipPayActivity_ViewBinding implements Unbinder {
  private ClassVipPayActivity target;

  /**
   * Each of these three fields keeps a clicked view so that unbind can detach its listener after
   * the widget fields on the target are cleared.
   */
  private View view1022;

  private View view174;

  private View view1167;

  public ClassVipPayActivity_ViewBinding(ClassVipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassVipPayActivity_ViewBinding(final ClassVipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and puts
    // the quoted description in the message.
    target.houseNameTv = Utils.findRequiredViewAsType(source, R.id.houseNameTv, "field 'houseNameTv'", TextView.class);
    target.houseStatusTv = Utils.findRequiredViewAsType(source, R.id.houseStatusTv, "field 'houseStatusTv'", TextView.class);
    target.calssDescImg = Utils.findRequiredViewAsType(source, R.id.calssDescImg, "field 'calssDescImg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fitView = Utils.findRequiredView(source, R.id.fitView, "field 'fitView'");
    view = Utils.findRequiredView(source, R.id.houseLayout, "method 'onViewClicked'");
    view1022 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    view174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    view1167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassVipPayActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.houseNameTv = null;
    target.houseStatusTv = null;
    target.calssDescImg = null;
    target.mRecyclerView = null;
    target.fitView = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    view1022.setOnClickListener(null);
    view1022 = null;
    view174.setOnClickListener(null);
    view174 = null;
    view1167.setOnClickListener(null);
    view1167 = null;
  }
}
