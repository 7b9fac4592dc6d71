/*
 * Backs the adapter with one mutable list: a(i) and getItem read from it, b() reports its size,
 * and setItems, setList and addItems replace or extend it.
 */
package com.dalsaria.health.fitness.ui.adapter;

import com.wangjie.seizerecyclerview.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends b_2 {
    private List<T> items = new ArrayList<>();


    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show through here;
     * null becomes a fresh empty ArrayList, so a and b never see null.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    /**
     * Appends to whichever list is stored, so the list last passed to setItems is changed as well,
     * and this fails if that list does not support addAll.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    @Override
    public T a(int i) {
        return items.get(i);
    }

    public T getItem(int position) {
        return a(position);
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    @Override
    public int b() {
        return items.size();
    }

}
