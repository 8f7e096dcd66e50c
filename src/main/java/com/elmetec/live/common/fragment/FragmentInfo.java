/*
 * Holds a fragment page's title, tag, fragment class and arguments in final fields; the Bundle
 * reference is fixed but its contents can still change.
 */
package com.elmetec.live.common.fragment;

import android.os.Bundle;

public class FragmentInfo {
    public final String title;
    public final String tag;
    public final Class<?> targetClass;
    public final Bundle arguments;

    public FragmentInfo(String title, String tag, Class<?> targetClass, Bundle arguments) {
        this.title = title;
        this.tag = tag;
        this.targetClass = targetClass;
        this.arguments = arguments;
    }
}
