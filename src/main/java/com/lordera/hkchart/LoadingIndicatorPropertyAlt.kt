/*
 * Wraps the loadingIndicator of one BaseChart as a mutable property reference bound to that chart,
 * with get and set going straight to the receiver.
 */
package com.lordera.hkchart

import com.lordera.hkchart.loading.LoadingIndicator
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class LoadingIndicatorPropertyAlt(chart: BaseChart) : MutablePropertyReference0(chart) {
  public override fun `get`(): Any? {
    return (receiver as BaseChart).loadingIndicator
  }

  /**
   * The cast throws for null or for any object that is not a LoadingIndicator.
   */
  public override fun `set`(value: Any?) {
    (receiver as BaseChart).loadingIndicator = value as LoadingIndicator
  }

  override val name: String
    get() = "loadingIndicator"

  public override fun getOwner(): KDeclarationContainer {
    return BaseChart::class
  }

  /**
   * The JVM getter and its LoadingIndicator return type, in descriptor form.
   */
  public override fun getSignature(): String {
    return "getLoadingIndicator()Lcom/lordera/hkchart/loading/LoadingIndicator;"
  }
}
