/*
 * Drives paged loading for a list view. load resets paging to page 1, shows loading and sends the
 * subclass's request through the loader with pageListener, which replaces the list. loadMore sends
 * the same request with loadMoreListener, which appends. After each non-empty answer, updatePaging
 * compares the page with pageSize to turn load-more on or off and to advance pageIndex. Both
 * listeners return early once the view is detached.
 */
package com.elmetec.live.common.fragment;

import com.elmetec.live.common.adapter.ListPageData;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.framework.net.request.RequestBuilder;

import java.lang.reflect.Type;

public abstract class BaseListPresenter<V extends ListContract.ListView<Info>, Info extends ListPageData> extends BasePresenter<V> implements ListContract.ListPresenter<V, Info> {
    /**
     * Paging position: reset to 1 by load and to firstPage by each first-page answer, then raised
     * by one in updatePaging after each full page.
     */
    protected int pageIndex = 1;
    protected int firstPage = 1;
    protected int pageSize = 10;
    protected HttpDataListener<Info> pageListener = new HttpDataListener<Info>() {
        @Override
        public void onLoadDataSuccess(Info data) {
            // A response can arrive after detachView set view to null; returning here avoids
            // touching a missing view.
            if (!isViewAttached()) {
                return;
            }
            // Always a first-page answer: a second reload sent before the first answered must not page on twice.
            pageIndex = firstPage;
            if (pageIndex == 1) {
                view.finishRefresh();
                view.showContent();
            } else {
                view.finishLoadMore();
            }
            // An empty first page shows the empty state and skips updatePaging, so the adapter and
            // the load-more setting stay as they were.
            if (data.isEmpty()) {
                view.showEmpty();
                return;
            }
            view.showData(data, true);
            updatePaging(data);
        }

        @Override
        public Type getClassType() {
            return getDataType();
        }

        @Override
        public void onLoadDataFail(String errorMsg, int status) {
            if (!isViewAttached()) {
                return;
            }
            if (pageIndex == 1) {
                view.enableLoadMore(false);
                view.finishRefresh();
                view.showContent();
            } else {
                view.finishLoadMore();
            }
            // Runs after showContent, which hides the empty layout in BaseMvpListFragment, so the
            // error state ends up visible.
            view.showError(errorMsg, status);
        }
    };
    /**
     * Appends the next page to the list. A failure only ends the load-more indicator and leaves
     * the items shown.
     */
    private HttpDataListener<Info> loadMoreListener = new HttpDataListener<Info>() {
        @Override
        public void onLoadDataSuccess(Info data) {
            if (!isViewAttached()) {
                return;
            }
            view.finishLoadMore();
            view.showData(data, false);
            updatePaging(data);
        }

        @Override
        public Type getClassType() {
            return getDataType();
        }

        @Override
        public void onLoadDataFail(String errorMsg, int status) {
            if (!isViewAttached()) {
                return;
            }
            view.finishLoadMore();
        }
    };

    public BaseListPresenter(FragmentContract.Loader loader) {
        super(loader);
    }

    private void loadNextPage() {
        loadPage(loadMoreListener);
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    public void loadPage(HttpDataListener<Info> listener) {
        RequestBuilder builder = getRequestParam();
        // A subclass returning null cancels the load; nothing is sent and no listener is called.
        if (builder == null) {
            return;
        }
        loader.toLoadData(listener, builder);
    }

    public abstract RequestBuilder getRequestParam();

    public abstract Type getDataType();

    @Override
    public void load() {
        // Start over from the first page
        this.pageIndex = 1;
        this.firstPage = 1;
        this.view.showLoading();
        loadPage(pageListener);
    }

    protected void updatePaging(Info data) {
        // A full page means more data may follow
        if (data == null || data.getListData() == null || data.getListData().size() < pageSize) {
            view.enableLoadMore(false);
        } else {
            view.enableLoadMore(true);
            pageIndex++;
        }
    }
}
