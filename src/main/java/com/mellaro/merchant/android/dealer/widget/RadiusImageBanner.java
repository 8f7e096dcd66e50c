/*
 * Image banner that keeps the base banner's paging but shows each image through its own item
 * layout, with each item narrower than the base width.
 */
package com.mellaro.merchant.android.dealer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mellaro.merchant.android.dealer.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each item is narrower than the base width by DensityUtils.dp2px(getContext(), 32.0F).
     */
    @Override
    public int getItemWidth() {
        // Example: at density 2.0 the 32 dp become about 64 px, so a base width of 1080 px yields
        // 1016 px.
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 32.0F);
    }

    @Override
    protected int getItemLayoutId() {
        // Paired with getImageViewId: riv is expected to name the image view inside this layout.
        return R.layout.xui_adapter_radius_image;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }
}
