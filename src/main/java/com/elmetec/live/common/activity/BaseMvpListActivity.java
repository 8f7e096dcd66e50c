/*
 * Provides a reusable paged-list screen for the MVP layer. initView finds the refresh layout,
 * RecyclerView and placeholder in layout_base_list, then applies margins, a layout manager, a
 * divider and the subclass adapter. It registers this activity as the refresh, load-more,
 * item-click and placeholder-click listener. Refresh and load-more gestures go to the presenter
 * through reload and loadMore, and the presenter answers through the ListView callbacks. There,
 * showData replaces or appends the adapter's items, and the show and finish methods drive the
 * placeholder and the refresh indicators. Margin, divider and refreshEnabled settings are read
 * only in initView, so set them first.
 */
package com.elmetec.live.common.activity;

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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

/**
 * Base list screen that wires a SmartRefreshLayout, a RecyclerView and an EmptyLayout from
 * layout_base_list. Subclasses supply the adapter through getListAdapter and can override the empty
 * item-click hooks below.
 */
public abstract class BaseMvpListActivity<P extends ListContract.ListPresenter<V, Info>, V extends ListContract.ListView<Info>, Info extends ListPageData, ItemData> extends BaseMvpActivity<P, V> implements ListContract.ListView<Info>, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ItemData>, BaseRecyclerAdapter.OnItemLongClickListener<ItemData>, BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;

    /**
     * Optional message for the placeholder's error state. initView applies it only when it is
     * non-empty, so it must be assigned before initView runs.
     */
    protected String errorText;

    protected BaseRecyclerAdapter<ItemData> adapter;

    /**
     * Read only in initView, where it switches pull-to-refresh on or off.
     */
    protected boolean refreshEnabled = true;
    /**
     * Checked on every enableLoadMore call. initView always starts load-more disabled, so while
     * this is false load-more stays off for the life of the screen.
     */
    protected boolean loadMoreEnabled = true;

    /**
     * Pixel margins for the RecyclerView. They are read once in initView, so changing them later
     * has no effect.
     */
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    protected int topMargin = 0;
    /**
     * When false, createItemDecoration returns an empty decoration that adds no divider and no
     * spacing.
     */
    protected boolean decorationEnabled = true;
    protected boolean optionEnabled = true;

    /**
     * Color and thickness shared by both divider types that createItemDecoration can build.
     * dividerWidth is converted from 1 dp to pixels once, when the instance is created.
     */
    protected int dividerColor = Color.parseColor("#ececec");
    protected int dividerWidth = DimenUtils.dp2px(1);
    /**
     * Passed unchanged as the orientation argument of DividerItemDecoration. It is ignored when
     * the layout manager is a GridLayoutManager.
     */
    protected int dividerOrientation = 1;

    // Pull-to-refresh callback: reloads through the presenter
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.reload();
    }

    @Override
    public void showData(Info data, boolean isRefresh) {
        // A refresh replaces the list and any other page is appended: a first page of 10 items
        // shows 10, and a following page of 10 brings the list to 20.
        if (isRefresh) adapter.setData(data.getListData());
        else adapter.addData(data.getListData());
    }

    @Override
    public void showLoading() {
        // The loading placeholder appears only while the list has no items, so a reload over
        // existing rows leaves them visible.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            if (emptyLayout != null) emptyLayout.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        // The empty and error callbacks both show the placeholder's error state and enable the
        // adapter's empty view, so they look the same on this screen.
        if (emptyLayout != null) emptyLayout.showError();
        if (adapter != null) adapter.setEmptyEnabled(true);
    }

    @Override
    public void showError(String message, int code) {
        if (adapter != null) adapter.setEmptyEnabled(true);
        if (emptyLayout != null) emptyLayout.showError();
    }

    @Override
    public void enableLoadMore(boolean enableLoadMore) {
        // The flag is passed on only while loadMoreEnabled is true. Otherwise the call does
        // nothing.
        if (refreshLayout != null && this.loadMoreEnabled) refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @Override
    protected void disableEmptyView() {
        // After the base handling runs, this also clears the inherited useEmptyView flag.
        super.disableEmptyView();
        useEmptyView = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }

    @Override
    public void showContent() {
        if (emptyLayout != null) emptyLayout.hide();
        if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.empty);

        // The existing params object is edited in place with the configured pixel margins. This is
        // skipped when the parent's params carry no margins.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = leftMargin;
            mlp.rightMargin = rightMargin;
            mlp.topMargin = topMargin;
        }

        if (emptyLayout != null) {
            // The placeholder starts hidden and appears only when one of the loading, empty or
            // error callbacks shows it.
            emptyLayout.setVisibility(View.GONE);
        }

        // A layout manager that is already attached is kept; createLayoutManager is used only when
        // there is none.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }

        // This runs after the layout manager is set because createItemDecoration inspects that
        // manager to choose between grid and linear dividers.
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // getListAdapter must not return null, since the listeners are attached right away.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
            // Load-more always starts off here; only a later enableLoadMore(true) call can turn it
            // on.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }

        if (emptyLayout != null) {
            // Registers this activity as the placeholder's click handler.
            emptyLayout.setEmptyClick(this);
            if (!TextUtils.isEmpty(errorText))
                emptyLayout.setErrorText(errorText);
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration decoration;
        if (decorationEnabled) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // For a GridLayoutManager with 3 spans, the grid divider is built with a span count of
            // 3, so each cell gets the dividerWidth line.
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                decoration = new GridDividerItemDecoration(BaseMvpListActivity.this, ((GridLayoutManager) layoutManager).getSpanCount(), dividerWidth, dividerColor);
            } else {
                decoration = new DividerItemDecoration(BaseMvpListActivity.this, dividerOrientation, dividerWidth, dividerColor);
            }
        } else {
            // The disabled case returns a do-nothing decoration rather than null, so a decoration
            // is still added to the RecyclerView.
            decoration = new RecyclerView.ItemDecoration() {
            };
        }
        return decoration;
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * The default is a vertical LinearLayoutManager. An override that returns a GridLayoutManager
     * also makes createItemDecoration use the grid divider.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    // Load-more callback: asks the presenter for the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onEmptyClick() {
        // A tap on the placeholder retries by reloading. The null check skips this when no
        // presenter is attached.
        if (presenter != null)
            presenter.reload();
    }

    @Override
    public void onItemClick(ItemData data, View view, int position, int viewType) {

    }

    @Override
    public void onItemLongClick(ItemData data, View view, int position, int viewType) {

    }

    @Override
    public void onItemChildClick(ItemData data, View view, int position, int viewType) {

    }

    @Override
    public void onEmptyOptClick() {

    }
}
