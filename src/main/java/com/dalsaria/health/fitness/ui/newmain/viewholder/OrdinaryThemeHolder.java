/*
 * A titled section row of theme courses. The constructor finds the title and recycler view,
 * creates a ThemeCourseAdapter that reports to this holder, and sets edge spaces and a scaled item
 * gap. a(...) sets the title's top margin and text, then replaces the course list. onMoreClick and
 * onCourseClick forward to the object from the SectionAdapter's getItems() when it is not null.
 * onMoreClick acts only when Q().d() is 0.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.ThemeCourseAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import java.util.List;

public class OrdinaryThemeHolder extends c_2 implements ThemeCourseAdapter.ThemeCourseListener {

    private FitTextView titleView;

    private ThemeCourseAdapter adapter;

    /**
     * Section source. It supplies each row's model and the callback object used by the course
     * events.
     */
    private SectionAdapter source;

    public OrdinaryThemeHolder(ViewGroup viewGroup, SectionAdapter m) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ordinary_theme, viewGroup, false));
        this.source = m;
        titleView = a.findViewById(R.id.adapter_ordinal_theme_title_tv);

        // The recycler view stays a local variable. Later binds reach the list only through the
        // adapter field.
        DBHorizontalRecyclerView recyclerView = a.findViewById(R.id.adapter_ordinal_theme_recycler_view);

        adapter = new ThemeCourseAdapter();
        adapter.setListener(this);

        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(80);

        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every course tile, the last included, gets a scaled gap of 8 on its right.
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });
    }

    @Override
    public void a(c_2 p, g indexModel) {
        // The margin goes on the title, not on the list. It is 30 when indexModel.c() is 0 and 50
        // otherwise, scaled with scaleY.
        titleView.setGonMarginTop(ScreenAdapter.getInstance().scaleY(indexModel.c() == 0 ? 30 : 50));

        int position = indexModel.d();
        MainDetailItem model = source.getItem(position).getModel();
        titleView.setText(model.getTitle());
        List<ThemeCourse> themeCourses = model.getThemeCourseList();

        // Replacing the list and calling notifyDataSetChanged on every bind lets a reused holder
        // show another section's courses.
        adapter.setItems(themeCourses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClick() {
        // The up notice is forwarded only when Q().d() is 0.
        if (source.getItems() != null && Q().d() == 0) {
            source.getItems().onTitleClick();
        }
    }

    @Override
    public void onCourseClick(ThemeCourse item) {
        if (source.getItems() != null) {
            // Forwards the course's theme id and plan id.
            source.getItems().onActionClick(item.getThid(), item.getPlanid());
        }
    }
}
