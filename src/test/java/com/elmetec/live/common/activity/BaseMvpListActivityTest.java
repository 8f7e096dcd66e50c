/*
 * Robolectric tests of BaseMvpListActivity's paging: Rows25 is a presenter acting as its own
 * loader and answers each page at once from a fixed 25-row list, RowsAct shows those rows, and
 * NoPullAct turns pull-to-refresh off; the tests check that refresh replaces the rows, load-more
 * appends them, and load-more still works with refresh off.
 */
package com.elmetec.live.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.fragment.BaseListPresenter;
import com.elmetec.live.common.fragment.FragmentContract;
import com.elmetec.live.common.fragment.ListContract;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.framework.net.request.RequestBuilder;
import com.mellaro.merchant.android.model.PageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMvpListActivityTest {
    /** Answers page N of 25 rows at once, as the server would. */
    static class Rows25 extends BaseListPresenter<ListContract.ListView<PageResult<String>>, PageResult<String>> implements FragmentContract.Loader {
        Rows25() {
            super(null);
            // super(null) has no loader to pass, so the presenter is set as its own loader right
            // after.
            loader = this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Data> void toLoadData(HttpDataListener<Data> listener, RequestBuilder requestBuilder) {
            ArrayList<String> rows = new ArrayList<>();
            // Page size 10 follows from the first assertion: page 1 gives row1 to row10, page 2
            // row11 to row20, page 3 row21 to row25, and page 4 starts at 31, above 25, so it is
            // empty.
            for (int i = (pageIndex - 1) * pageSize + 1; i <= Math.min(25, pageIndex * pageSize); i++) rows.add("row" + i);
            PageResult<String> page = new PageResult<>();
            page.setList(rows);
            listener.onLoadDataSuccess((Data) page);
        }

        @Override
        public RequestBuilder getRequestParam() {
            // toLoadData never reads the request, so a builder of nulls is enough; getDataType's
            // null is likewise never read.
            return new RequestBuilder(null, null, null);
        }

        @Override
        public Type getDataType() {
            return null;
        }
    }

    public static class RowsAct extends BaseMvpListActivity<Rows25, ListContract.ListView<PageResult<String>>, PageResult<String>, String> {
        @Override
        protected void initPresenter() {
            presenter = new Rows25();
        }

        @Override
        protected BaseRecyclerAdapter<String> getListAdapter() {
            return new BaseRecyclerAdapter<String>() {
                @Override
                public int getLayoutId(int viewType) {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public BaseViewHolder<String> createViewHolder(View v, int viewType) {
                    return new BaseViewHolder<String>(v) {
                        @Override
                        public void initView(View view) {
                        }

                        @Override
                        public void setData(String data, int position) {
                            ((TextView) itemView).setText(data);
                        }
                    };
                }
            };
        }
    }

    public static class NoPullAct extends RowsAct {
        @Override
        protected void initOptions() {
            super.initOptions();
            // Set after super.initOptions so the base defaults cannot overwrite it.
            refreshEnabled = false;
        }
    }

    @Test
    public void refreshReplacesThePageAndLoadMoreAppendsTheNext() {
        // setup() takes the activity through create, start and resume, and page 1 is already shown
        // afterwards.
        RowsAct act = Robolectric.buildActivity(RowsAct.class).setup().get();
        assertEquals(10, act.adapter.getItemCount());
        // A refresh loads page 1 again and replaces the rows, so the count stays 10, not 20.
        act.onRefresh(act.refreshLayout);
        assertEquals(10, act.adapter.getItemCount());
        act.onLoadMore(act.refreshLayout);
        assertEquals(20, act.adapter.getItemCount());
        // Index 10 is the first appended row, showing page 2 followed page 1.
        assertEquals("row11", act.adapter.getItem(10));
    }

    @Test
    public void refreshOffStillAllowsLoadMore() {
        NoPullAct act = Robolectric.buildActivity(NoPullAct.class).setup().get();
        // With refresh off, autoRefresh cannot start and returns false, while autoLoadMore still
        // starts.
        assertFalse(act.refreshLayout.autoRefresh());
        assertTrue(act.refreshLayout.autoLoadMore());
    }
}
