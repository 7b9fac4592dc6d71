// Stands in for SeizeRecyclerView's MultiSeizeAdapter<T>: a sub-adapter over a list whose item view
// types come from a type function, each type created by its registered ViewHolderOwner. Owners are
// told when the attached RecyclerView enters or leaves the window.
package com.wangjie.seizerecyclerview.b;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> extends com.wangjie.seizerecyclerview.b_2 {
    private List<T> list = new ArrayList<>();
    private a_2<T, Integer> itemTypeGetter;
    private final SparseArray<d_2> owners = new SparseArray<>();

    /** getList */
    public List<T> d() {
        return list;
    }

    /** getItem */
    @Override
    public T a(int position) {
        return list.get(position);
    }

    public T getItem(int position) {
        return a(position);
    }

    /** addList */
    public void a(List<T> items) {
        list.addAll(items);
    }

    /** setList */
    public void b(List<T> items) {
        list = new ArrayList<>(items);
    }

    @Override
    public int b() {
        return list.size();
    }

    @Override
    public int c(int position) {
        return a(list.get(position));
    }

    /** view type of an item, from the type function */
    public int a(T item) {
        return itemTypeGetter.a(item);
    }

    /** whether an owner is registered for the view type */
    public boolean d(int viewType) {
        return owners.get(viewType) != null;
    }

    /** setItemTypeGetter */
    public void a(a_2<T, Integer> itemTypeGetter) {
        this.itemTypeGetter = itemTypeGetter;
    }

    /** addViewHolderOwner */
    public void a(int viewType, d_2 owner) {
        owners.put(viewType, owner);
    }

    @Override
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int viewType) {
        d_2 owner = owners.get(viewType);
        return owner == null ? null : owner.a(parent);
    }

    /** Ties the owners' attach/detach hooks to the RecyclerView's window attachment. */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                for (int i = 0; i < owners.size(); i++) {
                    owners.valueAt(i).a();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                for (int i = 0; i < owners.size(); i++) {
                    owners.valueAt(i).b();
                }
            }
        });
        if (recyclerView.isAttachedToWindow()) {
            for (int i = 0; i < owners.size(); i++) {
                owners.valueAt(i).a();
            }
        }
    }
}
