/*
 * Binds one section row holding a horizontal list of triple posters. The constructor wires a
 * TriplePosterAdapter, with this holder as its listener, into a DBHorizontalRecyclerView, and
 * a(...) fills it from the MainDetailItem in the owning SectionAdapter. Poster events from
 * TriplePosterHolder come back through onRefresh and onPosterClick and are passed on to
 * callback.getItems().
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TriplePoster;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.TriplePosterAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class TriplePosterListHolder extends c_2 implements TriplePosterAdapter.TriplePosterListener {
    private DBHorizontalRecyclerView    recyclerView;
    // 海报 Adapter
    private TriplePosterAdapter posterAdapter;

    private SectionAdapter callback;

    public TriplePosterListHolder(ViewGroup parent, SectionAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_triple_poster, parent, false));
        this.callback = adapter;

        posterAdapter = new TriplePosterAdapter();
        posterAdapter.setListener(this);

        recyclerView = itemView.findViewById(R.id.adapter_triple_poster_recycler_view);
        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(80);

        recyclerView.setAdapter(SingleDelegateAdapter.create(posterAdapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives the same per-cell right gap of 8, scaled, as StarThemeHolder.
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });

    }

    @Override
    public void a(c_2 viewHolder, g itemData) {
        // Here the margin goes on the list itself: 40 when itemData.c() is 0 and 60 otherwise,
        // each scaled vertically.
        recyclerView.setGonMarginTop(ScreenAdapter.getInstance().scaleY(itemData.c() == 0 ? 40 : 60));

        MainDetailItem item = callback.getItem(itemData.d())
                .getModel();
        // The poster list is swapped in and every inner cell refreshed on each bind.
        posterAdapter.setList(item.getTriplePosterList());
        posterAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        // Triggered by DPAD_UP on a poster; acts only when Q().d() is 0 and getItems() is
        // non-null, and then reports onTitleClick.
        if (callback.getItems() != null && Q().d() == 0) {
            callback.getItems()
                    .onTitleClick();
        }
    }

    @Override
    public void onPosterClick(TriplePoster item) {
        // Passes on thid and planid; TriplePosterHolder routes the click itself after this
        // returns.
        if (callback.getItems() != null) {
            callback.getItems()
                    .onActionClick(item.getThid(), item.getPlanid());
        }
    }
}
