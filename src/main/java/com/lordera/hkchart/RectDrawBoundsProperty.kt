/*
 * Exposes one BaseChart's rectDrawBounds as a read-only property reference bound to that chart;
 * there is no setter, and each get reads the bounds from the receiver.
 */
package com.lordera.hkchart

import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class RectDrawBoundsProperty(chart: BaseChart) : PropertyReference0(chart) {
  public override fun `get`(): Any? {
    return (receiver as BaseChart).rectDrawBounds
  }

  override val name: String
    get() = "rectDrawBounds"

  public override fun getOwner(): KDeclarationContainer {
    return BaseChart::class
  }

  public override fun getSignature(): String {
    return "getRectDrawBounds()Landroid/graphics/RectF;"
  }
}
