/*
 * Backs a ListView or GridView with one row layout. getView gets a recycled or new
 * CommonViewHolder and passes it to convert with the row's item. The list is held as passed, so
 * changes to it show once notifyDataSetChanged is called.
 */
package com.callemex.ccyui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter of one row layout; subclasses fill each row in convert.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;

    public CommonBaseAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // The caller's list is kept, not copied, and it must not be null because getCount reads
        // its size.
        mData = data;
        mLayoutId = layoutId;
    }

    public CommonBaseAdapter(Context context, int layoutId) {
        this(context, new ArrayList<T>(), layoutId);
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder of a recycled row and inflates only when the list has no row to
        // recycle.
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, mData.get(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(CommonViewHolder holder, T t, int position);
}
