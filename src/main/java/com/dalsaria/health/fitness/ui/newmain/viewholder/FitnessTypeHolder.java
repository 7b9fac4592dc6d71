/*
 * One tile in a horizontal row of fitness types. It is wired like the poster tile: the constructor
 * registers this holder as key, click and focus listener on a, and a(...) hands the type's
 * getCoverPic() to the l.c chain that ends at coverImage. The owning FitnessTypeAdapter provides
 * the item for Q().d() and the listener for up-key and click notices. On click, the id passed to
 * NewMainRouter is chosen from the type's tptype.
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
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.FitnessType;
import com.dalsaria.health.fitness.ui.newmain.adapter.FitnessTypeAdapter;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class FitnessTypeHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Owning adapter. It supplies the item for an index and the listener that receives up-key and
     * click notices.
     */
    private FitnessTypeAdapter source;

    private FitImageView coverImage;

    public FitnessTypeHolder(ViewGroup parent, FitnessTypeAdapter host) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fitness_type_item, parent, false));
        this.source = host;
        a.setOnKeyListener(this);
        a.setOnClickListener(this);
        a.setOnFocusChangeListener(this);
        coverImage = a.findViewById(R.id.adapter_fitness_type_cover_iv);
    }


    @Override
    public void a(c_2 p, g indexModel) {
        FitnessType fitnessType = source.getItem(indexModel.d());
        l.c(coverImage.getContext()).a(fitnessType.getCoverPic()).d().a(coverImage);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Key-up events are never consumed.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(view);
                // After notifying the listener, Up falls into default and returns false, so the
                // event still goes on to the view's normal handling.
                case KeyEvent.KEYCODE_DPAD_UP:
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
        // The item is looked up again at click time instead of being kept from the bind.
        FitnessType fitnessType = source.getItem(Q().d());
        // The listener is told first. Routing happens even if no listener is set.
        if (source.getListener() != null) {
            source.getListener().onFitnessTypeClick(fitnessType);
        }
        // Type "3" routes by plan id, everything else by theme id
        NewMainRouter.route(a.getContext(), fitnessType.getTptype(), StringUtils.equal(fitnessType.getTptype(), "3") ? fitnessType.getPlanId() : fitnessType.getThid(), fitnessType.getPlanType());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusAnimator.animateFocus(view, hasFocus);
    }
}
