/*
 * Defines three optional hooks, all empty here, that a screen part overrides as it needs.
 */
package com.elmetec.live.common;

import android.view.ViewGroup;

/**
 * A part of a screen that inflates itself into a parent and loads its own data.
 */
public abstract class BaseWidget {
    public void inflate(ViewGroup parent) {
    }

    public void loadData() {
    }

    public void onDestroy() {
    }
}
