// Stands in for vlayout's DelegateAdapter: shows its sub-adapters one after another as one vertical list.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    // View types are used as the sub-adapters give them (the "consistent item type" mode), so they must differ.
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();

    // Both arguments are ignored and onCreateLayoutHelper is never called, so every sub-adapter
    // shows as plain rows; vlayout instead hands each sub-adapter's layout helper to the layout
    // manager.
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    public void setAdapters(List<? extends Adapter<?>> newAdapters) {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        for (final Adapter adapter : newAdapters) {
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(offsetOf(adapter) + start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            };
            adapter.registerAdapterDataObserver(observer);
            adapters.add(adapter);
            observers.add(observer);
        }
        notifyDataSetChanged();
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter a : adapters) {
            if (a == adapter) break;
            offset += a.getItemCount();
        }
        return offset;
    }

    /** The sub-adapter holding a position; local[0] receives the position inside it. */
    private Adapter find(int position, int[] local) {
        for (Adapter a : adapters) {
            int count = a.getItemCount();
            if (position < count) {
                local[0] = position;
                return a;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : adapters) count += a.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Adapter adapter = find(position, local);
        int type = adapter.getItemViewType(local[0]);
        typeOwners.put(type, adapter);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        find(position, local).onBindViewHolder(holder, local[0]);
    }
}
