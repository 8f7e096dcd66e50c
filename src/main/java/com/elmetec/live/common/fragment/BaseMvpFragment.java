/*
 * Ties a presenter to the page's view and serves as the presenter's View2. Each new view creates
 * and attaches a presenter, which is detached in onDestroyView, so the presenter follows the view
 * and not the fragment. The three load flags choose when reload() runs. loaded records that a load
 * happened, and the dialog calls share one loadingDialog field.
 */
package com.elmetec.live.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.LoadingDialogUtils;

/**
 * A BaseFragment with a presenter, made by initPresenter() and attached before initView. The
 * presenter loads through reload(): when the view is made (loadOnViewCreated), on every
 * onResume (loadOnResume, which also runs initData() again once the view is shown again), or on
 * the first onResume only (loadOnVisible, for pages shown later).
 * The loading dialog follows View2 as BaseMvpDialogFragment does it.
 */
public abstract class BaseMvpFragment<P extends FragmentContract.Presenter<V>, V extends FragmentContract.View2> extends BaseFragment implements FragmentContract.View2 {
    public P presenter;
    /**
     * loadOnResume and loadOnVisible take priority over this flag.
     */
    protected boolean loadOnViewCreated = true;
    protected boolean loadOnResume = false;
    protected boolean loadOnVisible = false;
    protected boolean loaded = false;
    protected boolean showOrderButton, showAiView, enableExtraOption, needReset;
    protected Dialog loadingDialog;
    private boolean shown = false;

    protected abstract void initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initPresenter();
        // Attached before super.onViewCreated so initView and initData can already use the
        // presenter.
        if (presenter != null) presenter.attachView((V) this, getContext());
        // Reset for each new view, so the first onResume after it does not run initData a second
        // time.
        shown = false;
        super.onViewCreated(view, savedInstanceState);
        // Example: with the defaults, true, false and false, the page loads once here and never on
        // resume.
        if (loadOnViewCreated && !loadOnResume && !loadOnVisible) load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadOnResume && shown) initData();
        shown = true;
        // loaded is set only in load and not cleared here or on view teardown, so with
        // loadOnVisible a recreated view does not load again unless resetState clears it.
        if (loadOnResume || (loadOnVisible && !loaded)) load();
    }

    private void load() {
        loaded = true;
        reload();
    }

    protected void resetState() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hook for subclasses to clear their state when the view goes away.
        resetState();
        if (loadingDialog != null) loadingDialog.dismiss();
        // Nulled so the next show makes a dialog with the new view's context.
        loadingDialog = null;
        // Matches the attachView call in onViewCreated.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showLoadingDialog(String message) {
        // requireContext() throws when the page is detached.
        if (loadingDialog == null) loadingDialog = LoadingDialogUtils.createLoadingDialog(requireContext(), message);
        loadingDialog.show();
    }

    @Override
    public void showMessage(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void reload() {
        if (presenter != null) presenter.reload();
    }
}
