/*
 * Gson target for the market verification reply. isSuccess decides the callback path from code
 * alone: 2003 or 200 count as success, and the success field is not read.
 */
package com.mellaro.umeng.model;

import com.elmetec.live.framework.net.response.BaseResponse;

public class VerifyResponse extends BaseResponse<MobileInfo> {
    public int code = 2003;
    public MobileInfo info = null;
    public String message = null;
    public String detail = null;
    public Boolean success = true;

    @Override
    public MobileInfo getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return code == 2003 || code == 200;
    }
}
