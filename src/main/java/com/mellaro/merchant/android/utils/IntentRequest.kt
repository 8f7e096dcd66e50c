/*
 * Builds an Intent whose setters return IntentRequest so calls chain, then launches it for a
 * result through a RequestFragment tied to the activity. The override setters only forward to
 * Intent and return this.
 */
package com.mellaro.merchant.android.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

class IntentRequest(
    /**
     * 请求上下文
     */
    val context: FragmentActivity
) : Intent() {

    /**
     * 待传递intent,Action与Data 优先使用该intent
     */
    private var intent: Intent? = null
    /**
     * Created once, when the request is constructed, from the same activity.
     */
    private val fragment: RequestFragment = RequestFragment.create(context)
    /**
     * Default code for startActivityForResult when the caller passes none.
     */
    private var requestCode: Int = 18

    /**
     * Applies the block with this request as receiver, so any Intent method can be called inline
     * without breaking the chain.
     */
    fun putExtra(block: Intent.() -> Unit = {}): IntentRequest {
        block(this)
        return this
    }

    override fun setAction(action: String?): IntentRequest {
        super.setAction(action)
        return this
    }

    inline fun <reified T> setClass(): IntentRequest {
        setClass(context, T::class.java)
        return this
    }

    override fun setClass(packageContext: Context, cls: Class<*>): IntentRequest {
        super.setClass(packageContext, cls)
        return this
    }

    fun setClass(tCLass: Class<*>): IntentRequest {
        setClass(context, tCLass)
        return this
    }

    fun setIntent(intent: Intent): IntentRequest {
        this.intent = intent
        return this
    }

    override fun putExtra(name: String?, value: Int): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: String?): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: Serializable?): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: Boolean): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: ByteArray): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    fun startActivityForResult(code: Int = this.requestCode, listener: (Int, Intent?) -> Unit) {
        // A stored intent is sent instead of this one, so extras, class and action set on this
        // request are then dropped.
        val intent = this.intent ?: this
        fragment.startForResult(code, intent, listener)
    }
}
