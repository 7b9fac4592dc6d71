// Stands in for SeizeRecyclerView's SeizeAdapter: the contract between the RecyclerView adapter a_2
// and each of its sub-adapters. Rows are counted within the sub-adapter, header and footer included.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public interface f_2 {
    void seizeSetParent(a_2 parent);

    int seizeRowCount();

    /** View type of a row, local to this sub-adapter. */
    int seizeViewType(int row);

    c_2 seizeCreate(ViewGroup parent, int viewType);

    /** Item index of a row in the source, or -1 for a header or footer row. */
    int seizeSourcePosition(int row);
}
