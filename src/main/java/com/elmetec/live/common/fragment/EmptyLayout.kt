/*
 * A placeholder view that shows either a loading spinner with text, or an error image and message
 * with optional action text. Construction inflates its layout, looks up the child views and
 * attaches one shared click listener to the error image and the action text. Callers choose a
 * state with a show method and can restyle the error content through setters. Zero resource ids
 * and null or empty strings leave the current image or text unchanged.
 */
package com.elmetec.live.common.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.elmetec.live.common.R
import com.elmetec.live.common.util.DimenUtils

/**
 * Empty占位视图
 */
class EmptyLayout constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    companion object {
        // 默认显示内容
        const val STATE_CONTENT = 1
        // 加载失败
        const val STATE_ERROR = 2
        // 加载失败带有操作文字
        const val STATE_ERROR_OPT = 3
        // 显示暂无内容
        const val STATE_EMPTY = 4
        // 显示正在加载
        const val STATE_LOADING = 5
        // 显示自定义
        const val STATE_CUSTOM = 6
    }

    /**
     * Each child view is filled in by init. findViewById returns null if the inflated layout lacks
     * that id, so every use goes through a safe call.
     */
    var ivError: ImageView? = null
    var tvError: TextView? = null
    var tvErrorOpt: TextView? = null
    var tvLoading: TextView? = null
    var pbLoading: ProgressBar? = null

    private var onEmptyClick: OnEmptyClick? = null
    private var onEmptyOptClick: OnEmptyOptClick? = null

    private val clickAble = true

    /**
     * Routes clicks by view id. A tap on the image calls onEmptyClick and a tap on the action text
     * calls onEmptyOptClick. Nothing happens if the matching callback has not been set.
     */
    private val onClickListener = object : OnClickListener {
        override fun onClick(v: View?) {
            if (clickAble) {
                when (v?.id) {
                    R.id.iv_error -> onEmptyClick?.onEmptyClick()
                    R.id.tv_error_opt -> onEmptyOptClick?.onEmptyOptClick()
                }
            }
        }
    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with this view as root attaches the children directly to it, so the lookups
        // below must run after this call.
        RelativeLayout.inflate(getContext(), R.layout.empty_layout, this)
        ivError = findViewById(R.id.iv_error)
        tvError = findViewById(R.id.tv_error)
        tvErrorOpt = findViewById(R.id.tv_error_opt)
        tvLoading = findViewById(R.id.tv_loading)
        pbLoading = findViewById(R.id.pb_loading)

        ivError?.setOnClickListener(onClickListener)
        tvErrorOpt?.setOnClickListener(onClickListener)
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Each argument is skipped when it is zero, null or empty. For example, setEmptyInfo(0, "No
     * data", null) changes only the message.
     */
    fun setEmptyInfo(@DrawableRes imgResource: Int, tvErrorStr: String?, tvErrorOptStr: String?) {
        if (imgResource != 0) ivError?.setImageResource(imgResource)
        tvErrorStr?.let { if (!TextUtils.isEmpty(it)) tvError?.text = it }
        tvErrorOptStr?.let { if (!TextUtils.isEmpty(it)) tvErrorOpt?.text = it }
    }

    /**
     * color is a color resource id resolved through resources. The width and height are written
     * into the action text's existing layout params instead of assigning new params.
     */
    fun setOptLayoutParams(width: Int, height: Int, color: Int, @DrawableRes background: Int) {
        val layoutParams = tvErrorOpt?.layoutParams
        layoutParams?.height = height
        layoutParams?.width = width
        tvErrorOpt?.setTextColor(resources.getColor(color))
        tvErrorOpt?.setBackgroundResource(background)
    }

    /**
     * Shows the error state without the action: the loading pair and the action text are GONE.
     */
    fun showError() {
        visibility = VISIBLE
        tvLoading?.visibility = GONE
        pbLoading?.visibility = GONE
        ivError?.visibility = VISIBLE
        tvError?.visibility = VISIBLE
        tvErrorOpt?.visibility = GONE
    }

    /**
     * Same as showError, except that the action text is also made visible.
     */
    fun showErrorAndOpt() {
        visibility = VISIBLE
        tvLoading?.visibility = GONE
        pbLoading?.visibility = GONE
        ivError?.visibility = VISIBLE
        tvErrorOpt?.visibility = VISIBLE
        tvError?.visibility = VISIBLE
    }

    /**
     * Hides all three error children so that only the spinner and its text show.
     */
    fun showLoading() {
        visibility = VISIBLE
        tvLoading?.visibility = VISIBLE
        pbLoading?.visibility = VISIBLE
        ivError?.visibility = GONE
        tvErrorOpt?.visibility = GONE
        tvError?.visibility = GONE
    }

    interface OnEmptyClick {
        fun onEmptyClick()
    }

    interface OnEmptyOptClick {
        fun onEmptyOptClick()
    }

    /**
     * Runs the skin hook each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onSkinChanged()
    }

    // Hook for skin changes; nothing to update here.
    fun onSkinChanged() {
    }

    fun setEmptyClick(onEmptyClick: OnEmptyClick) {
        this.onEmptyClick = onEmptyClick
    }

    fun setEmptyOptClick(onEmptyOptClick: OnEmptyOptClick?) {
        this.onEmptyOptClick = onEmptyOptClick
    }

    /**
     * Passing null clears the error image.
     */
    fun setErrorImgNull(drawable: Drawable?) {
        ivError?.setImageDrawable(drawable)
    }

    fun setErrorImgResource(@DrawableRes imgResource: Int) {
        if (imgResource != 0) ivError?.setImageResource(imgResource)
    }


    fun setErrorOptText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tvErrorOpt?.text = text
        }
    }

    fun setErrorText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tvError?.text = text
        }
    }

    /**
     * 设置占位页面距离顶部距离
     */
    fun setTopMargin(dpValue: Int) {
        // Needs margin layout params that are already set, either from a parent or assigned before
        // this call.
        val params = layoutParams as MarginLayoutParams
        params?.let {
            it.topMargin = DimenUtils.dp2px(dpValue)
        }
    }
}
