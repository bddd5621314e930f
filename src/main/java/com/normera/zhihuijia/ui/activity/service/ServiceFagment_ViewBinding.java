/*
 * Binds the service-tab layout to ServiceFagment: fitView and banner are plain fields,
 * noticeTitleTv is both a field and a click source, and ten more views only forward clicks. Every
 * one of the eleven clickable views sends its click to the same onViewClicked, which tells them
 * apart by view id. Each clickable view is also kept in a field here so unbind can remove its
 * listener, and unbind nulls the target's fields too.
 */
package com.normera.zhihuijia.ui.activity.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;
import com.youth.banner.Banner;

public class ServiceFagment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private ServiceFagment target;

  /**
   * Clickable views are kept only so their listeners can be detached in unbind.
   */
  private View noticeTitleTvView;

  private View repairLayoutView;

  private View complaintLayoutView;

  private View suggestLayoutView;

  private View lostHelperLayoutView;

  private View lostFoundLayoutView;

  private View phoneLayoutView;

  private View sqdjLayoutView;

  private View sqtzLayoutView;

  private View yimiaoLayoutView;

  private View moreTvView;

  /**
   * Takes the root view explicitly; unlike the activity binding, there is no window-based
   * constructor.
   */
  public ServiceFagment_ViewBinding(final ServiceFagment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout, so a
    // layout change that drops one shows up at bind time.
    target.fitView = Utils.findRequiredView(source, R.id.fitView, "field 'fitView'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The notice title needs both a typed field, for setting its text, and a listener, so it is
    // looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.noticeTitleTv, "field 'noticeTitleTv' and method 'onViewClicked'");
    target.noticeTitleTv = Utils.castView(view, R.id.noticeTitleTv, "field 'noticeTitleTv'", TextView.class);
    noticeTitleTvView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, which keeps a double
    // tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repairLayout, "method 'onViewClicked'");
    repairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaintLayout, "method 'onViewClicked'");
    complaintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestLayout, "method 'onViewClicked'");
    suggestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lostHelperLayout, "method 'onViewClicked'");
    lostHelperLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lostFoundLayout, "method 'onViewClicked'");
    lostFoundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Phone item: the fragment decides whether to request the number or dial it.
    view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onViewClicked'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqdjLayout, "method 'onViewClicked'");
    sqdjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqtzLayout, "method 'onViewClicked'");
    sqtzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yimiaoLayout, "method 'onViewClicked'");
    yimiaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more-notices link is the last of the eleven click sources; the order here doesn't matter
    // because all of them share one handler.
    view = Utils.findRequiredView(source, R.id.moreTv, "method 'onViewClicked'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFagment target = this.target;
    // Calling unbind twice throws rather than failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be collected while the fragment object lives
    // on.
    target.fitView = null;
    target.banner = null;
    target.noticeTitleTv = null;

    // Listeners are removed in the order they were set; each holds the target, so leaving one
    // attached would keep the fragment reachable from its view.
    noticeTitleTvView.setOnClickListener(null);
    noticeTitleTvView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    complaintLayoutView.setOnClickListener(null);
    complaintLayoutView = null;
    suggestLayoutView.setOnClickListener(null);
    suggestLayoutView = null;
    lostHelperLayoutView.setOnClickListener(null);
    lostHelperLayoutView = null;
    lostFoundLayoutView.setOnClickListener(null);
    lostFoundLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    sqdjLayoutView.setOnClickListener(null);
    sqdjLayoutView = null;
    sqtzLayoutView.setOnClickListener(null);
    sqtzLayoutView = null;
    yimiaoLayoutView.setOnClickListener(null);
    yimiaoLayoutView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
  }
}
