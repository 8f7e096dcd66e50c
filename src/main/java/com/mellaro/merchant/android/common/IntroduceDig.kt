package com.mellaro.merchant.android.common

/**
 * Shows an introduction: the config's title and its phone field as the text.
 */
class IntroduceDig(config: DialogConfig<String>) : TipDialog<String>(config)
