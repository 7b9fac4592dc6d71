/*
 * List adapter for TabInfo items that builds a TabHolder for each tab view and stores a
 * TabInfoListener for clicks, focus changes and leaving the first tab.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.TabHolder;

public class TabInfoAdapter extends ListAdapter<TabInfo> {

    private TabInfoListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int viewType) {
        // Unlike the other holders in this package, TabHolder takes the adapter first and the
        // parent second; viewType is ignored.
        return new TabHolder(this, parent);
    }

    public TabInfoListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(TabInfoListener listener) {
        this.listener = listener;
    }

    public interface TabInfoListener{
        void onTabClick(int position);
        void onTabFocus(int position);
        void onFirstTabLeft();
    }
}
