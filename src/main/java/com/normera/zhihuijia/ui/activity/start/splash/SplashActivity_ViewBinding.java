/*
 * Binds the splash layout's logo image and skip text into SplashActivity's fields, and clears them
 * again on unbind.
 */
package com.normera.zhihuijia.ui.activity.start.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.zhihuijia.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no root view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.mLogoIv, "field 'mLogoIv'", ImageView.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLogoIv = null;
        target.tvSkip = null;
    }
}
