/*
 * Renders a ranking list card whose title and adapter depend on rankType. inflate sets up the
 * RecyclerView with a thin divider and a RankAdapter, sets the title and the empty-state text,
 * then calls loadData. updateList later passes a list to that adapter and either shows the empty
 * layout's error message or hides the empty layout.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.fragment.EmptyLayout
import com.elmetec.live.common.util.DimenUtils
import com.elmetec.live.common.widget.decoration.ColorDecoration
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RankItem

/**
 * 排名展示
 */
class RankWidget(val context: Context, private val rankType: Int = 0) : BaseWidget() {
    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_rank, null, true)
        // The height is fixed at 250dp instead of wrapping its content, so the card keeps the same
        // height whatever the number of rows.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DimenUtils.dp2px(250)
        ).apply {
            topMargin = DimenUtils.dp2px(10)
        }
        parent.addView(
            rootView,
            params
        )

        rootView.findViewById<RecyclerView?>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ColorDecoration(R.color._f3f3f3, DimenUtils.floatDp2px(0.6f)))
            adapter = RankAdapter(rankType)
        }


        rootView.findViewById<TextView?>(R.id.tvRankTitle)?.run {
            // rankType 0, the default, gives 特约推荐官排名, and any other value, such as 1, gives 商家排名.
            // The same value is also passed to RankAdapter above.
            text = if (rankType == 0) {
                "特约推荐官排名"
            } else {
                "商家排名"
            }
        }

        rootView.findViewById<EmptyLayout>(R.id.empty).run {
            setErrorText("暂无排名数据")
        }
        // loadData runs last, after the adapter, title and empty layout are in place.
        loadData()
    }

    fun updateList(list: MutableList<RankItem>) {
        // Requires the adapter set in inflate; the cast throws if it is missing or not a
        // RankAdapter.
        rootView.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@RankWidget.context)
            ((rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter as RankAdapter)).setData(
                list
            )

        }

        rootView.findViewById<EmptyLayout>(R.id.empty).run {
            // An empty list shows the error text set in inflate, 暂无排名数据. A list of, say, three
            // items hides the empty layout so that the rows are visible.
            if (list.isEmpty()) {
                showError()
            } else {
                hide()
            }
        }
    }

}
