/*
 * Wires AddFaceActivity's views and clicks. The constructor looks up nameEt and addImg in the
 * given view tree and assigns them to the activity's fields. It then attaches debouncing click
 * listeners to the image and to the submit button, and both call onViewClicked. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class AddFaceActivity_ViewBinding implements Unbinder {
  private AddFaceActivity target;

  /**
   * Kept so that unbind can detach its listener.
   */
  private View addImgClickView;

  private View submitBtnClickView;

  @UiThread
  public AddFaceActivity_ViewBinding(AddFaceActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFaceActivity_ViewBinding(final AddFaceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has a different
    // type.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    addImgClickView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not trigger two handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFaceActivity target = this.target;
    // target is set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.addImg = null;

    addImgClickView.setOnClickListener(null);
    addImgClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
  }
}
