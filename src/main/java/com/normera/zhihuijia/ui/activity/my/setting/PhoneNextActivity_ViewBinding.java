/*
 * Binds a PhoneNextActivity to its layout. The two input fields and the get-code label are stored
 * in the activity, and both the get-code label and the submit button forward clicks to
 * onViewClicked. unbind reverses this once, clearing the fields and listeners.
 */
package com.normera.zhihuijia.ui.activity.my.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class PhoneNextActivity_ViewBinding implements Unbinder {
  private PhoneNextActivity target;

  private View getCodeTvView;
  private View submitBtnView;

  public PhoneNextActivity_ViewBinding(PhoneNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNextActivity_ViewBinding(final PhoneNextActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // getCodeTv is both a field and a click source, so it is found once, cast to TextView for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv' and method 'onViewClicked'");
    target.getCodeTv = Utils.castView(view, R.id.getCodeTv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNextActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;

    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
