/*
 * A section row of recommended plans. When the SectionAdapter reports hasPlanHeader(), an extra
 * header entry is placed at the front. That header is handled by this holder's onClick, onKey and
 * onFocusChange, while plan tiles report through onMoreClick and onPlanClick. a(...) sets the
 * list's top margin, updates the header text from hasItems() and swaps the plan list. Events reach
 * the object from the SectionAdapter's getItems() only when it is not null.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.RecommendPlan;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.ui.newmain.adapter.RecommendPlanAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class RecommendPlanListHolder extends c_2
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
        RecommendPlanAdapter.RecommendPlanListener {

    /**
     * Header title. It stays null when no header was built, and the bind relies on that null.
     */
    private TextView titleView;
    private DBHorizontalRecyclerView recyclerView;
    /**
     * Its listener is this holder, so onKey below calls back into this class's own onMoreClick.
     */
    private RecommendPlanAdapter adapter;

    private SectionAdapter source;

    public RecommendPlanListHolder(ViewGroup viewGroup, SectionAdapter host) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_recommend_plan, viewGroup, false));
        this.source = host;
        this.adapter = new RecommendPlanAdapter();

        // Leading header entry that opens the user's plan; it takes focus once laid out
        if (host.hasPlanHeader()) {
            // a is cast to ViewGroup and used only as the parent for layout parameters, since the
            // header is not attached here. addHeaderView places it ahead of the plans.
            View view = LayoutInflater.from(a.getContext()).inflate(R.layout.header_recommend_plan_item,
                    (ViewGroup) a, false);
            titleView = view.findViewById(R.id.header_recommend_plan_item_title_tv);
            view.setOnClickListener(this);
            view.setOnKeyListener(this);
            view.setOnFocusChangeListener(this);
            adapter.addHeaderView(view);
            // A new header is built and asks for focus each time such a holder is constructed.
            // Posting defers the request until the view's queue runs it.
            view.post(FocusRunnable.of(view));
        }

        // Plan tiles use this listener. The header's clicks come to onClick below, not through the
        // adapter.
        adapter.setListener(this);

        recyclerView = a.findViewById(R.id.adapter_recommend_plan_recycler_view);
        recyclerView.setLeftSpace(100);
        recyclerView.setRightSpace(80);

        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });

    }

    @Override
    public void a(c_2 p, g indexModel) {
        // The top margin is 40 when indexModel.c() is 0 and 60 otherwise, scaled with scaleY.
        recyclerView.setGonMarginTop(ScreenAdapter.getInstance().scaleY(indexModel.c() == 0 ? 40 : 60));

        int position = indexModel.d();

        // All three checks must pass. Without a header, titleView is null and the text is left
        // alone.
        if (source.hasPlanHeader() && source.getItems() != null && titleView != null) {
            boolean isMine = source.getItems().hasItems();
            // The first text is shown when hasItems() is true, the second otherwise.
            titleView.setText(isMine ? "我的计划" : "制定计划");
        }

        MainDetailItem model = source.getItem(position).getModel();

        // The plan list is replaced on every bind. The header view added in the constructor is
        // kept.
        adapter.setItems(model.getRecommendPlanList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClick() {
        // Only acts when Q().d() is 0.
        if (source.getItems() != null && Q().d() == 0) {
            source.getItems().onTitleClick();
        }
    }

    @Override
    public void onPlanClick(RecommendPlan item) {
        if (source.getItems() != null) {
            // Sends null and the plan's project id, not its theme id.
            source.getItems().onActionClick(null, item.getProjectid());
        }
    }

    @Override
    public void onClick(View v) {
        // The event is posted before the null check, so it goes out even when getItems() returns
        // null.
        EventBus.getInstance().post(new SubtitleHolder("js_jh"));
        if (source.getItems() != null) {
            // Header clicks call onMoreClick, while plan clicks call onActionClick.
            source.getItems().onMoreClick();
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(view);
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up notifies this holder's own onMoreClick and then breaks to the final
                    // return false, so the event is never consumed.
                    if (adapter.getListener() != null) {
                        adapter.getListener().onMoreClick();
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Header focus uses the same FocusAnimator effect as the plan tiles.
        FocusAnimator.animateFocus(view, hasFocus);
    }
}
