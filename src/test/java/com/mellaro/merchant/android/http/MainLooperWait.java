/*
 * Helpers for Robolectric tests whose network answers are posted to the paused main looper. until
 * alternates between running the main looper's queued tasks and checking a condition, sleeping 10
 * ms between rounds and failing after about 10 s. untilAnswered reads HttpRequestBuilder's private
 * static EXECUTOR by reflection and waits until it has no running request. untilSet looks up a
 * private field anywhere up the class chain and waits until it is non-null.
 */
package com.mellaro.merchant.android.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmetec.live.framework.net.core.builder.HttpRequestBuilder;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Network results arrive on the (paused) main looper: idle it until the condition holds, for up to 10 s. */
public final class MainLooperWait {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Running queued tasks before each check handles answers that arrived since the last
            // round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is tested after the condition, so a condition that turns true in the
            // final round still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("no result within 10 s");
            // The short sleep gives request threads time to post their answers.
            Thread.sleep(10);
        }
    }

    /** Waits until no request is running and every answer has been handled, so an earlier request's answer can't land after a later one's. */
    public static void untilAnswered() throws Exception {
        Field field = HttpRequestBuilder.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        until(() -> requests.getActiveCount() == 0);
        // One last idle handles any answer a request posted as it finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a screen's private field (its own or its base class's) is set, such as the address an upload answered with. */
    public static void untilSet(Object target, String fieldName) throws Exception {
        Field field = null;
        // Walks from the object's class up through its superclasses; if no class declares the
        // name, the walk reaches null and throws NullPointerException.
        for (Class<?> type = target.getClass(); field == null; type = type.getSuperclass()) {
            try {
                field = type.getDeclaredField(fieldName);
            } catch (NoSuchFieldException inBaseClass) {
                // look in the base class
            }
        }
        // The lambda needs an effectively final copy of the field.
        Field found = field;
        field.setAccessible(true);
        until(() -> {
            try {
                return found.get(target) != null;
            } catch (IllegalAccessException e) {
                // Turns a reflection failure into a test failure rather than a condition result.
                throw new AssertionError(e);
            }
        });
    }
}
