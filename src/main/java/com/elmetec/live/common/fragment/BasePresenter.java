/*
 * Holds the loader it was built with and the view and context attached by attachView. detachView
 * clears both, and isViewAttached reports whether a view is present, which BaseListPresenter
 * checks before each view call.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

public abstract class BasePresenter<V extends FragmentContract.View2> implements FragmentContract.Presenter<V> {
    protected V view;
    protected FragmentContract.Loader loader;
    protected Context context;

    public BasePresenter(FragmentContract.Loader loader) {
        this.loader = loader;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        // Clearing the view makes late loader callbacks see isViewAttached as false and stop.
        this.view = null;
        this.context = null;
    }

    @Override
    public void reload() {
        // Delegates to load; in BaseListPresenter that reloads from page 1.
        load();
    }

    public abstract void load();

    public Context getContext() {
        return context;
    }

    public V getView() {
        return view;
    }

    @Override
    public void attachView(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    public BasePresenter() {}
}
