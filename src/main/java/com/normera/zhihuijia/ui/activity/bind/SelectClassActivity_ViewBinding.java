/*
 * Wires a SelectClassActivity to its layout. It fills the picture view and the two version layouts
 * and routes their clicks, plus the submit button's, to onViewClicked. The decor-view constructor
 * needs the content view to be set already, and unbind clears the fields and listeners once.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class SelectClassActivity_ViewBinding implements Unbinder {
  private SelectClassActivity target;

  private View view439;

  private View view93a;

  private View view174;

  public SelectClassActivity_ViewBinding(SelectClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassActivity_ViewBinding(final SelectClassActivity target, View source) {
    this.target = target;

    View view;
    target.calssDescImg = Utils.findRequiredViewAsType(source, R.id.calssDescImg, "field 'calssDescImg'", ImageView.class);
    // The version layouts are needed both as fields, for the background swaps, and as click
    // targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.noVipLayout, "field 'noVipLayout' and method 'onViewClicked'");
    target.noVipLayout = view;
    view439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipLayout, "field 'vipLayout' and method 'onViewClicked'");
    target.vipLayout = view;
    view93a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is bound only for clicks and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    view174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectClassActivity target = this.target;
    // Calling unbind twice throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calssDescImg = null;
    target.noVipLayout = null;
    target.vipLayout = null;

    // Detaching the listeners drops their references to the activity.
    view439.setOnClickListener(null);
    view439 = null;
    view93a.setOnClickListener(null);
    view93a = null;
    view174.setOnClickListener(null);
    view174 = null;
  }
}
