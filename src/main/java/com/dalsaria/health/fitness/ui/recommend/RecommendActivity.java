/*
 * Shows one recommend list. onCreate sets the layout, injects and attaches RecommendPresenter,
 * builds a horizontal list with a looping loading animation, and asks for the recommend id from
 * the intent. The presenter's single answer, showRecommend, stops the animation, fills the title
 * and the list, and moves focus into the list. One load is made per creation, and nothing reloads
 * on resume.
 */
package com.dalsaria.health.fitness.ui.recommend;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Recommend;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.newmain.adapter.ThemeCourseAdapter;

import javax.inject.Inject;

/**
 * Recommended courses of one recommend id (route ft://recommend?recommendId=); each card opens its
 * own detail by its type.
 */
public class RecommendActivity extends PayActivity implements RecommendContract.View2 {

    /**
     * Null until injectRecommendActivity runs in onCreate.
     */
    @Inject
    RecommendPresenter presenter;

    private FitTextView titleView;
    private GonRecyclerView recyclerView;
    private ThemeCourseAdapter adapter;
    private GonLottieAnimationView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so base-class setup already finds these views.
        setContentView(R.layout.activity_recommend);
        super.onCreate(savedInstanceState);
        createComponent().injectRecommendActivity(this);
        presenter.attach(this);
        initViews();

        // The router passes the route's query parameter as this extra.
        presenter.loadRecommend(getIntent().getStringExtra("recommendId"));
    }

    private void initViews() {
        titleView = findViewById(R.id.activity_recommend_title_ftv);
        recyclerView = findViewById(R.id.activity_recommend_rv);
        adapter = new ThemeCourseAdapter();
        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a right gap of 20 design pixels scaled to the screen width, the
                // last item included.
                outRect.right = ScreenAdapter.getInstance().scaleX(20);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the cards sit in one row and focus moves between them left and right.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingView = findViewById(R.id.activity_recommend_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setAnimation("loading.json");
        // The loading animation loops until showRecommend stops it and hides the view.
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        loadingView.playAnimation();
    }

    @Override
    public void showRecommend(Recommend recommend) {
        // The check keeps a repeat call from cancelling an animation that has already stopped; the
        // view is hidden either way.
        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);
        // Precondition: recommend is not null, since it is read without a check.
        titleView.setText(recommend.getTitle());
        adapter.setItems(recommend.getType12());
        adapter.g();
        // Focus moves into the list after it is filled, so key navigation starts on the cards.
        recyclerView.requestFocus();
    }
}
