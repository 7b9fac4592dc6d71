/*
 * One tile in a horizontal row of double posters. The constructor inflates the tile and registers
 * this holder on a as key, click and focus listener. a(...) hands the poster's getBgpic() value to
 * the l.c chain that ends at coverImage. Key and click handlers look up the poster in the owning
 * PosterAdapter by Q().d() and report to that adapter's listener. A click then also goes to
 * NewMainRouter with the poster's type, plan id and plan type.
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
import com.dalsaria.health.fitness.provider.dal.net.http.entity.DoublePoster;
import com.dalsaria.health.fitness.ui.newmain.adapter.PosterAdapter;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class DoublePosterHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Owning adapter. It supplies the poster for an index and the listener that receives up-key
     * and click notices.
     */
    private PosterAdapter source;

    private FitImageView coverImage;

    public DoublePosterHolder(ViewGroup parent, PosterAdapter host) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_double_poster_item, parent, false));
        this.source = host;
        a.setOnKeyListener(this);
        a.setOnClickListener(this);
        a.setOnFocusChangeListener(this);
        coverImage = a.findViewById(R.id.adapter_double_poster_item_cover_iv);
    }


    @Override
    public void a(c_2 p, g indexModel) {
        DoublePoster doublePoster = source.getItem(indexModel.d());
        l.c(coverImage.getContext()).a(doublePoster.getBgpic()).d().a(coverImage);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only ACTION_DOWN events are examined, so key-up events always reach the final return
        // false and are never consumed.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(view);
                // Up notifies the listener and then falls through to default. The event is still
                // reported as not consumed, so the view's normal key and focus handling also runs.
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
        // The item is looked up again on each click instead of being kept from the bind.
        DoublePoster doublePoster = source.getItem(Q().d());
        // The listener is told first. Routing below happens even when no listener is set.
        if (source.getListener() != null) {
            source.getListener().onPosterClick(doublePoster);
        }
        NewMainRouter.route(a.getContext(), doublePoster.getTptype(), doublePoster.getPlanid(), doublePoster.getPlantype());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FocusAnimator.animateFocus(view, hasFocus);
    }
}
