/*
 * Connects BindHouseListActivity to its layout: the constructor finds the RecyclerView and the
 * submit button in the source view, by default the window's decor view, and routes button clicks
 * through a DebouncingOnClickListener to onViewClicked. unbind drops these references and the
 * listener, and may run only once.
 */
package com.normera.zhihuijia.ui.activity.bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class BindHouseListActivity_ViewBinding implements Unbinder {
  private BindHouseListActivity target;

  private View view7f0901cd;

  public BindHouseListActivity_ViewBinding(BindHouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindHouseListActivity_ViewBinding(final BindHouseListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    // The button is kept so unbind can detach its click listener.
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindHouseListActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
