/*
 * Binds HouseListActivity's recycler and swipe-refresh views by id and clears them again on
 * unbind.
 */
package com.normera.zhihuijia.ui.activity.home.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  public HouseListActivity_ViewBinding(HouseListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HouseListActivity_ViewBinding(HouseListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseListActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
