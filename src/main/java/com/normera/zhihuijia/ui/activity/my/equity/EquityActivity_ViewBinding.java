/*
 * Connects EquityActivity's list and refresh-layout fields to the views with matching ids, and
 * later clears them. The one-argument constructor searches the activity window's decor view.
 * unbind nulls both fields and may run only once per binding.
 */
package com.normera.zhihuijia.ui.activity.my.equity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class EquityActivity_ViewBinding implements Unbinder {
  private EquityActivity target;

  public EquityActivity_ViewBinding(EquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquityActivity_ViewBinding(EquityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EquityActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
