/*
 * Drops elements that fail the d(a(item)) test from each incoming list before handing that list to
 * the superclass's a or b, and offers an item lookup that checks the index first.
 */
package com.dalsaria.health.fitness.ui.adapter;

import android.support.annotation.Nullable;

import com.dalsaria.health.fitness.provider.dal.util.collection.ListUtils;
import com.wangjie.seizerecyclerview.b.c_2;

import java.util.Iterator;
import java.util.List;

public class FilterListAdapter<T> extends c_2<T> {

    @Nullable
    public T getItemOrNull(int position) {
        // Returns null instead of throwing when ListUtils.isValidIndex rejects the position
        // against d(), for example -1 or any index past the end.
        return ListUtils.isValidIndex(d(), position) ? a(position) : null;
    }

    @Override
    public void a(List<T> list) {
        // Filtering runs before super.a so the superclass only receives the elements that passed.
        filterItems(list);
        super.a(list);
    }

    @Override
    public void b(List<T> list) {
        filterItems(list);
        super.b(list);
    }

    /**
     * Removes elements in place from the caller's own list, so the caller sees the shorter list
     * afterwards; a list that does not support iterator removal, such as an unmodifiable one,
     * throws UnsupportedOperationException on the first rejected element.
     */
    private void filterItems(List<T> list) {
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (!d(a(t))) {
                iterator.remove();
            }
        }
    }

}
