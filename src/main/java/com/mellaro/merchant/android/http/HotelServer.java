/*
 * Adds nothing: same POST, dealer host and token header as DealerServer.
 */
package com.mellaro.merchant.android.http;

public class HotelServer extends DealerServer {
}
