/*
 * A full-width section showing one poster made of a background and a foreground image. It binds to
 * the first entry of the section's single poster list. Gaining or losing focus swaps the frame
 * drawable and scales the foreground. Left and right presses are consumed after a shake, up in the
 * row where Q().d() is 0 calls onTitleClick, and a click forwards the ids and then routes through
 * NewMainRouter.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.util.FocusNavigator;
import com.dalsaria.health.fitness.util.ResUtils;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.SinglePoster;
import com.dalsaria.health.fitness.ui.newmain.adapter.SectionAdapter;
import com.dalsaria.health.fitness.ui.newmain.NewMainRouter;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class SinglePosterHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Section source. It supplies the model by Q().d() and the callback object for up and click.
     */
    private SectionAdapter source;

    /**
     * Only its background changes, switching between the focused and default frame drawables.
     */
    private FitView focusView;
    private FitImageView backgroundImage;
    private FitImageView foregroundImage;

    public SinglePosterHolder(ViewGroup viewGroup, SectionAdapter host) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_single_poster, viewGroup, false));
        this.source = host;
        a.setOnClickListener(this);
        a.setOnKeyListener(this);
        a.setOnFocusChangeListener(this);
        focusView = a.findViewById(R.id.adapter_single_poster_focus_view);
        backgroundImage = a.findViewById(R.id.adapter_single_poster_background_iv);
        foregroundImage = a.findViewById(R.id.adapter_single_poster_foreground_iv);
    }

    @Override
    public void a(c_2 p, g indexModel) {
        int position = indexModel.d();
        MainDetailItem model = source.getItem(position).getModel();
        // get(0) requires the list to hold at least one poster. Any further entries are not shown.
        SinglePoster singlePoster = model.getSinglePosterList().get(0);

        // The background takes getBgpic1() and the foreground takes getBgpic(). Only the
        // foreground is scaled on focus.
        l.c(backgroundImage.getContext()).a(singlePoster.getBgpic1()).d().a(backgroundImage);
        l.c(foregroundImage.getContext()).a(singlePoster.getBgpic()).d().a(foregroundImage);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusView.setBackground(ResUtils.getDrawable(hasFocus ? R.drawable.focus_general_cover : R.drawable.default_general_cover_or_button));
        // Gaining focus animates 1.0 to 1.1 and losing it animates 1.1 to 1.0. The start values
        // are fixed, not read from the current scale, so a change during a running animation
        // restarts from those values.
        float fromX = hasFocus ? 1f : 1.1f;
        float fromY = fromX;
        float toX = hasFocus ? 1.1f : 1.0f;
        float toY = hasFocus ? 1.1f : 1.0f;
        PropertyValuesHolder pvX = PropertyValuesHolder.ofFloat("scaleX", fromX, toX);
        PropertyValuesHolder pvY = PropertyValuesHolder.ofFloat("scaleY", fromY, toY);
        // Both axes run together on foregroundImage for 300 ms. The frame in focusView is not
        // scaled.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(foregroundImage, pvX, pvY).setDuration(300);
        animator.start();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                // Both sides are consumed after the shake, so this view's default handling never
                // moves focus sideways.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusNavigator.shakeHorizontally(v);
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up calls onTitleClick directly when Q().d() is 0. It then falls into
                    // default, so the key is not consumed.
                    if (source.getItems() != null && Q().d() == 0) {
                        source.getItems().onTitleClick();
                    }
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        MainDetailItem model = source.getItem(Q().d()).getModel();
        // The same get(0) lookup as in the bind, so the same non-empty requirement applies.
        SinglePoster singlePoster = model.getSinglePosterList().get(0);
        if (source.getItems() != null) {
            // Theme id and plan id are forwarded first. Routing below runs even when getItems()
            // returns null.
            source.getItems().onActionClick(singlePoster.getThid(), singlePoster.getPlanid());
        }
        NewMainRouter.route(a.getContext(), singlePoster.getTptype(), singlePoster.getPlanid(), singlePoster.getPlantype());
    }
}
