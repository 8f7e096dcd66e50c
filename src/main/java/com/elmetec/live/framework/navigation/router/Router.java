/*
 * A fluent builder that gathers extras for a path and starts the matching Activity. The route
 * table is built once, by reflection, from generated root and group classes.
 */
package com.elmetec.live.framework.navigation.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.elmetec.live.common.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens routed screens by path, from the route tables in com.alibaba.android.arouter.routes.
 */
public class Router {
    private static final String[] ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$lib_comm",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};
    /**
     * A static cache that routes() fills on first navigation; all builders share it.
     */
    private static Map<String, RouteMeta> routes;

    private final String path;
    private final Bundle extras = new Bundle();

    private Router(String path) {
        this.path = path;
    }

    public static Router build(String path) {
        return new Router(path);
    }

    public Router with(Bundle bundle) {
        // putAll copies the bundle's entries, and a later call overwrites any key already set.
        extras.putAll(bundle);
        return this;
    }

    public Router withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Starts the screen routed at the path; reports a path with no route and returns false. */
    public boolean navigation() {
        Context context = BaseApplication.appContext;
        // The table is built here on first use, so the first navigation bears the reflection cost.
        RouteMeta meta = routes().get(path);
        if (meta == null) {
            Toast.makeText(context, "There is no route to " + path, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The Activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is added.
        context.startActivity(new Intent(context, meta.getDestination())
                .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Synchronized so that concurrent first calls build the table only once.
     */
    private static synchronized Map<String, RouteMeta> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            try {
                for (String root : ROOTS) {
                    // A missing root class is skipped, so that root's routes never resolve.
                    try {
                        ((IRouteRoot) Class.forName(root).getDeclaredConstructor().newInstance()).loadInto(groups);
                    } catch (ClassNotFoundException e) {
                        // a route group whose screens are not in the build yet
                    }
                }
                // The roots register group classes into groups. Each group is then instantiated to
                // add its path-to-RouteMeta entries.
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    group.getDeclaredConstructor().newInstance().loadInto(routes);
                }
            } catch (ReflectiveOperationException e) {
                // Other reflection failures, such as a missing no-argument constructor, are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
        return routes;
    }
}
