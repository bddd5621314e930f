/*
 * Binds MyFragment's views from its inflated layout and wires clicks on nine views to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view by
 * id and assigns the fragment's fields. Every clicked view is also kept in a field of this class
 * so that its listener can be removed later. unbind clears the fragment fields, removes every
 * listener and drops the references. It can run only once per binding.
 */
package com.normera.zhihuijia.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;
import com.spark.huabang.view.SquareLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * Kept only so that unbind can remove each click listener.
   */
  private View headIvView;
  private View perfectTvView;
  private View statusTvView;
  private View cardLayoutView;
  private View settingLayoutView;
  private View abourtLayoutView;
  private View questionLayoutView;
  private View exitLayoutView;
  private View equityCenterTvView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout and names the field in its
    // message. A layout edit that drops a view therefore fails at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    View view;
    // headIv is both a field and a click source. It is found, cast to its type, remembered, and
    // given a debouncing listener that forwards to onViewClicked, which switches on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.headIv, "field 'headIv'", CircleImageView.class);
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bgLayout, "field 'bgLayout'", SquareLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.perfectTv, "field 'perfectTv' and method 'onViewClicked'");
    target.perfectTv = Utils.castView(view, R.id.perfectTv, "field 'perfectTv'", TextView.class);
    perfectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusTv, "field 'statusTv' and method 'onViewClicked'");
    target.statusTv = Utils.castView(view, R.id.statusTv, "field 'statusTv'", TextView.class);
    statusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fitView = Utils.findRequiredView(source, R.id.fitView, "field 'fitView'");
    // cardLayout and the views after it only take clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.cardLayout, "method 'onViewClicked'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLayout, "method 'onViewClicked'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.abourtLayout, "method 'onViewClicked'");
    abourtLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionLayout, "method 'onViewClicked'");
    questionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitLayout, "method 'onViewClicked'");
    exitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.equityCenterTv, "method 'onViewClicked'");
    equityCenterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The target is cleared before anything else, so a repeat call throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.mRecyclerView = null;
    target.bgLayout = null;
    target.perfectTv = null;
    target.statusTv = null;
    target.fitView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    headIvView.setOnClickListener(null);
    headIvView = null;
    perfectTvView.setOnClickListener(null);
    perfectTvView = null;
    statusTvView.setOnClickListener(null);
    statusTvView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    abourtLayoutView.setOnClickListener(null);
    abourtLayoutView = null;
    questionLayoutView.setOnClickListener(null);
    questionLayoutView = null;
    exitLayoutView.setOnClickListener(null);
    exitLayoutView = null;
    equityCenterTvView.setOnClickListener(null);
    equityCenterTvView = null;
  }
}
