/*
 * Adapter whose rows are each a list of ThemeCourse; it builds a ThemeCourseViewHolder per row and
 * passes itself in so the holder can read that row's list.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog.adapter;

import android.support.annotation.ag;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.ui.adapter.ListAdapter;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class ThemeCourseAdapter extends ListAdapter<List<ThemeCourse>> {

    @ag
    @Override
    public c_2
            a(ViewGroup viewGroup, int i) {
        return new ThemeCourseViewHolder(viewGroup, this);
    }
}
