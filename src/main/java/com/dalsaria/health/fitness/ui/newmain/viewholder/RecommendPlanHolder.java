/*
 * One tile in a horizontal row of recommended plans. The constructor registers this holder on a
 * for key, click and focus events. a(...) hands the plan's getCoverpic() to the l.c chain that
 * ends at coverImage. Key and click handlers take the item and the listener from the owning
 * RecommendPlanAdapter. A click tells the listener and then routes with the plan's type, theme id
 * and plan type.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.RecommendPlan;
import com.dalsaria.health.fitness.ui.newmain.adapter.RecommendPlanAdapter;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class RecommendPlanHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Owning adapter. It supplies the plan at an index and the listener for up-key and click
     * notices.
     */
    private RecommendPlanAdapter source;

    private FitImageView coverImage;

    public RecommendPlanHolder(ViewGroup parent, RecommendPlanAdapter host) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recommend_plan_item, parent, false));
        this.source = host;
        a.setOnKeyListener(this);
        a.setOnClickListener(this);
        a.setOnFocusChangeListener(this);
        coverImage = a.findViewById(R.id.adapter_recommend_plan_item_cover_iv);
    }


    @Override
    public void a(c_2 p, g indexModel) {
        RecommendPlan recommendPlan = source.getItem(indexModel.d());
        l.c(coverImage.getContext()).a(recommendPlan.getCoverpic()).d().a(coverImage);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Key-up events fall to the final return false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(view);
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The up notice is sent, then the case falls into default, so the key is still
                    // reported as not consumed.
                    if (source.getListener() != null) {
                        source.getListener().onMoreClick();
                    }
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The plan is looked up again at each click.
        RecommendPlan recommendPlan = source.getItem(Q().d());
        if (source.getListener() != null) {
            source.getListener().onPlanClick(recommendPlan);
        }
        // This passes getThid() in the id slot, whereas the double poster tile passes getPlanid()
        // there. The call runs whether or not a listener is set.
        NewMainRouter.route(a.getContext(), recommendPlan.getTptype(), recommendPlan.getThid(), recommendPlan.getPlantype());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusAnimator.animateFocus(view, hasFocus);
    }
}
