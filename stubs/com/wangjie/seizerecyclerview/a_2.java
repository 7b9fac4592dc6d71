// Stands in for SeizeRecyclerView's BaseRecyclerAdapter: one support RecyclerView adapter made of
// sub-adapters laid end to end. View types are kept apart per sub-adapter; on bind the holder gets
// its position (Q()) and a(holder, position) is called.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_2 extends RecyclerView.Adapter<c_2> {
    private final List<f_2> subAdapters = new ArrayList<>();
    /** Global view type = index in this list of (sub-adapter, local view type) pairs. */
    private final List<TypeKey> viewTypes = new ArrayList<>();

    /** setSeizeAdapters */
    public void a(f_2... adapters) {
        subAdapters.clear();
        subAdapters.addAll(Arrays.asList(adapters));
        for (f_2 adapter : adapters) {
            adapter.seizeSetParent(this);
        }
        notifyDataSetChanged();
    }

    /** Position of the sub-adapter's first row in this adapter. */
    int offsetOf(f_2 adapter) {
        int offset = 0;
        for (f_2 sub : subAdapters) {
            if (sub == adapter) {
                return offset;
            }
            offset += sub.seizeRowCount();
        }
        return -1;
    }

    /** {sub-adapter index, row} for a position. */
    private int[] locate(int position) {
        int row = position;
        for (int i = 0; i < subAdapters.size(); i++) {
            int count = subAdapters.get(i).seizeRowCount();
            if (row < count) {
                return new int[]{i, row};
            }
            row -= count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (f_2 sub : subAdapters) {
            count += sub.seizeRowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        f_2 adapter = subAdapters.get(at[0]);
        int local = adapter.seizeViewType(at[1]);
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i).adapter == adapter && viewTypes.get(i).viewType == local) {
                return i;
            }
        }
        viewTypes.add(new TypeKey(adapter, local));
        return viewTypes.size() - 1;
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        TypeKey key = viewTypes.get(viewType);
        return key.adapter.seizeCreate(parent, key.viewType);
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        int[] at = locate(position);
        g seizePosition = new g(position, at[1], subAdapters.get(at[0]).seizeSourcePosition(at[1]));
        holder.setSeizePosition(seizePosition);
        holder.a(holder, seizePosition);
    }

    private static final class TypeKey {
        final f_2 adapter;
        final int viewType;

        TypeKey(f_2 adapter, int viewType) {
            this.adapter = adapter;
            this.viewType = viewType;
        }
    }
}
