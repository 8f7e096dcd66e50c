/*
 * Shows a checkbox whose compound drawable, by default the platform radio button, is sized and
 * placed on one side of the text. Construction centers the content, makes the view clickable, then
 * reads the CustomCheckbox attributes by index and converts the icon sizes from dp to px. setAttrs
 * then applies the drawable and recycles the attribute array. setParams can later replace the size
 * or the drawable, keeping current values for null arguments, and reapplies it with a relayout.
 */
package com.mellaro.merchant.android.dealer.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.dealer.R
import kotlin.jvm.JvmOverloads

class CustomCheckbox @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatCheckBox(context!!, attrs, defStyleAttr) {

    @DrawableRes
    private var radio_res = 0
    private var drawableLocation = 0 // 默认0(左),1(上),2(右),3(下)
    private var icon_width = 0
    private var icon_height = 0

    init {
        gravity = Gravity.CENTER
        isClickable = true
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes only the resource is set, so the sizes stay 0 and no drawable is
        // applied until setParams is called.
        if (null == attrs) {
            radio_res = android.R.drawable.btn_radio
            return
        }
        val typedArray = resources.obtainAttributes(attrs, R.styleable.CustomCheckbox)
        radio_res = typedArray.getResourceId(3, android.R.drawable.btn_radio)
        drawableLocation = typedArray.getInt(2, 0)
        icon_width = typedArray.getInteger(1, 0)
        // A missing or zero size falls back to 10 dp, and any other value is read as a dp count,
        // so 24 becomes dp2px(24).
        icon_width = if (icon_width == 0) DimenUtils.dp2px(10) else DimenUtils.dp2px(icon_width)
        icon_height = typedArray.getInteger(0, 0)
        icon_height = if (icon_height == 0) DimenUtils.dp2px(10) else DimenUtils.dp2px(icon_height)
        setAttrs(typedArray)
    }

    private fun setAttrs(typedArray: TypedArray?) {
        val drawable = AppCompatResources.getDrawable(context, radio_res)
        // setCompoundDrawables draws using the drawable's own bounds, so these px sizes decide its
        // drawn size.
        drawable?.setBounds(0, 0, icon_width, icon_height)
        // Only the slot matching drawableLocation gets the drawable, and a value outside 0 to 3
        // leaves all four slots empty.
        setCompoundDrawables(if (drawableLocation == 0) drawable else null,
                if (drawableLocation == 1) drawable else null,
                if (drawableLocation == 2) drawable else null,
                if (drawableLocation == 3) drawable else null)
        typedArray?.recycle()
    }

    /**
     * icoWidth and icoHeight are in dp and stored as px, as init stores them.
     */
    fun setParams(icoWidth: Int?, icoHeight: Int?, radioRes: Int?) {
        // A null argument keeps the stored value, which is already in px and so is not converted
        // again.
        icon_width = icoWidth?.let { DimenUtils.dp2px(it) } ?: icon_width
        icon_height = icoHeight?.let { DimenUtils.dp2px(it) } ?: icon_height
        radio_res = radioRes ?: radio_res
        val drawable = AppCompatResources.getDrawable(context, radio_res)
        drawable?.setBounds(0, 0, icon_width, icon_height)
        setCompoundDrawables(if (drawableLocation == 0) drawable else null,
                if (drawableLocation == 1) drawable else null,
                if (drawableLocation == 2) drawable else null,
                if (drawableLocation == 3) drawable else null)
        requestLayout()
    }

}
