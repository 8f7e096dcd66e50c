package com.mellaro.merchant.android.model

/**
 * Row of the template list.
 */
open class BaseBean
