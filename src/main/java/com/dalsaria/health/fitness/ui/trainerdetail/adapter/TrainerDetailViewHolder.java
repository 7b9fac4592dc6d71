/*
 * Shows one TrainerDetailModel as a tile: the title URL is loaded as a still cover, and the
 * subtitle URL is loaded into gifImage only while the tile has focus. While that load runs, a
 * subscription stored in timerDisposable cycles dots in titleText. The text becomes "GIF" when the
 * image arrives or focus leaves. a(holder, info) must run before any focus change, since
 * onFocusChange reads the trainer field it sets.
 */
package com.dalsaria.health.fitness.ui.trainerdetail.adapter;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitView;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.trainerdetail.model.TrainerDetailModel;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

import d.a.y;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrainerDetailViewHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener {
    FitRelativeLayout rootLayout;
    private FitView focusBgView;
    private FitImageView coverImage;
    private FitImageView gifImage;
    private FitTextView titleText;

    private boolean isFirstItem;
    private TrainerDetailAdapter adapter;
    OnItemClickListener listener;
    d.a.c.c_2 timerDisposable;
    TrainerDetailModel trainer;

    public TrainerDetailViewHolder(ViewGroup parent, TrainerDetailAdapter adapter, OnItemClickListener listener, boolean isFocusEnabled) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters and the view
        // is not added to it here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trainer_detail, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        rootLayout = a.findViewById(R.id.adapter_trainer_detail_root);
        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnClickListener(this);
        focusBgView = a.findViewById(R.id.adapter_trainer_detail_focus_bg);
        coverImage = a.findViewById(R.id.adapter_trainer_detail_iv);
        gifImage = a.findViewById(R.id.adapter_trainer_detail_giv);
        titleText = a.findViewById(R.id.adapter_trainer_detail_tv);
        this.isFirstItem = isFocusEnabled;
    }

    @Override
    public void a(c_2 holder, g info) {
        int position = info.d();
        trainer = adapter.getTrainer(position);
        // Only position 0 gets a left margin of 141. Every other position resets it to 0, which a
        // recycled holder needs after it has shown the first item.
        if (position == 0) {
            rootLayout.setGonMarginLeft(141);
        } else {
            rootLayout.setGonMarginLeft(0);
        }
        // The cover uses the title as its image URL and forces a still bitmap, showing the default
        // drawable both while loading and on failure.
        Glide.with(a.getContext())
                .load(trainer.getTitle())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_trainer_detail_gif_default)
                .error(R.drawable.ic_trainer_detail_gif_default)
                .into(coverImage);
        // The label shows only when the subtitle URL contains ".gif"; a null subtitle hides it.
        titleText.setVisibility(trainer.getSubtitle() != null && trainer.getSubtitle().contains(".gif") ? View.VISIBLE : View.GONE);
        // In touch mode, the model's selected flag is replayed through onFocusChange, so a
        // selected tile starts its gif and an unselected one is reset.
        if (focusBgView.isInTouchMode()) {
            onFocusChange(focusBgView, trainer.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks reach the listener only in touch mode, with the adapter's own list rather than a
        // copy; otherwise the tile shakes.
        if (listener != null) {
            if (focusBgView.isInTouchMode()) {
                listener.onItemClick(v, Q().d(), adapter.getTrainers());
            } else {
                // shake sideways as feedback
                final int offset = ScreenAdapter.getInstance().scale(10);
                // The keyframes swing the view left and right twice over 300 ms, by a distance
                // that ScreenAdapter scales from 10.
                ObjectAnimator.ofFloat(v, "translationX", 0, -offset, 0, offset, 0, -offset, 0, offset, 0).setDuration(300).start();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusBgView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (hasFocus) {
            // Starts at three dots so the label is filled before the first value arrives.
            titleText.setText("･･･");
            // The null check stops a second subscription from starting while one is stored; losing
            // focus nulls the field, so the next focus starts a new one.
            if (timerDisposable == null) {
                // cycle the loading dots once per second until the gif is ready
                y.a(0L, 1L, TimeUnit.SECONDS).f(120L).a(RxTransforms.uiScheduler()).d(new SafeSingleObserver<Long>() {
                    @Override
                    public void onSubscribed(d.a.c.c_2 disposable) {
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onNextValue(Long aLong) {
                        // The value mod 3 picks the dot count: 0, 1 and 2 give one, two and three
                        // dots, and a value of 4 gives 4 % 3 = 1, so two dots.
                        if (aLong % 3 == 0) {
                            titleText.setText("･");
                        } else if (aLong % 3 == 1) {
                            titleText.setText("･･");
                        } else if (aLong % 3 == 2) {
                            titleText.setText("･･･");
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }
            // Loads the subtitle URL into gifImage without asBitmap, unlike the cover, so the
            // result can be an animated drawable.
            Glide.with(a.getContext())
                    .load(trainer.getSubtitle())
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.b.c_2.SOURCE)
                    .into(new GlideDrawableImageViewTarget(gifImage) {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                            // Once the image is ready, the dots give way to "GIF" and az_ is
                            // called on the stored disposable before super shows the drawable.
                            titleText.setText("GIF");
                            timerDisposable.az_();
                            super.onResourceReady(resource, animation);
                        }
                    });
        } else {
            if (timerDisposable != null) {
                timerDisposable.az_();
                timerDisposable = null;
            }
            titleText.setText("GIF");
            // Glide.clear drops any pending gif request for this view, and the null bitmap empties
            // it, so a recycled holder shows no stale gif.
            Glide.clear(gifImage);
            gifImage.setImageBitmap(null);
        }

    }


    /**
     * Receives the clicked view, a position and the adapter's live model list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int adapterPosition, List<TrainerDetailModel> trainers);
    }
}
