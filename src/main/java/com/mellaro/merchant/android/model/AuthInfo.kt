package com.mellaro.merchant.android.model

import java.io.Serializable

/**
 * The account's verification record, carried inside the account beans.
 */
class AuthInfo : Serializable
