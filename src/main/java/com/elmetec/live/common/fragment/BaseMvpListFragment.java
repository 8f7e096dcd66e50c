/*
 * Shows a pull-to-refresh, load-more list backed by a list presenter. initView looks up the
 * refresh layout, RecyclerView and empty layout from layout_base_list and applies the margin,
 * divider and enable fields. It then installs the subclass adapter and registers this fragment as
 * the refresh, load-more, item-click and empty-click listener. A pull calls presenter.reload,
 * which reloads page 1, and a load-more gesture calls presenter.loadMore; the presenter then calls
 * back showData, showEmpty, showError, enableLoadMore and the finish methods. The configuration
 * fields are read in initView, so subclasses set them before it runs.
 */
package com.elmetec.live.common.fragment;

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
import com.elmetec.live.common.util.DimenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

import org.simple.eventbus.EventBus;

public abstract class BaseMvpListFragment<P extends ListContract.ListPresenter<V, Info>,
        V extends ListContract.ListView<Info>, Info extends ListPageData,
        ItemData> extends BaseMvpFragment<P, V> implements ListContract.ListView<Info>,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ItemData>,
        BaseRecyclerAdapter.OnItemLongClickListener<ItemData>, BaseRecyclerAdapter.OnItemChildClickListener<ItemData> {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected BaseRecyclerAdapter<ItemData> adapter;
    /**
     * Master switch: when false, enableLoadMore ignores the presenter, so paging can never turn
     * load-more back on.
     */
    protected boolean loadMoreEnabled = true;
    protected boolean refreshEnabled = true;
    protected String errorText;
    protected int marginLeft = 0;
    protected int marginRight = 0;
    protected int marginTop = 0;
    protected boolean autoLoad = true;
    protected String eventTag;
    /**
     * The divider fields are passed unchanged to the decoration built in createItemDecoration.
     */
    protected int dividerColor = Color.parseColor("#ececec");
    protected int dividerSize = DimenUtils.dp2px(1);
    protected int dividerOrientation = 1;
    protected boolean showDivider = true;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.reload();
        // Notify other listeners that this list was refreshed
        if (!TextUtils.isEmpty(eventTag)) {
            // Each refresh posts under eventTag when it is set; subscribers registered for that
            // tag receive it.
            EventBus.getDefault().post("", eventTag);
        }
    }

    @Override
    public void showData(Info data, boolean forceUpdate) {
        // true replaces the adapter contents (pageListener), false appends a page
        // (loadMoreListener).
        if (forceUpdate) {
            adapter.setData(data.getListData());
        } else {
            adapter.addData(data.getListData());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.empty);

        // Margins are written only when the parent gave margin-capable layout params; otherwise
        // marginLeft, marginRight and marginTop have no effect.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
            params.topMargin = marginTop;
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        // A layout manager already set on the RecyclerView, for example from the layout file, is
        // kept; createLayoutManager is only a fallback.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }
        // Built after the layout manager is set, so createItemDecoration can choose the grid
        // divider for a GridLayoutManager.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getListAdapter must not return null; the listener calls below dereference it.
        adapter = getListAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // Refresh and load-more flags are applied once here; later calls to enableLoadMore change
        // only load-more, and only while loadMoreEnabled is true.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnabled);
            refreshLayout.setEnableLoadMore(loadMoreEnabled);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
        if (emptyLayout != null) {
            // Tapping the empty or error view calls onEmptyClick, which reloads through the
            // presenter.
            emptyLayout.setEmptyClick(this);
            if (!TextUtils.isEmpty(errorText)) {
                emptyLayout.setErrorText(errorText);
            }
        }
    }

    @Override
    public void showLoading() {
        // The full-screen loading state appears only for an empty list, so a refresh of loaded
        // items keeps them on screen under the refresh indicator.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            if (emptyLayout != null) {
                emptyLayout.showLoading();
            }
        }
    }

    @Override
    public void showEmpty() {
        if (adapter != null) {
            adapter.setEmptyEnabled(true);
        }
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
    }

    @Override
    public void showError(String message, int code) {
        if (emptyLayout != null) {
            emptyLayout.showError();
        }
        if (adapter != null) {
            adapter.setEmptyEnabled(true);
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        if (refreshLayout != null) {
            if (loadMoreEnabled) {
                refreshLayout.setEnableLoadMore(enable);
            }
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // With the divider off, an ItemDecoration that draws nothing and adds no offsets is
        // returned, so initView still gets a non-null decoration.
        if (showDivider) {
            RecyclerView.ItemDecoration itemDecoration;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Reached only when called before a layout manager is set; the plain
            // DividerItemDecoration is used then.
            if (layoutManager == null) {
                itemDecoration = new DividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
            } else {
                if (layoutManager instanceof GridLayoutManager) {
                    itemDecoration = new GridDividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
                } else {
                    itemDecoration = new DividerItemDecoration(getContext(), dividerOrientation, dividerSize, dividerColor);
                }
            }
            return itemDecoration;
        }
        return new RecyclerView.ItemDecoration() {
        };
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the ids smartRefreshLayout, recyclerView and empty; only
        // recyclerView is dereferenced without a null check.
        return R.layout.layout_base_list;
    }

    protected abstract BaseRecyclerAdapter<ItemData> getListAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default is a vertical linear list; override for a grid, which createItemDecoration then
        // pairs with GridDividerItemDecoration.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void showContent() {
        if (emptyLayout != null) {
            emptyLayout.hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delegates to presenter.loadMore, which in BaseListPresenter loads the next page with
     * loadMoreListener and appends it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void onEmptyClick() {
        // Goes through reload, so the list restarts from page 1 just as a pull-to-refresh does.
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    protected void resetState() {
        super.resetState();
        // Clears the inherited loaded flag on top of the base reset.
        loaded = false;
    }

    @Override
    public void onItemClick(ItemData itemData, View view, int pos, int viewType) {

    }

    @Override
    public void onItemLongClick(ItemData itemData, View view, int pos, int viewType) {

    }

    @Override
    public void onItemChildClick(ItemData itemData, View view, int pos, int viewType) {

    }

    @Override
    public void initData() {

    }
}
