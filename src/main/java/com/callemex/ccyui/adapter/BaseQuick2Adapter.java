/*
 * Keeps the items of one vlayout section laid out as a plain vertical list, and subclasses bind
 * each item in convert. setNewData replaces the list with a copy, addAll appends another page to
 * it, and setNull empties it. Each of these redraws the whole section.
 */
package com.callemex.ccyui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list section of a vlayout page, one row per item, filled in convert (BaseQuickAdapter style).
 */
public abstract class BaseQuick2Adapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;

    public BaseQuick2Adapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Unlike BaseDelegateAdapter there is no null fallback: the row count is mData.size(), so
        // every bound position has an item.
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void setNewData(List<T> data) {
        // Copies the list, so later changes to the caller's list do not reach the adapter, and
        // addAll never writes into the caller's list.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        // Appends to the adapter's own list: with 10 rows shown and a page of 10 added, the
        // section shows 20.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** Empties the list (before page 1 is loaded again). */
    public void setNull() {
        mData.clear();
        notifyDataSetChanged();
    }
}
