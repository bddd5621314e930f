/*
 * Fills the activity's list and swipe-refresh fields with views found by id, by default in the
 * window's decor view. A missing view or one of the wrong type makes the lookup throw rather than
 * leave a field null. unbind clears both fields and the held activity, and calling it twice throws
 * IllegalStateException.
 */
package com.normera.zhihuijia.ui.activity.service.losthelp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class LostHelperActivity_ViewBinding implements Unbinder {
  private LostHelperActivity target;

  public LostHelperActivity_ViewBinding(LostHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LostHelperActivity_ViewBinding(LostHelperActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LostHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
