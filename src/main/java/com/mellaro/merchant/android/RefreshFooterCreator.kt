package com.mellaro.merchant.android

import android.content.Context
import com.scwang.smartrefresh.layout.b.a
import com.scwang.smartrefresh.layout.b.j_2
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 * Installed as SmartRefreshLayout's default footer creator. Each call returns a new
 * ClassicsFooter.
 */
internal object RefreshFooterCreator : a {
    override fun a(context: Context, layout: j_2): ClassicsFooter =
        ClassicsFooter(context).t(20f)
}
