/*
 * List adapter for ThemeCourse items that builds a ThemeCourseHolder for each item view and stores
 * a ThemeCourseListener for course clicks and the more action.
 */
package com.dalsaria.health.fitness.ui.newmain.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.dalsaria.health.fitness.ui.newmain.viewholder.ThemeCourseHolder;

public class ThemeCourseAdapter extends ListAdapter<ThemeCourse> {
    private ThemeCourseListener listener;

    @Override
    @ag
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder; the adapter is passed in so the
        // holder can reach it.
        return new ThemeCourseHolder(parent, this);
    }

    public ThemeCourseListener getListener() {
        // Returns null until setListener is called.
        return listener;
    }

    public void setListener(ThemeCourseListener listener) {
        this.listener = listener;
    }

    public interface ThemeCourseListener{
        void onCourseClick(ThemeCourse course);
        void onMoreClick();
    }
}
