/*
 * A callback base that a request reports to. getTypeClass returns a Type, so parameterized result
 * types can be described.
 */
package com.elmetec.live.framework.net.core.builder;

import java.lang.reflect.Type;

/**
 * Receives a request's outcome on the main thread: the body parsed as getTypeClass(), or the exception.
 */
public abstract class GsonHttpHandler<T> {
    protected abstract void onSuccess(T result);

    public abstract void onFailure(Exception e);

    public abstract Type getTypeClass();
}
