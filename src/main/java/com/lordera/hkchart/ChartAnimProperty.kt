/*
 * Exposes the chartAnim animator of one BaseChart as a mutable property reference bound to that
 * chart, so get and set go straight to the receiver.
 */
package com.lordera.hkchart

import android.animation.ValueAnimator
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class ChartAnimProperty(chart: BaseChart) : MutablePropertyReference0(chart) {
  public override fun `get`(): Any? {
    return (receiver as BaseChart).chartAnim
  }

  /**
   * A null value or any non-ValueAnimator fails the cast and throws.
   */
  public override fun `set`(value: Any?) {
      (receiver as BaseChart).chartAnim = value as ValueAnimator
  }

  override val name: String
    get() = "chartAnim"

  public override fun getOwner(): KDeclarationContainer {
    return BaseChart::class
  }

  public override fun getSignature(): String {
    return "getChartAnim()Landroid/animation/ValueAnimator;"
  }
}
