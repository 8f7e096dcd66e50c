/*
 * Exposes one BaseChart's loadingIndicator as a mutable property reference bound to that chart, so
 * get and set act directly on the receiver's indicator.
 */
package com.lordera.hkchart

import com.lordera.hkchart.loading.LoadingIndicator
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class LoadingIndicatorProperty(chart: BaseChart) : MutablePropertyReference0(chart) {
  public override fun `get`(): Any? {
    return (receiver as BaseChart).loadingIndicator
  }

  /**
   * A null value or any other type fails the cast and throws.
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
   * The JVM getter name and the LoadingIndicator return type, in descriptor form.
   */
  public override fun getSignature(): String {
    return "getLoadingIndicator()Lcom/lordera/hkchart/loading/LoadingIndicator;"
  }
}
