/*
 * One eagerly created instance; init reads the channel once and gives the same value to preInit
 * and then to init, preInit always running first, with the device type set to phone.
 */
package com.mellaro.umeng;

import android.app.Application;

import com.elmetec.live.common.util.ChannelUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng SDK; its app key and push secret come from the manifest meta-data (UMENG_APPKEY,
 * UMENG_MESSAGE_SECRET), the channel from ChannelUtils.
 */
public class UmengConfigurator {
    private static final UmengConfigurator instance = new UmengConfigurator();

    public static UmengConfigurator getInstance() {
        return instance;
    }

    public void init(Application application) {
        String channel = ChannelUtils.getChannel(application);
        UMConfigure.preInit(application, null, channel);
        UMConfigure.init(application, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
