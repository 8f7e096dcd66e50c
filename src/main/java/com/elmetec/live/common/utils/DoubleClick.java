/*
 * A press timer per instance that detects two presses in quick succession.
 */
package com.elmetec.live.common.utils;

/**
 * Tells a second press within the interval from a first one.
 */
public class DoubleClick {
    private long interval = 500;
    private long lastClick;

    public DoubleClick setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * True when this press follows the previous one within the interval.
     */
    public boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = lastClick != 0 && now - lastClick < interval;
        // A detected double resets lastClick to 0. With the 500 ms default, presses at 1000, 1300
        // and 1500 ms give false, true, false.
        lastClick = isDouble ? 0 : now;
        return isDouble;
    }
}
