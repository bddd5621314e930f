/*
 * Connects GuideActivity's banner and submit button to views found in a source view and routes
 * submit clicks through a debouncing listener to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.normera.zhihuijia.ui.activity.start.guide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View submitBtnView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the content layout must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws here because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.submitBtn = null;

    // Removing the listener drops its reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
