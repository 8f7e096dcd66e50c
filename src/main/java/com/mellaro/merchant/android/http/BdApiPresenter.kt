/*
 * Gives CardOcrApi a second name usable from this package.
 */
package com.mellaro.merchant.android.http

/**
 * A typealias creates no new type, so both names are interchangeable.
 */
typealias BdApiPresenter = com.mellaro.merchant.android.dealer.settle.validity.CardOcrApi
