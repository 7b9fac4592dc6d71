/*
 * A section row that hosts a horizontal list of double posters. The constructor builds a
 * PosterAdapter with this holder as its listener, wraps it with SingleDelegateAdapter, and sets
 * edge spaces and item gaps on the recycler view. a(...) loads the section's poster list into that
 * adapter. Tile events come back through onMoreClick and onPosterClick, which forward to the
 * object returned by the SectionAdapter's getItems(), but only when that object is not null.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.DoublePoster;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.ui.newmain.adapter.PosterAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class DoublePosterListHolder extends c_2 implements PosterAdapter.PosterListener {

    private DBHorizontalRecyclerView recyclerView;
    /**
     * Created once per holder and reused across binds. Only its item list is swapped.
     */
    private PosterAdapter adapter;

    private SectionAdapter source;

    public DoublePosterListHolder(ViewGroup viewGroup, SectionAdapter host) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_double_poster, viewGroup, false));
        this.source = host;
        this.adapter = new PosterAdapter();
        adapter.setListener(this);
        recyclerView = a.findViewById(R.id.adapter_double_poster_recycler_view);
        // 100 and 80 are passed as given. The item gap below is instead run through
        // ScreenAdapter.scaleX.
        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(80);

        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the right offset is set, so every tile, the last one included, gets the
                // same scaled gap of 8 on its right.
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });

    }

    @Override
    public void a(c_2 p, g indexModel) {
        // The top margin is 40 when indexModel.c() is 0 and 60 otherwise, both scaled with scaleY.
        recyclerView.setGonMarginTop(ScreenAdapter.getInstance().scaleY(indexModel.c() == 0 ? 40 : 60));

        int position = indexModel.d();
        MainDetailItem model = source.getItem(position).getModel();

        // The whole list is replaced and fully redrawn on each bind, so a reused holder shows the
        // new section's posters.
        adapter.setItems(model.getDoublePosterList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClick() {
        // Only the first row hands focus back to the top
        if (source.getItems() != null && Q().d() == 0) {
            source.getItems().onTitleClick();
        }
    }

    @Override
    public void onPosterClick(DoublePoster item) {
        if (source.getItems() != null) {
            // Forwards theme id then plan id. The tile's own click handler still routes after this
            // returns.
            source.getItems().onActionClick(item.getThid(), item.getPlanid());
        }
    }
}
