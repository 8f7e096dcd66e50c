/*
 * Gson-mapped page of results whose list and total can come from any of several JSON keys, exposed
 * through ListPageData with page count and page index fixed at 0.
 */
package com.mellaro.merchant.android.model;

import com.google.gson.annotations.SerializedName;
import com.elmetec.live.common.adapter.ListPageData;

import java.util.ArrayList;
import java.util.List;

public class PageResult<T> implements ListPageData<T> {

    @SerializedName(value = "list", alternate = {"rows", "todoList", "categoryMenus", "skuList", "expressTrackList"})
    private List<T> list;

    @SerializedName(value = "total", alternate = {"remindTotal"})
    private int total;

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public int getTotalPage() {
        return 0;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    public int getListSize() {
        // list stays null when the JSON has none of its keys, so size and isEmpty guard against
        // null while getListData returns it as is.
        return list == null ? 0 : list.size();
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    @Override
    public List<T> getListData() {
        return list;
    }

    @Override
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

}
