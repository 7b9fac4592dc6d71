/*
 * Binds one poster cell of a TriplePosterAdapter list; each bind loads the poster's background
 * picture, center-cropped, into the cover view. The key, click and focus listeners sit on
 * itemView. Left and right move focus through FocusNavigator, up calls onRefresh on the adapter's
 * listener, and a click calls onPosterClick and then routes using the poster's tptype, planid and
 * plantype.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TriplePoster;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.dalsaria.health.fitness.ui.newmain.adapter.TriplePosterAdapter;
import com.dalsaria.health.fitness.util.FocusAnimator;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class TriplePosterHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private FitImageView          coverView;
    private TriplePosterAdapter posterAdapter;

    public TriplePosterHolder(ViewGroup parent, TriplePosterAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_triple_poster_item, parent, false));
        this.posterAdapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnFocusChangeListener(this);
        coverView = itemView.findViewById(R.id.adapter_triple_poster_item_cover_iv);
    }

    @Override
    public void a(final c_2 viewHolder, final g item) {
        // The poster is looked up in the adapter on every bind, and the holder keeps no reference
        // to it.
        TriplePoster poster = posterAdapter.getItem(item.d());

        Glide.with(coverView.getContext())
                .load(poster.getBgpic())
                .centerCrop()
                .into(coverView);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusNavigator.moveFocusToPrevious2(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusNavigator.moveFocusToNext2(v);
                // Up is not consumed: after onRefresh the method returns false, so the default
                // focus move still runs.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (posterAdapter.getListener() != null) {
                        posterAdapter.getListener()
                                .onRefresh();
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The poster is fetched again with Q().d() at click time rather than kept from the last
        // bind.
        TriplePoster poster = posterAdapter.getItem(Q().d());
        if (posterAdapter.getListener() != null) {
            posterAdapter.getListener()
                    .onPosterClick(poster);
        }
        // NewMainRouter.route runs even when no listener is set.
        NewMainRouter.route(itemView.getContext(), poster.getTptype(), poster.getPlanid(), poster.getPlantype());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses the same focus animation as the course cells in ThemeCourseHolder.
        FocusAnimator.animateFocus(v, hasFocus);
    }
}
