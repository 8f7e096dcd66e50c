package com.mellaro.merchant.android

import com.tencent.tinker.loader.app.TinkerApplication

/**
 * Class names are passed as strings, so renaming or moving those classes breaks startup without a
 * compile error. The ApplicationLike named here is [AppLifecycleLike].
 */
class TinkerAppEntry : TinkerApplication(
        15,
        "com.mellaro.merchant.android.AppLifecycleLike",
        "com.tencent.tinker.loader.TinkerLoader",
        false
)
