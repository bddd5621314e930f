/*
 * Binds FaceDetailActivity's recycler view, refresh layout and image fields to views found under
 * the given root using required lookups; it adds no click listeners. unbind nulls the three
 * fields, and a second call throws.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class FaceDetailActivity_ViewBinding implements Unbinder {
  private FaceDetailActivity target;

  @UiThread
  public FaceDetailActivity_ViewBinding(FaceDetailActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDetailActivity_ViewBinding(FaceDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetailActivity target = this.target;
    // target is set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.addImg = null;
  }
}
