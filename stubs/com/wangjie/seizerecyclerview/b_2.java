// Stands in for SeizeRecyclerView's BaseSeizeAdapter: a sub-adapter over a source of items, with an
// optional header row before and footer row after them. Its notify calls go to the parent a_2.
package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class b_2 implements f_2 {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private a_2 parent;
    private View header;
    private View footer;

    /** getItem */
    public abstract Object a(int subSourcePosition);

    /** source item count */
    public abstract int b();

    /** view type of an item */
    public int c(int subSourcePosition) {
        return 0;
    }

    /** create a holder for a view type given by c(int) */
    public abstract c_2 a(ViewGroup parent, int viewType);

    public void addHeaderView(View view) {
        header = view;
    }

    /** setFooter */
    public void b(View view) {
        footer = view;
    }

    /** row count, header and footer included */
    public int f() {
        return b() + (header == null ? 0 : 1) + (footer == null ? 0 : 1);
    }

    /** notifyDataSetChanged */
    public void g() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        g();
    }

    /** notifyItemChanged */
    public void m(int subSourcePosition) {
        if (parent != null) {
            parent.notifyItemChanged(parent.offsetOf(this) + (header == null ? 0 : 1) + subSourcePosition);
        }
    }

    @Override
    public void seizeSetParent(a_2 parent) {
        this.parent = parent;
    }

    @Override
    public int seizeRowCount() {
        return f();
    }

    @Override
    public int seizeViewType(int row) {
        int source = seizeSourcePosition(row);
        if (source >= 0) {
            return c(source);
        }
        return header != null && row == 0 ? TYPE_HEADER : TYPE_FOOTER;
    }

    @Override
    public c_2 seizeCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(header);
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(footer);
        }
        return a(parent, viewType);
    }

    @Override
    public int seizeSourcePosition(int row) {
        int source = row - (header == null ? 0 : 1);
        return source >= 0 && source < b() ? source : -1;
    }

    /** Holder of the header or footer view; binding leaves it as it is. */
    private static final class FixedViewHolder extends c_2 {
        FixedViewHolder(View view) {
            super(view);
        }

        @Override
        public void a(c_2 holder, g position) {
        }
    }
}
