// Stand-in for XUI's BaseImageBanner: a banner frame whose items span its width.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * getItemWidth returns the whole display width in pixels, not this view's measured width.
 */
public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends FrameLayout {
    public BaseImageBanner(Context context) {
        super(context);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getItemWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getImageViewId();
}
