/*
 * Has the same build methods as its parent; each getInstance call makes a new instance.
 */
package com.elmetec.live.framework.net.request;

import android.content.Context;

public class ParameterBuilder extends RequestBuilderFactory {

    public static ParameterBuilder getInstance(Context context) {
        return new ParameterBuilder();
    }
}
