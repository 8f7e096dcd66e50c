/*
 * Lists the HTTP request methods on offer: GET and POST.
 */
package com.elmetec.live.framework.net.base.method;

public enum HttpMethod {
    GET, POST
}
