/*
 * Binds one section row showing a star's avatar, name and description above a horizontal list of
 * theme courses. The constructor wires a ThemeCourseAdapter, with this holder as its listener,
 * into a DBHorizontalRecyclerView. a(...) reads the MainDetailItem from the owning SectionAdapter
 * and swaps the inner list. Up-key and click events from the course cells (ThemeCourseHolder) come
 * back through onMoreClick and onCourseClick, which pass them on to callback.getItems().
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.configuration.glide.GlideHolder;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.ThemeCourseAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import java.util.List;

public class StarThemeHolder extends c_2 implements ThemeCourseAdapter.ThemeCourseListener {
    private FitImageView   avatarView;
    private FitTextView    titleView;
    private FitTextView    subtitleView;
    private ThemeCourseAdapter         starAdapter;
    private SectionAdapter callback;

    public StarThemeHolder(ViewGroup parent, SectionAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_star_theme, parent, false));
        this.callback = adapter;

        avatarView = itemView.findViewById(R.id.adapter_star_theme_avatar_iv);
        titleView = itemView.findViewById(R.id.adapter_star_title_tv);
        subtitleView = itemView.findViewById(R.id.adapter_star_subtitle_tv);
        DBHorizontalRecyclerView recyclerView = itemView.findViewById(R.id.adapter_star_recycler_view);
        starAdapter = new ThemeCourseAdapter();
        // Course cells look this listener up on every key and click, so registering here routes
        // their events back to this holder.
        starAdapter.setListener(this);
        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(80);

        recyclerView.setAdapter(SingleDelegateAdapter.create(starAdapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // RecyclerView clears outRect before this call, so every inner cell gets only a
                // right gap of 8, scaled horizontally by ScreenAdapter.
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });

    }

    @Override
    public void a(c_2 viewHolder, g itemData) {
        // The title's top margin is 30 when itemData.c() is 0 and 50 otherwise; for example, a c()
        // of 2 gives scaleY(50).
        titleView.setGonMarginTop(ScreenAdapter.getInstance().scaleY(itemData.c() == 0 ? 30 : 50));
        // The row's data is looked up in the SectionAdapter on each bind, using itemData.d() as
        // the index.
        MainDetailItem item = callback.getItem(itemData.d())
                .getModel();

        Glide.with(avatarView.getContext())
                .load(item.getLogo())
                .transform(new e_2[]{GlideHolder.instance})
                .into(avatarView);

        titleView.setText(item.getTeacher());
        subtitleView.setText(item.getDesc());

        List<ThemeCourse> themeCourses = item.getStarThemeList();
        // The inner list is replaced and every cell refreshed, so a recycled row shows only the
        // new section's courses.
        starAdapter.setList(themeCourses);
        starAdapter.notifyDataSetChanged();

    }

    @Override
    public void onMoreClick() {
        // Reached when DPAD_UP is pressed on a course cell; it acts only when Q().d() is 0 and
        // getItems() is non-null.
        if (callback.getItems() != null && Q().d() == 0) {
            callback.getItems()
                    .onTitleClick();
        }
    }

    @Override
    public void onCourseClick(ThemeCourse item) {
        // Reached from ThemeCourseHolder.onClick before that cell routes through NewMainRouter
        // itself.
        if (callback.getItems() != null) {
            callback.getItems()
                    .onActionClick(item.getThid(), item.getPlanid());
        }
    }
}
