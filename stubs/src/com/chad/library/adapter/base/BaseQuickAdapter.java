// Stands in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library), in the form this app calls (3-argument convert, addAll, setNull, remove(item)).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int mLayoutResId;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadMoreEnded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item, int position);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // This stub always builds a plain BaseViewHolder and casts it to K, while the library
        // creates an instance of the holder subclass K itself.
        return (K) new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position);
        // Binding the last row asks for the next page, once, until loadMoreComplete/Fail or End.
        if (position == mData.size() - 1 && loadMoreListener != null && !loading && !loadMoreEnded) {
            loading = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the data rows alone; the library's count also takes in header, footer, empty-view
        // and load-more rows, none of which this stub has, so no loading row ever shows at the
        // end.
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        resetLoadMore();
        notifyDataSetChanged();
    }

    /** Empties the list and re-opens paging (used before reloading page 1). */
    public void setNull() {
        mData.clear();
        resetLoadMore();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void addAll(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void remove(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) remove(position);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The page asked for has arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    /** The page failed; it is asked for again when the last row is bound again. */
    public void loadMoreFail() {
        loading = false;
    }

    private void resetLoadMore() {
        loading = false;
        loadMoreEnded = false;
    }
}
