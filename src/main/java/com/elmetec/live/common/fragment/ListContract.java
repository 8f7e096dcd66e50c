/*
 * Extends the fragment contracts for paged lists: ListView adds calls for showing data and the
 * empty, error and loading states and for ending refresh or load-more, and ListPresenter adds page
 * loading.
 */
package com.elmetec.live.common.fragment;

import com.elmetec.live.common.adapter.ListPageData;
import com.elmetec.live.common.http.HttpDataListener;

public class ListContract {

    public interface ListView<Info extends ListPageData> extends FragmentContract.View2 {
        void showData(Info data, boolean forceUpdate);

        void showLoading();

        void showEmpty();

        void showError(String errorMessage, int errorCode);

        void enableLoadMore(boolean enable);

        void showContent();

        void finishLoadMore();

        void finishRefresh();
    }

    public interface ListPresenter<V extends ListView<Info>, Info extends ListPageData> extends FragmentContract.Presenter<V> {
        /**
         * The listener chooses how the answer is applied, so one request path serves both
         * first-page and appended loads.
         */
        void loadPage(HttpDataListener<Info> listener);

        void loadMore();
    }
}
