/*
 * Wires InoutActivity's two RecyclerViews, its SwipeRefreshLayout and its status-bar spacer to
 * views found in the layout. It also forwards clicks on bgLayout and backImg to onViewClicked.
 * Each lookup is required, so a missing id fails when the binding is built rather than later.
 * unbind reverses all of it and may run once.
 */
package com.normera.zhihuijia.ui.activity.home.inout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class InoutActivity_ViewBinding implements Unbinder {
    private InoutActivity target;

    /**
     * The clicked views are held so that unbind can detach their listeners.
     */
    private View view7f090057;

    private View view7f09004b;

    public InoutActivity_ViewBinding(InoutActivity target) {
        // Searches the window's decor view, so the activity's content must already be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public InoutActivity_ViewBinding(final InoutActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEquityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEquityRecyclerView, "field 'mEquityRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.fitView = Utils.findRequiredView(source, R.id.fitView, "field 'fitView'");
        view = Utils.findRequiredView(source, R.id.bgLayout, "method 'onViewClicked'");
        view7f090057 = view;
        // The debouncing listener guards against rapid repeat taps, so a quick double tap does not
        // open the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
        view7f09004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InoutActivity target = this.target;
        // Clearing target first marks the bindings as gone, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are nulled so the activity holds no view references after unbind.
        target.mRecyclerView = null;
        target.mEquityRecyclerView = null;
        target.mSwipeLayout = null;
        target.fitView = null;

        view7f090057.setOnClickListener(null);
        view7f090057 = null;
        view7f09004b.setOnClickListener(null);
        view7f09004b = null;
    }
}
