// Stand-in for EasyFloat's FloatingWindowHelper: one floating window's view, layout params and config
package com.lzf.easyfloat.core

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.data.FloatConfig

class FloatingWindowHelper(context: Context, val config: FloatConfig) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params = WindowManager.LayoutParams()
    var floatingView: View? = null
}
