/*
 * Shares one Gson set up so that any field carrying @Exclude is skipped both when writing and when
 * reading JSON.
 */
package com.elmetec.live.common.util.gson;

import com.elmetec.live.common.util.annotation.Exclude;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson; it skips fields marked @Exclude.
 */
public class GsonHelper {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // This lookup works only because Exclude is kept at runtime.
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No type is skipped as a whole.
            return false;
        }
    }).create();

    public static Gson getGson() {
        return GSON;
    }
}
