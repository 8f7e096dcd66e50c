/*
 * A type with no fields or members.
 */
package com.mellaro.merchant.android.dealer.bean

class Picture
