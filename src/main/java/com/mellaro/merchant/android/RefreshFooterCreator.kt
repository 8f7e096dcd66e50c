/*
 * Supplies the default load-more footer that AppInitializer registers for SmartRefreshLayout: a
 * classic footer whose drawable size is set to 20.
 */
package com.mellaro.merchant.android

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

internal object RefreshFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter =
        ClassicsFooter(context).setDrawableSize(20f)
}
