/*
 * A section row that holds a horizontal list of fitness types. The constructor makes a
 * FitnessTypeAdapter that reports to this holder, and casts a straight to DBHorizontalRecyclerView
 * to set spaces, the wrapped adapter and an item gap. a must therefore be of that type, or
 * construction fails with a ClassCastException. a(...) fills the adapter from the section's
 * fitness type list. Tile events are forwarded to the object from the SectionAdapter's getItems()
 * when it is not null.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.FitnessType;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.ui.newmain.adapter.FitnessTypeAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class FitnessTypeListHolder extends c_2 implements FitnessTypeAdapter.FitnessTypeListener {

    private SectionAdapter source;
    /**
     * Created once and kept, so each bind only swaps its item list.
     */
    private FitnessTypeAdapter adapter;

    public FitnessTypeListHolder(ViewGroup viewGroup, SectionAdapter host) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_fitness_type, viewGroup, false));
        this.source = host;
        this.adapter = new FitnessTypeAdapter();
        adapter.setListener(this);
        ((DBHorizontalRecyclerView) a).setLeftSpace(100);
        ((DBHorizontalRecyclerView) a).setRightSpace(80);

        ((DBHorizontalRecyclerView) a).setAdapter(SingleDelegateAdapter.create(adapter));
        ((DBHorizontalRecyclerView) a).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A scaled gap of 8 on the right of each tile, the last one included.
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });

    }

    @Override
    public void a(c_2 p, g indexModel) {
        // Unlike the poster, theme and plan rows, this bind sets no top margin, so spacing comes
        // from the layout alone.
        int position = indexModel.d();
        MainDetailItem model = source.getItem(position).getModel();

        adapter.setItems(model.getFitnessTypeList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClick() {
        // Only acts when Q().d() is 0. An up press on tiles in any other row is ignored here.
        if (source.getItems() != null && Q().d() == 0) {
            source.getItems().onTitleClick();
        }
    }

    @Override
    public void onFitnessTypeClick(FitnessType item) {
        if (source.getItems() != null) {
            // Sends null first and the type's theme id second. The poster and theme rows instead
            // send theme id then plan id.
            source.getItems().onActionClick(null, item.getThid());
        }
    }
}
