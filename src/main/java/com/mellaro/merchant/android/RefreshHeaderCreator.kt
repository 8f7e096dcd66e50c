/*
 * Supplies the default pull-to-refresh header that AppInitializer registers for
 * SmartRefreshLayout: a classic header with the library's default settings.
 */
package com.mellaro.merchant.android

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

internal object RefreshHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader = ClassicsHeader(context)
}
