/*
 * Wires the two rows of a SettingActivity to its onViewClicked handler. No activity fields are
 * bound. The two row views are kept here only so unbind can remove their listeners, and unbind may
 * run only once.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View phoneLayoutView;
  private View clearLayoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the handler when the id is missing, so
    // both rows must be in the layout.
    view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onViewClicked'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearLayout, "method 'onViewClicked'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
  }
}
