/*
 * Adds a fixed-height ranking card to the home page that lists RankItem entries in a RecyclerView
 * or shows an empty state. type picks the variant: 0 gives the first title and no bottom margin,
 * and any other value gives the second title and a 10dp bottom margin. inflate attaches the card,
 * installs the adapter, sets the empty text and then calls loadData. setRankList later replaces
 * the adapter's data and shows or hides the empty view.
 */
package com.mellaro.merchant.android.employee.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.im.mellaro.R
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.fragment.EmptyLayout
import com.elmetec.live.common.util.DimenUtils
import com.elmetec.live.common.widget.decoration.ColorDecoration
import com.mellaro.merchant.android.dealer.bean.RankItem

class HomeRankWidget(val context: Context, val type: Int = 0) : BaseWidget() {

    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        // A null root makes the inflater drop the layout's root params, so the 250dp height and
        // the margins set below are what apply.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_employee_notice, null, true)
        parent.addView(
            rootView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dp2px(250)
            ).apply {
                topMargin = DimenUtils.dp2px(10)
                bottomMargin = if (type == 0) 0 else DimenUtils.dp2px(10)
            }
        )

        // The adapter is installed only if the layout has this view; setRankList casts it and
        // needs inflate to have run first.
        val recyclerView: RecyclerView? = rootView.findViewById(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(
                ColorDecoration(
                    R.color._f3f3f3,
                    DimenUtils.floatDp2px(0.6f)
                )
            )
            recyclerView.adapter = RankAdapter()
        }
        rootView.findViewById<TextView>(R.id.tvRankTitle)?.apply {
            text = if (type == 0) "特约推荐官排名" else "商家排名"
        }

        rootView.findViewById<EmptyLayout>(R.id.empty).setErrorText("暂无排名数据")
        // This is called last, after the adapter and empty text are in place.
        loadData()
    }

    fun setRankList(list: List<RankItem>) {
        rootView.findViewById<RecyclerView>(R.id.recyclerView).run {
            // A new LinearLayoutManager is installed on every call, replacing the one set in
            // inflate.
            layoutManager = LinearLayoutManager(this@HomeRankWidget.context)
            (adapter as RankAdapter).setData(list)
        }
        // An empty list shows the error state with the text set in inflate; any items hide it.
        if (list.isEmpty()) {
            rootView.findViewById<EmptyLayout>(R.id.empty).showError()
        } else {
            rootView.findViewById<EmptyLayout>(R.id.empty).hide()
        }

    }
}
