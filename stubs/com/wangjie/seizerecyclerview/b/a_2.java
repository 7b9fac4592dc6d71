// Stands in for SeizeRecyclerView's Func1R: the item-to-view-type function of the multi-type adapter.
package com.wangjie.seizerecyclerview.b;

public interface a_2<T, R> {
    R a(T item);
}
