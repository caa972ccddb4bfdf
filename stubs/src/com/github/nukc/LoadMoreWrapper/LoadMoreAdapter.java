// Stands in for nukc's LoadMoreAdapter: the wrapped adapter plus a footer row that asks for the next page when shown, or says there is no more.
package com.github.nukc.LoadMoreWrapper;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Handed to the listener: whether loading more is on. */
    public class Enabled {
        /**
         * Only the getter is here; the library's Enabled also has a setter by which the listener
         * can switch loading more off.
         */
        public boolean getLoadMoreEnabled() {
            return loadMoreEnabled;
        }
    }

    private static final int FOOTER_TYPE = 0x7ffffffe;

    private final RecyclerView.Adapter original;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener listener;
    private boolean loadMoreEnabled = true;
    private boolean showNoMoreEnabled;
    // Set when the footer has asked for a page; cleared when the caller next sets loadMoreEnabled.
    private boolean requested;

    LoadMoreAdapter(RecyclerView.Adapter<?> adapter) {
        original = adapter;
        original.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return original;
    }

    void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        requested = false;
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean getShowNoMoreEnabled() {
        return showNoMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        if (showNoMoreEnabled != enabled) {
            showNoMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled || showNoMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return original.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == original.getItemCount() ? FOOTER_TYPE : original.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER_TYPE) return original.onCreateViewHolder(parent, viewType);
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(parent.getContext());
        footer.addView(progress, new FrameLayout.LayoutParams(pad * 2, pad * 2, Gravity.CENTER));
        TextView noMore = new TextView(parent.getContext());
        noMore.setText("没有更多了");
        footer.addView(noMore, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != FOOTER_TYPE) {
            original.onBindViewHolder(holder, position);
            return;
        }
        ViewGroup footer = (ViewGroup) holder.itemView;
        footer.getChildAt(0).setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
        footer.getChildAt(1).setVisibility(loadMoreEnabled ? View.GONE : View.VISIBLE);
        // Unlike the library, which watches the list's scrolling, this stub asks for a page when
        // the footer is bound. Only one request is made until setLoadMoreEnabled clears requested,
        // even if the footer is bound again.
        if (loadMoreEnabled && listener != null && !requested) {
            requested = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore(new Enabled());
                }
            });
        }
    }
}
