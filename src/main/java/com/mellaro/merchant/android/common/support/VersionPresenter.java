/*
 * Asks the server for the latest app version and shows an UpdateDialog when the installed version
 * is older. checkVersion builds a request to share/queryAppVersion with appType 1 and hands it to
 * the loader. On success, the listener hides progress and passes the AppVersion to
 * showUpdateDialog. The loading flag runs through both methods: it controls the progress display
 * and whether an up-to-date notice appears. A silent check therefore shows nothing unless an
 * update is found. Each listener branch returns early once the view has detached.
 */
package com.mellaro.merchant.android.common.support;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.BasePresenter;
import com.elmetec.live.common.fragment.FragmentContract;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.common.update.UpdateDialog;
import com.elmetec.live.common.util.DimenUtils;
import com.elmetec.live.framework.net.request.RequestBuilder;
import com.elmetec.live.framework.net.request.RequestBuilderFactory;
import com.mellaro.merchant.android.http.RetailServer;
import com.mellaro.merchant.android.model.AppVersion;

import java.lang.reflect.Type;

public class VersionPresenter extends BasePresenter<FragmentContract.View2> implements VersionContract.VersionCheckPresenter {


    public VersionPresenter(VersionModel versionModel) {
        super(versionModel);
    }

    /**
     * Empty: this presenter does work only when checkVersion is called.
     */
    @Override
    public void load() {

    }

    @Override
    public void checkVersion(boolean loading) {
        // True means a check the user started. Progress is shown now and hidden by whichever
        // listener branch runs while the view is still attached.
        if (loading) {
            view.showProgress();
        }
        RequestBuilder builder = RequestBuilderFactory.getInstance(context).build(
                new RetailServer()
                        .path("share/queryAppVersion")
                        .param("appType", 1)
        );
        loader.toLoadData(new HttpDataListener<AppVersion>() {
            @Override
            public Type getClassType() {
                // The anonymous TypeToken keeps the full HttpResponse<AppVersion> type at
                // runtime for Gson.
                return new TypeToken<HttpResponse<AppVersion>>() {
                }.getType();
            }

            @Override
            public void onLoadDataSuccess(AppVersion versionData) {
                if (!isViewAttached()) return;
                if (loading) {
                    view.hideProgress();
                }
                showUpdateDialog(versionData, loading);
            }

            @Override
            public void onLoadDataFail(String message, int code) {
                // A failed request is reported as "already up to date", and only for a check the
                // user started.
                if (!isViewAttached()) return;
                if (loading) {
                    view.hideProgress();
                    view.showNotice(context.getString(R.string.app_version_is_lastest));
                }
            }
        }, builder);
    }

    public void showUpdateDialog(AppVersion versionData, boolean loading) {
        // Nothing is shown when the response or the view is null, or when the apk url is empty or
        // does not start with http.
        if (versionData != null && view != null) {
            String apkUrl = versionData.getApkUrl();
            if (!TextUtils.isEmpty(apkUrl) && apkUrl.startsWith("http")) {
                String versionName = DimenUtils.getVersionName(context);
                String newVersion = versionData.getNewVersion();
                String miniVersion = versionData.getMinVersion();

                // If the installed version is below newVersion, the dialog opens. Otherwise the
                // up-to-date notice appears, and only for a check the user started.
                if (VersionChecker.compareVersion(versionName, newVersion) < 0) {
                    UpdateDialog ud = new UpdateDialog();
                    // The keys url, version, isForce and content are the arguments the
                    // UpdateDialog is created with.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", versionData.getApkUrl());
                    bundle.putString("version", versionData.getNewVersion());
                    // Forced when the installed version is below minVersion, or when the server
                    // sets forceUpdate.
                    boolean isForce = VersionChecker.compareVersion(versionName, miniVersion) < 0 || versionData
                            .getForceUpdate();
                    bundle.putBoolean("isForce", isForce);
                    bundle.putString("content", versionData.getUpdateDescription());
                    ud.setArguments(bundle);
                    // The view is the host itself. An activity uses its support fragment manager
                    // and a fragment uses its child manager; any other view type gets no dialog.
                    if (view instanceof FragmentActivity) {
                        ud.show(((FragmentActivity) view).getSupportFragmentManager(), "update");
                    } else if (view instanceof Fragment) {
                        ud.show(((Fragment) view).getChildFragmentManager(), "update");
                    }
                } else {
                    if (loading)
                        view.showNotice(context.getString(R.string.app_version_is_lastest));
                }
            }
        }
    }
}
