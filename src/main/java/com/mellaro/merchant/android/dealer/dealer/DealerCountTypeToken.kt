/*
 * Subclassing TypeToken captures HttpResponse<DealerCountInfo> as a full generic Type, which would
 * otherwise be erased at runtime.
 */
package com.mellaro.merchant.android.dealer.dealer

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.DealerCountInfo

class DealerCountTypeToken : TypeToken<HttpResponse<DealerCountInfo>>() {


}
