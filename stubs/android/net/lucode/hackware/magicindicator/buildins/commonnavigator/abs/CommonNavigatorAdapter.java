// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served here): supplies the tab views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: then no indicator is drawn (the stand-in draws none in any case). */
    public abstract IPagerIndicator getIndicator(Context context);
}
