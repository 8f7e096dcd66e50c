package com.mellaro.merchant.android

import android.content.Context
import com.scwang.smartrefresh.layout.b.b
import com.scwang.smartrefresh.layout.b.j_2
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * Installed as SmartRefreshLayout's default header creator. Each call returns a new
 * ClassicsHeader.
 */
internal object RefreshHeaderCreator : b {
    override fun a(context: Context, layout: j_2): ClassicsHeader = ClassicsHeader(context)
}
