/*
 * Paged list in a bottom sheet, driven by a ListContract presenter. Pull-to-refresh calls
 * presenter.reload, and load-more calls presenter.loadMore. The presenter reports back through
 * showData, showLoading, showContent, showEmpty, showError, finishRefresh, finishLoadMore and
 * enableLoadMore. The layout is always layout_base_list, and initViews configures margins, the
 * layout manager, the divider and the adapter from protected fields, so subclasses must set those
 * fields before initViews runs.
 */
package com.elmetec.live.common.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.ListPageData;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.fragment.ListContract;
import com.elmetec.live.common.util.DimenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

/**
 * List dialog base. It finds the refresh layout, the RecyclerView and the EmptyLayout in
 * layout_base_list, takes the adapter from getListAdapter, and routes item clicks, long clicks and
 * child clicks to this class.
 */
public abstract class BaseMvpListBSDialogFragment<P extends ListContract.ListPresenter<V, Info>, V extends ListContract.ListView<Info>, Info extends ListPageData, ItemData> extends BaseMvpBSDialogFragment<P, V>
        implements ListContract.ListView<Info>, com.scwang.smart.refresh.layout.listener.OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener<ItemData>, BaseRecyclerAdapter.OnItemLongClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {
    protected EmptyLayout emptyLayout;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected BaseRecyclerAdapter<ItemData> adapter;

    /**
     * Applied to the empty layout in initViews only when non-empty; setting it later has no
     * effect.
     */
    protected String errorText;

    protected boolean refreshEnabled = true;
    /**
     * Also gates enableLoadMore, so a presenter cannot turn load-more on when this is false.
     */
    protected boolean loadMoreEnabled = true;
    /**
     * Raw pixel values written into the RecyclerView's margin params; topMargin is private and
     * never assigned here, so it stays 0.
     */
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    private int topMargin = 0;
    protected boolean autoLoad = true;

    protected int dividerColor = Color.parseColor("#ececec");
    /**
     * Converted to pixels once, when the fragment is constructed.
     */
    protected int dividerSize = DimenUtils.dp2px(1);
    protected int dividerOrientation = 1;
    protected boolean useDivider = true;

    @Override
    protected void initFields() {
        super.initFields();
        // Turns off the base ViewStub empty view, because this list uses the EmptyLayout with id
        // empty instead.
        emptyEnabled = false;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = leftMargin;
            marginLayoutParams.rightMargin = rightMargin;
            marginLayoutParams.topMargin = topMargin;
        }
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.GONE);
        // A layout manager set in XML is kept; otherwise createLayoutManager supplies one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        // Must come after the layout manager is set, because createItemDecoration picks the grid
        // or linear divider from it.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getListAdapter must return non-null, because listeners are set on the result right away.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
            refreshLayout.setEnableLoadMore(loadMoreEnabled);
            refreshLayout.setOnRefreshListener(this);

            refreshLayout.setOnLoadMoreListener(this);
        }
        if (emptyLayout != null) {
            emptyLayout.setEmptyClick(this);
            if (!TextUtils.isEmpty(errorText)) {
                emptyLayout.setErrorText(errorText);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Calls the presenter directly, so refresh needs a non-null presenter.
        presenter.reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void showData(Info data, boolean init) {
        if (init) {
            // init true replaces the list, for example on a first page or a refresh; false
            // appends, for example the next page from load-more.
            adapter.setData(data.getListData());
        } else {
            adapter.addData(data.getListData());
        }
    }

    @Override
    public void showLoading() {
        // The loading state appears only while the adapter holds no items, so refreshing a filled
        // list keeps its rows visible.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            if (emptyLayout != null)
                emptyLayout.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (emptyLayout != null)
            emptyLayout.hide();
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // showEmpty and showError end in the same state: the empty layout shows its error view and
        // the adapter switches to empty mode.
        if (emptyLayout != null)
            emptyLayout.showError();
        if (adapter != null)
            adapter.setEmptyEnabled(true);
    }

    @Override
    public void showError(String errorMessage, int code) {
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
        if (adapter != null)
            adapter.setEmptyEnabled(true);
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // Has an effect only while loadMoreEnabled is true.
        if (refreshLayout != null && loadMoreEnabled) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(ItemData item, View view, int position, int childPosition) {

    }

    @Override
    public void onItemLongClick(ItemData item, View view, int position, int childPosition) {

    }

    @Override
    public void onItemChildClick(ItemData item, View view, int position, int childPosition) {

    }

    @Override
    public void onEmptyClick() {
        // Tapping the empty layout retries the first page.
        if (presenter != null) {
            presenter.reload();
        }
    }

    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // When useDivider is false, this returns a decoration that draws nothing rather than null.
        if (useDivider) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                return new GridDividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
            } else {
                return new DividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
            }
        } else {
            return new RecyclerView.ItemDecoration() {
            };
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical linear list.
        return new LinearLayoutManager(getContext());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void onEmptyOptClick() {

    }
}
