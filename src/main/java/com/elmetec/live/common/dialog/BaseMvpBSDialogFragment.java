/*
 * Adds a presenter and a reusable loading dialog to the bottom-sheet base. onViewCreated creates
 * and attaches the presenter before the base's onViewCreated, so the presenter is attached when
 * initViews and the first loadData run. loadData calls reload, which forwards to presenter.reload
 * and does nothing when no presenter exists. The presenter is detached in onDestroy, and the
 * loading dialog is dismissed and dropped in onDetach.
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

public abstract class BaseMvpBSDialogFragment<P extends FragmentContract.Presenter<V>, V extends FragmentContract.View2> extends BaseBSDialogFragment implements FragmentContract.View2 {
    protected P presenter;
    protected Dialog loadingDialog;
    private boolean viewAttached = false;

    /**
     * Must assign presenter; leaving it null turns reload into a no-op.
     */
    protected abstract void initPresenter();

    @Override
    public void showMessage(String message) {
        // The message is used only when the dialog is first created; later calls show the same
        // dialog with its first text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), message);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), message);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Dismisses but keeps the instance, so the next show reuses it.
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
            // Cleared so that a later attach creates a dialog bound to the new context.
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initPresenter();
        if (presenter != null) {
            // The unchecked cast requires the subclass to implement V.
            presenter.attachView((V) this, getContext());
        }
        super.onViewCreated(view, savedInstanceState);
        viewAttached = true;
    }
}
