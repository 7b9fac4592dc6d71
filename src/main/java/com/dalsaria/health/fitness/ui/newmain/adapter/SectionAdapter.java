/*
 * Filterable list adapter for MainDetailCard items that stores only a SectionListener and an
 * expanded flag; it creates no holders of its own.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.newmain.model.MainDetailCard;

public class SectionAdapter extends FilterListAdapter<MainDetailCard> {
    private boolean isExpanded;
    private SectionListener listener;
    /**
     * Returns the stored SectionListener, not list items; null until setListener is called.
     */
    public SectionListener getItems() {
        return listener;
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean hasPlanHeader() {
        // Reports the flag set by setExpanded, which is false until setExpanded is first called.
        return isExpanded;
    }

    public interface SectionListener{
        void onTitleClick();
        void onMoreClick();
        void onActionClick(String action, String supplier);

        boolean hasItems();
    }
}
