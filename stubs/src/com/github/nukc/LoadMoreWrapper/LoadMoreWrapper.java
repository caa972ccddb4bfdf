// Stands in for nukc's LoadMoreWrapper builder (com.github.nukc.LoadMoreWrapper), as the app calls it.
package com.github.nukc.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper {
    private final LoadMoreAdapter adapter;

    private LoadMoreWrapper(RecyclerView.Adapter<?> original) {
        adapter = new LoadMoreAdapter(original);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter<?> adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        adapter.setShowNoMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        adapter.setListener(listener);
        return this;
    }

    /** Puts the wrapping adapter into the RecyclerView and returns it. */
    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
