/*
 * Ties a presenter to a screen's lifecycle and serves as the presenter's View2. The presenter is
 * made and attached in setupContentView, loads through reload(), and is detached in onDestroy. All
 * the dialog calls share one loadingDialog field.
 */
package com.elmetec.live.common.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.FragmentContract;
import com.elmetec.live.common.util.LoadingDialogUtils;

/**
 * A BaseActivity with a presenter: initPresenter() runs before the layout is built and the presenter
 * is attached at once. reload() asks the presenter to load: after onCreate, or on every
 * onResume with loadOnResume, which also runs the screen's own initData() again when it is shown
 * again. The loading dialog follows View2 as BaseMvpDialogFragment does it:
 * showLoadingDialog/showMessage/showProgress show it, hideProgress dismisses it.
 */
public abstract class BaseMvpActivity<P extends FragmentContract.Presenter<V>, V extends FragmentContract.View2> extends BaseActivity implements FragmentContract.View2 {
    public P presenter;
    protected boolean loadOnResume = false;
    protected Dialog loadingDialog;
    private boolean shown = false;

    protected abstract void initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void setupContentView() {
        initPresenter();
        // Attaching here, before super.setupContentView, lets initView and initData use the
        // presenter.
        if (presenter != null) presenter.attachView((V) this, this);
        super.setupContentView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after all of onCreate, so the first load starts once initView and
        // initData have run.
        if (!loadOnResume) reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shown is false on the first onResume, so initData is not repeated then. Example: first
        // resume, reload only; after returning from another screen, initData and then reload.
        if (loadOnResume && shown) initData();
        shown = true;
        if (loadOnResume) reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showLoadingDialog(String message) {
        // The dialog is built once with the first message and reused by every later call.
        if (loadingDialog == null) loadingDialog = LoadingDialogUtils.createLoadingDialog(this, message);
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
