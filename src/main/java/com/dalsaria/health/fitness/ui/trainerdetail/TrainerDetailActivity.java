/*
 * Shows one trainer's detail page, opened with the tapped item's screen position, its index and
 * the whole trainer list passed in the intent. onCreate reads those extras, finds the views, binds
 * the chosen trainer and plays an enter animation. That animation grows a background from the
 * tapped spot to full screen, then reveals the list and slides in the start, prev and next
 * buttons. bindTrainer fills the header views, builds a new list adapter and tells the presenter
 * which trainer is selected; showTrainerItems and showTrainers are the callbacks that fill that
 * adapter and extend the trainer list. Prev and next move currentIndex and rebind, and next also
 * requests another page when close to the end.
 */
package com.dalsaria.health.fitness.ui.trainerdetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.configuration.glide.GlideHolder;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitRecyclerView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.provider.archive.DateUtils;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Trainer;
import com.dalsaria.health.fitness.provider.holder.TextHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeNoopObserver;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.trainerdetail.adapter.TrainerDetailAdapter;
import com.dalsaria.health.fitness.ui.trainerdetail.adapter.TrainerDetailViewHolder;
import com.dalsaria.health.fitness.ui.trainerdetail.model.TrainerDetailModel;

import d.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as its own click, focus and item-click listener and as the presenter's view; onClick and
 * onFocusChange tell the three buttons apart by comparing view references.
 */
public class TrainerDetailActivity extends PayActivity implements View.OnClickListener, View.OnFocusChangeListener, TrainerDetailViewHolder.OnItemClickListener, TrainerDetailContract.View2 {
    /**
     * Trainers per page; onCreate divides the passed list by it to count the pages already held,
     * and each further load asks for the next page number.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Filled by createComponent().inject(this) in onCreate, which has to run before bindTrainer
     * calls the presenter.
     */
    @Inject
    TrainerDetailPresenter presenter;

    /**
     * These views are animated through their gon properties (gonMarginTop, gonWidth and the like),
     * which ObjectAnimator reaches through matching setters on the Fit view classes.
     */
    private FitRelativeLayout avatarLayout;
    private FitImageView backgroundView;
    private FitImageView avatarView;
    private FitImageView vipIcon;
    private FitTextView titleView;
    private FitTextView publishTimeView;
    private FitTextView viewsView;
    private FitTextView contentView;
    private FitRecyclerView recyclerView;
    private FitRelativeLayout startLayout;
    private FitImageView startIcon;
    private FitTextView startText;
    private FitRelativeLayout prevLayout;
    private FitImageView prevIcon;
    private FitTextView prevText;
    private FitRelativeLayout nextLayout;
    private FitImageView nextIcon;
    private FitTextView nextText;
    /**
     * Four fixed thumbnail views, used during the enter animation and hidden again once the list
     * is visible.
     */
    private FitImageView thumbnailView0;
    private FitImageView thumbnailView1;
    private FitImageView thumbnailView2;
    private FitImageView thumbnailView3;

    /**
     * Index into trainers of the trainer on screen; starts at the pos extra and moves by one on
     * prev or next.
     */
    private int currentIndex;
    /**
     * List passed in the extra_main_tab extra; showTrainers appends later pages to its end, so
     * existing indexes stay valid.
     */
    private List<Trainer> trainers;

    /**
     * False during the first bindTrainer call from onCreate and true for every later rebind; each
     * new adapter receives the current value.
     */
    boolean firstLoad;
    /**
     * X and Y of the tapped item, from the screenx and screeny extras; the enter animation starts
     * the background there and picks its layout branch by Y.
     */
    private int[] screenPosition = new int[]{0, 0};

