/*
 * Connects MemberListActivity's recycler view from a root view and sends debounced clicks on the
 * add-member row to onViewClicked. unbind, allowed once, clears that field and detaches the
 * listener.
 */
package com.normera.zhihuijia.ui.activity.home.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View viewAddMemberLayout;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAddMemberLayout, "method 'onViewClicked'");
    // Kept only so unbind can detach its listener; the activity holds no field for this row.
    viewAddMemberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewAddMemberLayout.setOnClickListener(null);
    viewAddMemberLayout = null;
  }
}
