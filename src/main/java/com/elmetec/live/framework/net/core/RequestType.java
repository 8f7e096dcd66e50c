/*
 * Kinds of request transport; HTTP is the only constant.
 */
package com.elmetec.live.framework.net.core;

public enum RequestType {
    HTTP
}
