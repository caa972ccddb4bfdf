/*
 * Binds one row of CommonBaseAdapter. The holder is stored in the row view's tag, so a recycled
 * row yields the same holder. Each child view is looked up by id once and then served from a
 * cache. The setters return the holder so that calls can be chained.
 */
package com.callemex.ccyui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonBaseAdapter: keeps the row view in its tag and caches the views looked up.
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewHolder(View convertView) {
        mConvertView = convertView;
        // The tag is what lets get() recover this holder when the list hands the row back for
        // reuse.
        convertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // Precondition: a non-null convertView must have been created by this class, or its tag is
        // not a holder.
        return (CommonViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public CommonViewHolder setTextView(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }
}
