/*
 * Bottom dialog that shows the names of the configured items on a non-looping wheel. Tapping the
 * positive button dismisses the dialog and passes the item at the wheel's selected index to
 * positiveCallback.
 */
package com.mellaro.merchant.android.common

import android.view.View
import cn.qqtheme.framework.entity.WheelItem
import com.elmetec.live.common.R
import com.weigan.loopview.LoopView

class DialogWheel<T : WheelItem>(
    builder: DialogConfig<ArrayList<T>>,
    var positiveCallback: (selected: T) -> Unit
) : DialogComBottom<ArrayList<T>>(builder) {

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_wheel
    }

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<LoopView>(R.id.loopView).setNotLoop()
        // Scrolling records the index in currentIndex, which seeds the wheel's initial position
        // when the view is built. The position is 0 until a scroll has been recorded.
        requireView().findViewById<LoopView>(R.id.loopView).setListener { index ->
            currentIndex = index
        }
        if (this.value != null) {
            val items = ArrayList<String>()
            value!!.forEach { item ->
                items.add(item.name)
            }
            requireView().findViewById<LoopView>(R.id.loopView).setItems(items)
        }
        requireView().findViewById<LoopView>(R.id.loopView).setInitPosition(currentIndex)
        positiveView.setOnClickListener {
            dismiss()
            // The callback fires only when the selected index lies inside the list, so an empty
            // list never invokes it. value must be non-null by the time the button is tapped.
            if (this.value!!.size > requireView().findViewById<LoopView>(R.id.loopView).selectedItem) {
                this.positiveCallback.invoke(
                    this.value!![requireView().findViewById<LoopView>(R.id.loopView).selectedItem]
                )
            }

        }
    }

    private var currentIndex: Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
