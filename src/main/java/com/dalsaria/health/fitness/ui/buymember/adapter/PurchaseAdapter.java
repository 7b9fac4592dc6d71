/*
 * Supplies a list of purchase options to its base class through list-backed overrides. c(position)
 * returns the item's view type, a(position) the item itself, b() the list size, and a(parent,
 * viewType) a new PurchaseViewHolder. Holders keep a reference to this adapter to read items by
 * index and to report focus and clicks to the single stored listener. The list getters and setters
 * are aliases for one field, and setters store the caller's list itself, so later edits to that
 * list show through here.
 */
package com.dalsaria.health.fitness.ui.buymember.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.ui.buymember.viewholder.PurchaseViewHolder;
import com.dalsaria.health.fitness.ui.buymember.viewmodel.PurchaseItemViewModel;
import com.wangjie.seizerecyclerview.b_2;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends b_2 {
    private List<PurchaseItemViewModel> items = new ArrayList<>();
    /**
     * Holds whichever PurchaseListener was set last; null until a setter is called. Holders check
     * it for null before use.
     */
    private PurchaseListener listener;

    public interface PurchaseListener{
        void onItemFocusChange(int position,boolean hasFocus);
        void onItemClick(View v,int position,String productId);
    }

    /**
     * The purchase dialog's listener: focus arrives as onItemFocus.
     */
    public interface Listener extends PurchaseListener {
        void onItemFocus(int position, boolean hasFocus);

        @Override
        default void onItemFocusChange(int position, boolean hasFocus) {
            onItemFocus(position, hasFocus);
        }
    }

    /**
     * The main screen's purchase page listener.
     */
    public interface ItemClickListener extends PurchaseListener {
    }

    // view type of the item at position
    @Override
    public int c(int position) {
        return getItem(position).getViewType();
    }

    // item at position
    @Override
    public Object a(int position) {
        return getItem(position);
    }

    public PurchaseItemViewModel getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        return items.get(position);
    }

    // creates the holder for a view type; VIEW_TYPE_PURCHASE is the only type handled
    @Nullable
    @Override
    public c_2 a(ViewGroup parent, int viewType) {
        // Any other view type yields a null holder.
        switch (viewType){
            case PurchaseItemViewModel.VIEW_TYPE_PURCHASE:
                // The holder receives this adapter so it can look up items and the listener later.
                return new PurchaseViewHolder(this,parent);
        }
        return null;
    }

    @Override
    public int b() {
        return items.size();
    }

    public List<PurchaseItemViewModel> getItems() {
        return items;
    }

    public List<PurchaseItemViewModel> getList() {
        return items;
    }

    public List<PurchaseItemViewModel> a() {
        return items;
    }

    public void setList(List<PurchaseItemViewModel> items) {
        setItems(items);
    }

    public void a(List<PurchaseItemViewModel> items) {
        setItems(items);
    }

    /**
     * Must not be null, since b(), getItem and the getters read through this field directly.
     */
    public void setItems(List<PurchaseItemViewModel> items) {
        this.items = items;
    }

    public PurchaseListener getListener() {
        return listener;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        // Writes the same field as setListener, so the most recent call of either setter decides
        // who receives events.
        this.listener = listener;
    }
}
