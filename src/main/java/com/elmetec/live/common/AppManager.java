/*
 * Keeps one shared list of live screens so all but the newest, or all of them, can be finished
 * together.
 */
package com.elmetec.live.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, newest last.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes only the first match; nothing happens when the activity is absent.
     */
    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity but the newest.
     */
    public void reset() {
        // The loop runs over a copy, because screens remove themselves in onDestroy while the loop
        // is running. Example: with A, B, C open, subList(0, 2) finishes A and B. With no screens,
        // max(0, -1) gives an empty range.
        for (Activity activity : new ArrayList<>(activities.subList(0, Math.max(0, activities.size() - 1)))) {
            activity.finish();
        }
    }

    public void exitAll() {
        // Goes through a copy for the same reason as reset.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
