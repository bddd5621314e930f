/*
 * Looks up the four views the activity needs by id inside a source view and assigns them to its
 * fields. The one-argument constructor uses the activity's window decor view as that source.
 * unbind nulls the same fields and forgets the activity.
 */
package com.normera.zhihuijia.ui.activity.service.suggest;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class SuggestActivity_ViewBinding implements Unbinder {
    private SuggestActivity target;

    public SuggestActivity_ViewBinding(SuggestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    }

    @Override
    public void unbind() {
        SuggestActivity target = this.target;
        // A second unbind finds no target and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.contentEt = null;
        target.phoneEt = null;
        target.addressEt = null;
    }
}
