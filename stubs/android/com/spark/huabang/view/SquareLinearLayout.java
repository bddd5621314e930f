// Stands in for com.spark.huabang.view.SquareLinearLayout (not served): a LinearLayout kept square.
package com.spark.huabang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is used as the height too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
