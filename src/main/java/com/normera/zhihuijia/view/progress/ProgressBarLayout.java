/*
 * A FrameLayout whose constructor adds a centred ProgressBar child and starts the layout hidden.
 * show and hide only switch its visibility between VISIBLE and GONE.
 */
package com.normera.zhihuijia.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载滚动条：a spinner over the content, hidden until show().
 */
public class ProgressBarLayout extends FrameLayout {

    public ProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, it takes the taps that land on it while visible, so they do not reach
        // views behind it.
        setClickable(true);
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
