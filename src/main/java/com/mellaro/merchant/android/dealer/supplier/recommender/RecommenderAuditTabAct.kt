/*
 * Hosts three tabbed pages of recommender applications, titled pending review, passed and
 * rejected. Each page is a RecommenderAuditListFrag that learns its state from a "status"
 * argument. The toolbar's right-hand text is restyled as a settings entry that opens
 * AuditSettingAct.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.dealer.R

class RecommenderAuditTabAct : BaseTabPageActivity() {
    override fun createFragments(): List<Fragment> {
        // Page order must match createTitles(); the first page passes no "status" argument and relies
        // on the fragment's default.
        return listOf(
            RecommenderAuditListFrag(),
            RecommenderAuditListFrag().apply {
                arguments = Bundle().apply {
                    // Status 1 and status 2 line up with the second and third titles.
                    putInt("status", 1)
                }
            },
            RecommenderAuditListFrag().apply {
                arguments = Bundle().apply {
                    putInt("status", 2)
                }
            }
        )
    }

    override fun createTitles(): Array<CharSequence> {
        return arrayOf("待审核", "已通过", "已拒绝")
    }

    override fun initView() {
        super.initView()
        // The safe call skips all of this styling when toolbarRightText is null.
        toolbarRightText?.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_audit_setting, 0, 0, 0)
            setTextColor(ContextCompat.getColor(this@RecommenderAuditTabAct, R.color._4066f6))
            text = "设置"
            textSize = 16f
            // The drawable padding is in pixels, while the textSize of 16f is read as sp.
            compoundDrawablePadding = 10
            visibility = View.VISIBLE
            setOnClickListener {
                navigateTo(AuditSettingAct::class.java)
            }
        }
    }
}
