/*
 * Fills CouponActivity's mRecyclerView and mSwipeLayout from R.id.mRecyclerView and
 * R.id.swiperefresh_layout, and nulls both on unbind. The short constructor searches the window's
 * decor view. A missing id throws, and the message names the field.
 */
package com.normera.zhihuijia.ui.activity.my.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field is mSwipeLayout but the id is swiperefresh_layout, so a rename in the layout must
    // be matched here.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
