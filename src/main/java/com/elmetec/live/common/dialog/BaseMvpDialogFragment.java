/*
 * Adds a presenter and a lazily created loading dialog to the centered dialog base. onViewCreated
 * calls initPresenter and attaches the presenter before calling the base's onViewCreated, so the
 * presenter is attached when initViews and the first loadData run. loadData goes through reload to
 * presenter.reload, which is skipped when the presenter is null. onDestroy detaches the presenter,
 * and onDetach dismisses and discards the loading dialog.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.FragmentContract;
import com.elmetec.live.common.util.LoadingDialogUtils;

public abstract class BaseMvpDialogFragment<P extends FragmentContract.Presenter<V>, V extends FragmentContract.View2> extends BaseDialogFragment implements FragmentContract.View2 {
    protected P presenter;
    protected Dialog loadingDialog;
    private boolean viewAttached = false;

    /**
     * Expected to set presenter; without one, reload does nothing.
     */
    protected abstract void initPresenter();

    @Override
    public void showMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), message);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(String message) {
        // The first message fixes the dialog text, because later calls reuse the existing dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), message);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // The instance is kept after dismissal and shown again by the next loading call.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void reload() {
        if (presenter == null) {
            return;
        }
        presenter.reload();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    protected void loadData() {
        super.loadData();
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        viewAttached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Set to null so that the next attach builds a new dialog for the new context.
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initPresenter();
        if (presenter != null) {
            // The cast is unchecked, so the subclass must implement V.
            presenter.attachView((V) this, getContext());
        }
        super.onViewCreated(view, savedInstanceState);
        viewAttached = true;
    }
}