    TrainerDetailAdapter adapter;
    /**
     * Pages held so far; it is incremented before each loadTrainers call so the request names the
     * next page.
     */
    int pageCount;
    /**
     * Set when a page request is sent and cleared in showTrainers, so repeated next presses send
     * no second request in the meantime.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trainer_detail);
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        screenPosition[0] = getIntent().getIntExtra("screenx", 0);
        screenPosition[1] = getIntent().getIntExtra("screeny", 0);
        currentIndex = getIntent().getIntExtra("pos", 0);
        trainers = (List<Trainer>) getIntent().getSerializableExtra("extra_main_tab");
        // Ceiling of size over PAGE_SIZE: 23 trainers give 2 + 1 = 3 pages, while 20 give exactly
        // 2.
        pageCount = (trainers.size() / PAGE_SIZE) + (trainers.size() % PAGE_SIZE != 0 ? 1 : 0);
        initViews();

        // Binding comes after initViews because it writes into the views found there; firstLoad is
        // still false at this point.
        bindTrainer();
        startEnterAnimation();
        firstLoad = true;
    }

    /**
     * Shows trainers[currentIndex] in the header, rebuilds the list adapter and reports the
     * selection to the presenter; called on create and after every prev or next step.
     */
    private void bindTrainer() {
        Trainer entity = trainers.get(currentIndex);

        // The avatar shows the default drawable while loading and on error, and
        // GlideHolder.instance is applied as its transform.
        Glide.with(this)
                .load(entity.getLogo())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .transform(GlideHolder.instance)
                .into(avatarView);
        titleView.setText(entity.getNickname());
        // The VIP badge appears only when getIsv is exactly "1".
        vipIcon.setVisibility(StringUtils.equal("1", entity.getIsv()) ? View.VISIBLE : View.GONE);
        publishTimeView.setText(DateUtils.formatTimestamp(entity.getUptime()));
        if (entity.getNum() / 10000 > 0) { // 如果超过一万就显示一万+
            // Integer division: 25000 views show as 2 followed by the suffix, while 9999 shows as
            // 9999.
            viewsView.setText((entity.getNum() / 10000) + "万+");
        } else {
            viewsView.setText(entity.getNum() + "");
        }
        contentView.setText(entity.getContent());

        // A fresh adapter is created on each bind and set on the recycler before the presenter
        // call, so showTrainerItems and showTrainers act on the current trainer's adapter.
        com.wangjie.seizerecyclerview.a_2 seizeAdapter = new com.wangjie.seizerecyclerview.a_2();
        adapter = new TrainerDetailAdapter(TrainerDetailActivity.this, firstLoad);
        seizeAdapter.a(adapter);
        recyclerView.setAdapter(seizeAdapter);

        presenter.onTrainerSelected(trainers, currentIndex);

        // onClick posts this pid, so the start button is hidden when the pid is empty or "0".
        if (TextUtils.isEmpty(entity.getPid()) || "0".equals(entity.getPid())) {
            startLayout.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up every view, sets up the list and the buttons' listeners, and loads the launch
     * trainer's thumbnails; onCreate calls it before bindTrainer.
     */
    private void initViews() {
        avatarLayout = findViewById(R.id.activity_trainer_avatar_frl);
        backgroundView = findViewById(R.id.activity_trainer_bg);
        avatarView = findViewById(R.id.activity_trainer_avatar_iv);
        vipIcon = findViewById(R.id.activity_trainer_vip_iv);
        titleView = findViewById(R.id.activity_trainer_title_tv);
        publishTimeView = findViewById(R.id.activity_trainer_publish_time_tv);
        viewsView = findViewById(R.id.activity_trainer_views_tv);
        contentView = findViewById(R.id.activity_trainer_content_tv);

        recyclerView = findViewById(R.id.activity_trainer_recycler_view);
        // A horizontal layout manager is set only in touch mode; its default item params span the
        // full width and wrap the height.
        if (recyclerView.isInTouchMode()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Kept hidden until the enter animation's width animator reaches 1920.
        recyclerView.setVisibility(View.GONE);

        thumbnailView0 = findViewById(R.id.adapter_trainer_img_0_iv);
        thumbnailView1 = findViewById(R.id.adapter_trainer_img_1_iv);
        thumbnailView2 = findViewById(R.id.adapter_trainer_img_2_iv);
        thumbnailView3 = findViewById(R.id.adapter_trainer_img_3_iv);

        startLayout = findViewById(R.id.activity_trainer_start_frl);
        startIcon = findViewById(R.id.activity_trainer_start_fiv);
        startText = findViewById(R.id.activity_trainer_start_ftv);

        prevLayout = findViewById(R.id.activity_trainer_pre_frl);
        prevIcon = findViewById(R.id.activity_trainer_pre_fiv);
        prevText = findViewById(R.id.activity_trainer_pre_ftv);

        nextLayout = findViewById(R.id.activity_trainer_next_frl);
        nextIcon = findViewById(R.id.activity_trainer_next_fiv);
        nextText = findViewById(R.id.activity_trainer_next_ftv);

        // Each of the three buttons gets both listeners, and the handlers pick their branch by
        // reference.
        startLayout.setOnFocusChangeListener(this);
        startLayout.setOnClickListener(this);

        nextLayout.setOnFocusChangeListener(this);
        nextLayout.setOnClickListener(this);

        prevLayout.setOnClickListener(this);
        prevLayout.setOnFocusChangeListener(this);

        // Thumbnails are filled only here, for the trainer at launch; later rebinds don't reload
        // them.
        Trainer entity = trainers.get(currentIndex);
        for (int i = 0; i < entity.getThumbpic().size(); i++) {
            // The view id is looked up by the name adapter_trainer_img_<i>_iv; an index with no
            // such view yields null and is skipped.
            FitImageView imageView = findViewById(getResources().getIdentifier("adapter_trainer_img_" + i + "_iv", "id", getPackageName()));
            if (imageView != null) {
                Glide.with(TrainerDetailActivity.this).load(entity.getThumbpic().get(i)).centerCrop().into(imageView);
            }
        }
    }

    /**
     * Plays the opening transition: every animator collected here runs together for 300 ms, moving
     * the header views from where they sat on the tapped card to their detail positions, and the
     * width animator ends the sequence.
     */
    public void startEnterAnimation() {
        backgroundView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // The background grows from 518 to 1080 high and moves from the tapped X and Y to the
        // top-left corner while fading in.
        animators.add(ObjectAnimator.ofInt(backgroundView, "gonHeight", 518, 1080));
        animators.add(ObjectAnimator.ofInt(backgroundView, "gonMarginTop", screenPosition[1], 0));
        animators.add(ObjectAnimator.ofInt(backgroundView, "gonMarginLeft", screenPosition[0], 0));
        animators.add(ObjectAnimator.ofFloat(backgroundView, "alpha", 0.1f, 1f));

        // Start offsets depend on the row the card was tapped in: Y below 150, below 350, or
        // further down; for example, Y 200 takes the middle branch, so the title starts 321 from
        // the top.
        if (screenPosition[1] < 150) { // top
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginTop", 140, 130));
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginLeft", 950, 300));
            animators.add(ObjectAnimator.ofInt(titleView, "gonTextSize", 36, 42));

            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginTop", 245, 300));
            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginLeft", 836, 150));
            animators.add(ObjectAnimator.ofInt(contentView, "gonTextSize", 26, 30));

            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginTop", 136, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginLeft", 836, 150));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonWidth", 90, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonHeight", 90, 120));

            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginTop", 195, 201));
            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginLeft", 984, 300));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginTop", 195, 201));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginLeft", 1176, 492));

            // Thumbnails start scaled down (0.377 by 0.502) at the card's spots and grow to full
            // size on the 540 row.
            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginTop", 296, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginLeft", 676, 150));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginTop", 296, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginLeft", 896, 700));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginTop", 296, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginLeft", 1116, 1250));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginTop", 296, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginLeft", 1336, 1800));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleY", 0.502f, 1f));
        } else if (screenPosition[1] < 350) {
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginTop", 321, 130));
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginLeft", 903, 300));
            animators.add(ObjectAnimator.ofInt(titleView, "gonTextSize", 36, 42));

            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginTop", 426, 300));
            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginLeft", 789, 150));
            animators.add(ObjectAnimator.ofInt(contentView, "gonTextSize", 26, 30));

            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginTop", 317, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginLeft", 789, 150));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonWidth", 90, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonHeight", 90, 120));

            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginTop", 376, 201));
            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginLeft", 937, 300));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginTop", 376, 201));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginLeft", 1129, 492));

            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginTop", 477, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginLeft", 629, 150));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginTop", 477, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginLeft", 849, 700));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginTop", 477, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginLeft", 1069, 1250));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginTop", 477, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginLeft", 1289, 1800));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleY", 0.502f, 1f));
        } else {
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginTop", 455, 130));
            animators.add(ObjectAnimator.ofInt(titleView, "gonMarginLeft", 868, 300));
            animators.add(ObjectAnimator.ofInt(titleView, "gonTextSize", 36, 42));

            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginTop", 567, 300));
            animators.add(ObjectAnimator.ofInt(contentView, "gonMarginLeft", 754, 150));
            animators.add(ObjectAnimator.ofInt(contentView, "gonTextSize", 26, 30));

            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginTop", 451, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonMarginLeft", 754, 150));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonWidth", 90, 120));
            animators.add(ObjectAnimator.ofInt(avatarLayout, "gonHeight", 90, 120));

            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginTop", 517, 201));
            animators.add(ObjectAnimator.ofInt(publishTimeView, "gonMarginLeft", 902, 300));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginTop", 517, 201));
            animators.add(ObjectAnimator.ofInt(viewsView, "gonMarginLeft", 1094, 492));

            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginTop", 611, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView0, "gonMarginLeft", 594, 150));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView0, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginTop", 611, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView1, "gonMarginLeft", 814, 700));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView1, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginTop", 611, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView2, "gonMarginLeft", 1034, 1250));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView2, "scaleY", 0.502f, 1f));

            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginTop", 611, 540));
            animators.add(ObjectAnimator.ofInt(thumbnailView3, "gonMarginLeft", 1254, 1800));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleX", 0.377f, 1f));
            animators.add(ObjectAnimator.ofFloat(thumbnailView3, "scaleY", 0.502f, 1f));
        }

        // Width runs from 1205 to 1920 alongside the set; each frame sets gonWidth and requests a
        // new layout so the width is applied.
        ValueAnimator va = ValueAnimator.ofInt(1205, 1920);
        va.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            backgroundView.setGonWidth(value);
            backgroundView.requestLayout();
            // Runs on the frame that reaches the end value, so the list, the delayed thumbnail
            // hide and the button animation start once the background fills the screen.
            if (value == 1920) {
                recyclerView.setVisibility(View.VISIBLE);
                // hide the transition thumbnails one second after the list appears
                y.b(1000, TimeUnit.MILLISECONDS)
                        .a(RxTransforms.uiScheduler())
                        .d(new SafeNoopObserver<Long>() {
                            @Override
                            public void b() {
                                thumbnailView0.setVisibility(View.GONE);
                                thumbnailView1.setVisibility(View.GONE);
                                thumbnailView2.setVisibility(View.GONE);
                                thumbnailView3.setVisibility(View.GONE);
                            }

                            @Override
                            public void a(d.a.c.c_2 d) {

                            }
                        });

                animateButtons();
            }
        });
        animators.add(va);

        set.playTogether(animators);
        set.setDuration(300);
        set.start();
    }

    /**
     * Slides the three buttons in with a fade, start over 100 ms, prev over 300 ms and next over
     * 400 ms, so they arrive one after another, all decelerating.
     */
    private void animateButtons() {
        ObjectAnimator objectAnimatorStart = ObjectAnimator.ofInt(startLayout, "gonMarginTop", 210, 140);
        ObjectAnimator objectAnimatorStartAlpha = ObjectAnimator.ofFloat(startLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSetStart = new AnimatorSet();
        animatorSetStart.play(objectAnimatorStart).with(objectAnimatorStartAlpha);
        animatorSetStart.setInterpolator(new DecelerateInterpolator());
        animatorSetStart.setDuration(100);
        animatorSetStart.start();

        ObjectAnimator objectAnimatorPre = ObjectAnimator.ofInt(prevLayout, "gonMarginTop", 1080, 970);
        ObjectAnimator objectAnimatorPreAlpha = ObjectAnimator.ofFloat(prevLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSetPre = new AnimatorSet();
        animatorSetPre.play(objectAnimatorPre).with(objectAnimatorPreAlpha);
        animatorSetPre.setInterpolator(new DecelerateInterpolator());
        animatorSetPre.setDuration(300);
        animatorSetPre.start();

        // The next button is driven by a ValueAnimator that sets nextLayout's margin directly and
        // requests layout on backgroundView each frame.
        ValueAnimator valueAnimatorNext = ValueAnimator.ofInt(1080, 970);
        valueAnimatorNext.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            nextLayout.setGonMarginTop(value);
            backgroundView.requestLayout();
        });
        ObjectAnimator objectAnimatorNextAlpha = ObjectAnimator.ofFloat(nextLayout, "alpha", 0f, 1f);
        AnimatorSet animatorSetNext = new AnimatorSet();
        animatorSetNext.setInterpolator(new DecelerateInterpolator());
        animatorSetNext.play(valueAnimatorNext).with(objectAnimatorNextAlpha);
        animatorSetNext.setDuration(400);
        animatorSetNext.start();

        // Focus moves to the list right away, before the button animations end.
        recyclerView.requestFocus();
    }

    /**
     * Keeps exactly one item selected: clears every model, marks the one at position and redraws
     * the whole list; position must be within the list.
     */
    @Override
    public void onItemClick(View itemView, int position, List<TrainerDetailModel> trainerDetailModels) {
        for (int i = 0; trainerDetailModels.size() > i; i++) {
            trainerDetailModels.get(i).setSelected(false);
        }
        trainerDetailModels.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }


    /**
     * Marks the first item selected before handing the list over; an empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    @Override
    public void showTrainerItems(List<TrainerDetailModel> trainerItems) {
        trainerItems.get(0).setSelected(true);
        adapter.setTrainers(trainerItems);
    }


    /**
     * Receives the next page: clears loadingMore so later next presses can ask again, appends to
     * trainers and refreshes the adapter.
     */
    @Override
    public void showTrainers(List<Trainer> trainers) {
        loadingMore = false;
        this.trainers.addAll(trainers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Start posts the current trainer's pid as a TextHolder on the EventBus and closes the page;
     * prev and next step currentIndex by one and rebind, showing a toast at either end of the
     * list.
     */
    @Override
    public void onClick(View v) {
        if (v == startLayout) {
            EventBus.getInstance().post(new TextHolder(trainers.get(currentIndex).getPid()));
            finish();
        } else if (v == prevLayout) {
            if (currentIndex == 0) {
                showToast("已经是第一篇文章...");
            } else {
                currentIndex--;
                bindTrainer();
            }

        } else if (v == nextLayout) {
            if ((currentIndex + 1) == trainers.size()) {
                showToast("已经是最后一篇文章...");
            } else {
                currentIndex++;
                bindTrainer();
            }

            // The prefetch check runs after every next press, even at the end: with 10 trainers,
            // moving to index 8 gives 8 + 3 = 11 > 10, so page 2 is requested if none is pending.
            if ((currentIndex + 3 > trainers.size()) && !loadingMore) {
                loadingMore = true;
                presenter.loadTrainers(++pageCount);
            }
        }
    }

    /**
     * Focused buttons get an opaque yellow background, dark text and the focus icon; unfocused
     * ones return to a translucent white background (alpha 0x4d), white text and the normal icon.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == startLayout) {
            startLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0x4dffffff);
            startIcon.setBackgroundResource(hasFocus ? R.drawable.icon_training_course_focus : R.drawable.icon_training_course);
            startText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
        } else if (v == prevLayout) {
            prevLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0x4dffffff);
            prevIcon.setBackgroundResource(hasFocus ? R.drawable.icon_playing_bgm_left_foc : R.drawable.icon_playing_bgm_left_nor);
            prevText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
        } else if (v == nextLayout) {
            nextLayout.setBackgroundColor(hasFocus ? 0xffffea04 : 0x4dffffff);
            nextIcon.setBackgroundResource(hasFocus ? R.drawable.icon_playing_bgm_right_foc : R.drawable.icon_playing_bgm_right_nor);
            nextText.setTextColor(hasFocus ? 0xff202020 : 0xffffffff);
        }
    }
}
