/*
 * Wires a HomeFragment to its layout with ButterKnife. The constructor looks up each view by id in
 * the given root, stores it in the fragment's field, and sends every clickable view's taps to the
 * fragment's single onViewClicked handler. unbind reverses this by nulling the fragment's fields
 * and detaching the click listeners. It may run at most once, and afterwards the binding holds no
 * reference to the fragment.
 */
package com.normera.zhihuijia.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are kept so that unbind can remove their listeners. viewSource holds ladderLayout,
   * and viewSource1 to viewSource6 hold mHomeTitleTv, mMsgLayout, tipImg, fxImageView, openLayout
   * and inoutLayout, in that order.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source and uses the quoted text to
    // name the field or method that needed it. A layout missing any of these ids therefore fails
    // here rather than later with a null field.
    target.homeLou = Utils.findRequiredViewAsType(source, R.id.homeLou, "field 'homeLou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mHomeTitleTv, "field 'mTitleTv' and method 'onViewClicked'");
    target.mTitleTv = Utils.castView(view, R.id.mHomeTitleTv, "field 'mTitleTv'", TextView.class);
    viewSource1 = view;
    // The debouncing listener drops further clicks until the current one has been processed, so a
    // double tap does not reach onViewClicked twice. Passing the tapped view on lets the fragment
    // tell which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMsgLayout, "field 'mMsgLayout' and method 'onViewClicked'");
    target.mMsgLayout = Utils.castView(view, R.id.mMsgLayout, "field 'mMsgLayout'", RelativeLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.fitView = Utils.findRequiredView(source, R.id.fitView, "field 'fitView'");
    target.lfLayout = Utils.findRequiredViewAsType(source, R.id.lfLayout, "field 'lfLayout'", LinearLayout.class);
    target.pTitleTv = Utils.findRequiredViewAsType(source, R.id.pTitleTv, "field 'pTitleTv'", TextView.class);
    target.pTitleBgView = Utils.findRequiredView(source, R.id.pTitleBgView, "field 'pTitleBgView'");
    target.hTitleTv = Utils.findRequiredViewAsType(source, R.id.hTitleTv, "field 'hTitleTv'", TextView.class);
    target.hTitleBgView = Utils.findRequiredView(source, R.id.hTitleBgView, "field 'hTitleBgView'");
    target.redDotTv = Utils.findRequiredViewAsType(source, R.id.redDotTv, "field 'redDotTv'", TextView.class);
    target.newEquityTv = Utils.findRequiredViewAsType(source, R.id.newEquityTv, "field 'newEquityTv'", TextView.class);
    target.doorNumTv = Utils.findRequiredViewAsType(source, R.id.doorNumTv, "field 'doorNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tipImg, "field 'tipImg' and method 'onViewClicked'");
    target.tipImg = Utils.castView(view, R.id.tipImg, "field 'tipImg'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fxImageView, openLayout, inoutLayout and ladderLayout have no fragment field; they are
    // looked up just to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fxImageView, "method 'onViewClicked'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLayout, "method 'onViewClicked'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inoutLayout, "method 'onViewClicked'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ladderLayout, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLou = null;
    target.mTitleTv = null;
    target.mMsgLayout = null;
    target.banner = null;
    target.fitView = null;
    target.lfLayout = null;
    target.pTitleTv = null;
    target.pTitleBgView = null;
    target.hTitleTv = null;
    target.hTitleBgView = null;
    target.redDotTv = null;
    target.newEquityTv = null;
    target.doorNumTv = null;
    target.tipImg = null;

    // Each anonymous listener captures the fragment, so clearing the listeners stops the views
    // from keeping the fragment reachable.
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
