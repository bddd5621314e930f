/*
 * Connects the notice screen's two view fields to their layout views by id and clears them on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.normera.zhihuijia.ui.activity.service.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class NoticeAcitivty_ViewBinding implements Unbinder {
  private NoticeAcitivty target;

  public NoticeAcitivty_ViewBinding(NoticeAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeAcitivty_ViewBinding(NoticeAcitivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeAcitivty target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
