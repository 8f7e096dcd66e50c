/*
 * Loads one named value from a JSON object stored in assets and hands it to a callback on the same
 * call. Failures are only printed.
 */
package com.elmetec.live.common.util;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.gson.GsonHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file from the app's assets.
 */
public class JsonLoader {
    private static final JsonLoader INSTANCE = new JsonLoader();

    public static JsonLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Parses the value under key of the file's top object as type; callback hears only of success.
     */
    public <T> void load(Callback<T> callback, Type type, String file, String key) {
        // The stream is read as UTF-8, and try-with-resources closes it even when parsing fails.
        try (Reader reader = new InputStreamReader(BaseApplication.appContext.getAssets().open(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            T data = GsonHelper.getGson().fromJson(root.get(key), type);
            // A missing key gives a null element, which Gson turns into null, so the callback is
            // skipped without notice.
            if (data != null) callback.onSuccess(data);
        } catch (Exception e) {
            // This also catches anything thrown inside onSuccess, because the callback runs within
            // this try.
            e.printStackTrace();
        }
    }

    public interface Callback<T> {
        void onSuccess(T data);
    }
}
