// Stands in for SeizeRecyclerView's BaseViewHolder over the support RecyclerView.ViewHolder: a is the
// item view, a(holder, position) binds, Q() is the position stored at the last bind.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class c_2 extends RecyclerView.ViewHolder {
    /** itemView */
    public final View a;
    private g seizePosition;

    public c_2(View itemView) {
        super(itemView);
        a = itemView;
    }

    public abstract void a(c_2 holder, g position);

    public g Q() {
        return seizePosition;
    }

    void setSeizePosition(g position) {
        seizePosition = position;
    }
}
