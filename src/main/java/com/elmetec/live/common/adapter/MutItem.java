/*
 * Gives each item its view type.
 */
package com.elmetec.live.common.adapter;

/**
 * An item of a list with several row types; getMutiType is its view type.
 */
public interface MutItem {
    int getMutiType();
}
