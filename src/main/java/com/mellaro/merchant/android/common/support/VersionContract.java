/*
 * Groups the view-model-presenter interfaces for version checking. VersionCheckPresenter adds
 * checkVersion, which VersionPresenter implements against FragmentContract.View2. ModelInterface
 * marks the loader type that VersionModel provides.
 */
package com.mellaro.merchant.android.common.support;

import com.elmetec.live.common.fragment.FragmentContract;

public class VersionContract {
    public interface Presenter extends FragmentContract.Presenter<VersionContract.ViewHost> {
    }

    public interface ViewHost extends FragmentContract.View2 {
    }

    public interface VersionCheckPresenter extends FragmentContract.Presenter<FragmentContract.View2> {
        /**
         * VersionPresenter calls this parameter loading; there it switches the progress display
         * and the up-to-date notice.
         */
        void checkVersion(boolean needBlock);
    }

    public interface ModelInterface extends FragmentContract.Loader {
    }
}
