/*
 * Shows a centered popup holding a pay code image and a save button. Clicking the button asks for
 * external storage read and write permissions through RxPermissions. Only when both permissions
 * are granted is the ImageView captured to a bitmap, saved and the popup dismissed.
 */
package com.mellaro.merchant.android.dealer.common

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.util.BitmapUtils
import com.mellaro.merchant.android.dealer.R
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class DialogCompanyPayCode(context: Context) : CenterPopupView(context){
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_company_pay
    }
    /**
     * CheckResult is suppressed because the subscription's Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        findViewById<SuperButton>(R.id.btnSave).run {
            setOnClickListener {
                // The popup's context is cast to FragmentActivity, so the popup must be created
                // with one or this cast throws.
                RxPermissions(this@DialogCompanyPayCode.context as FragmentActivity)
                    .request(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .subscribe {
                        // If any permission is refused, nothing is saved and the popup stays open.
                        if (it) {
                            // save the displayed pay code image
                            BitmapUtils.saveBitmap(BitmapUtils.captureView(this@DialogCompanyPayCode.findViewById<ImageView>(R.id.ivCode)))
                            dismiss()
                        }
                    }
            }
        }
    }
}
