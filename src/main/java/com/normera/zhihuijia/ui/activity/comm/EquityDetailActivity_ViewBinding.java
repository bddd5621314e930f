/*
 * Wires EquityDetailActivity's annotated fields to views in its layout and routes clicks on
 * submitBtn to onViewClicked. The one-argument constructor searches the activity's window decor
 * view; unbind clears every field and the click listener, and may run only once.
 */
package com.normera.zhihuijia.ui.activity.comm;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class EquityDetailActivity_ViewBinding implements Unbinder {
    private EquityDetailActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View view7f0901cd;

    public EquityDetailActivity_ViewBinding(EquityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EquityDetailActivity_ViewBinding(final EquityDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id fails here, with the quoted field name in the
        // message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.bLayout = Utils.findRequiredView(source, R.id.bLayout, "field 'bLayout'");
        target.msgTv = Utils.findRequiredViewAsType(source, R.id.msgTv, "field 'msgTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
        view7f0901cd = view;
        // The debouncing listener drops a click arriving right after another, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EquityDetailActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.bLayout = null;
        target.msgTv = null;
        target.submitBtn = null;

        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
    }
}
