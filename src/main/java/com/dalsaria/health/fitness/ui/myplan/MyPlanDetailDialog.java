/*
 * Shows one training plan's summary and course list, and lets the user add, cancel or restart that
 * plan. onCreate reads the plan id from either a deep-link URI or an intent extra, then asks the
 * injected presenter for the user. onUserLoaded then requests the plan detail, plus an automatic
 * add when isAutoAdd was passed, or sends the user to login. The presenter answers through
 * showPlanDetail, which fills the header via showPlanInfo, and showPlans, which fills the recycler
 * view and stops the loading animation. The add, auto-add, restart and delete callbacks each post
 * a BooleanFlagHolder on the EventBus, then reload the detail or close the screen.
 */
package com.dalsaria.health.fitness.ui.myplan;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.layout.FitLinearLayout;
import com.dalsaria.health.fitness.control.layout.FitRelativeLayout;
import com.dalsaria.health.fitness.control.view.FitRecyclerView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.dal.util.collection.ListUtils;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.PlanInfo;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.myplan.course.CourseAdapter;
import com.dalsaria.health.fitness.ui.myplan.stats.PlanStatsItem;
import com.dalsaria.health.fitness.util.FontManager;
import com.dalsaria.lerad.launcher.LauncherHelper;
import com.dalsaria.palaemon.leanback.GridLayoutManager;

import java.util.List;

import javax.inject.Inject;

public class MyPlanDetailDialog extends PayActivity implements View.OnClickListener, View.OnFocusChangeListener, PlanContract.View2, PlanDeleteDialog.Callback {
    /**
     * Id of the plan shown, set once in onCreate and passed to every presenter request made from
     * this screen.
     */
    String planId;
    /**
     * From the isAutoAdd extra, default false; when true, onUserLoaded also submits the plan right
     * after requesting its detail.
     */
    boolean autoAdd;
    @Inject
    PlanPresenter presenter4;
    FilterListAdapter<PlanStatsItem> planAdapter;
    /**
     * Last list handed to showPlans, kept even when it is empty or null.
     */
    List<PlanStatsItem> planList;
    View lineView;
    FitTextView cancelButton, restButton;
    private FitTextView titleView;
    private FitLinearLayout trainingInfoLayout;
    private FitRelativeLayout doneInfoLayout;
    private FitTextView dayNumView, courseNumView, courseTotalView, doneDayView, doneTotalView, statusView, todayView, courseView;
    /**
     * True when the last PlanInfo had isadd equal to "1"; onClick uses it to decide whether the
     * cancel button cancels or adds.
     */
    private boolean isAdded;
    /**
     * Both confirmation dialogs are created lazily on first click and then reused; the restart one
     * carries content text, which is what makes PlanDeleteDialog treat its confirm as a restart
     * rather than a cancel.
     */
    PlanDeleteDialog cancelDialog;
    PlanDeleteDialog restartDialog;
    private FitRecyclerView planRecyclerView;
    private GonLottieAnimationView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_my_plan_detail);
        super.onCreate(savedInstanceState);
        // Fills presenter4 from the component, so it has to run before presenter4 is used below.
        createComponent().inject(this);

        // Launches with this action carry the id as a planId query parameter of the intent data;
        // any other launch reads the planId string extra.
        if (StringUtils.equal("fitness.os.page.plandetail", getIntent().getAction())) {
            Uri uri = getIntent().getData();
            assert uri != null;
            planId = uri.getQueryParameter("planId");
        } else {
            planId = getIntent().getStringExtra("planId");
        }
        autoAdd = getIntent().getBooleanExtra("isAutoAdd", false);

        presenter4.attach(this);
        // Loading starts with the user; the plan detail is requested only from onUserLoaded, so a
        // missing user never leads to plan requests.
        presenter4.loadUser();

        // Hides the cancel and restart buttons until showPlanInfo decides on them.
        initViews();
        loadingView = findViewById(R.id.activity_theme_detail_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        // A repeat count of -1 loops the animation until showPlans cancels it and hides the view.
        loadingView.setRepeatCount(-1);
        loadingView.playAnimation();

        // Records the open plan id in an application-wide static field.
        FitnessApplication.currentProcess = planId;
    }

    /**
     * Looks up every view and wires the recycler view; it must run before any show callback, since
     * those methods use these fields directly.
     */
    public void initViews() {
        lineView = findViewById(R.id.dialog_my_plan_line);
        cancelButton = findViewById(R.id.dialog_my_plan_detail_cancel_ftv);
        restButton = findViewById(R.id.dialog_my_plan_detail_rest_ftv);
        cancelButton.setOnFocusChangeListener(this);
        cancelButton.setOnClickListener(this);
        restButton.setOnFocusChangeListener(this);
        restButton.setOnClickListener(this);
        // Both action buttons stay hidden until plan info arrives; showPlanInfo then always shows
        // cancel, and shows restart only for status "0".
        cancelButton.setVisibility(View.GONE);
        restButton.setVisibility(View.GONE);

        titleView = findViewById(R.id.left_my_plan_view_title_ftv);
        trainingInfoLayout = findViewById(R.id.left_my_plan_training_info_frl);
        doneInfoLayout = findViewById(R.id.left_my_plan_done_info_frl);
        dayNumView = findViewById(R.id.left_my_plan_view_day_num_ftv);
        courseNumView = findViewById(R.id.left_my_plan_view_course_num_ftv);
        courseTotalView = findViewById(R.id.left_my_plan_view_course_num_total_ftv);
        statusView = findViewById(R.id.left_my_plan_view_course_status_ftv);
        doneDayView = findViewById(R.id.left_my_plan_done_view_day_num_ftv);
        doneTotalView = findViewById(R.id.left_my_plan_done_view_course_num_total_ftv);
        todayView = findViewById(R.id.left_my_plan_view_today_ftv);
        courseView = findViewById(R.id.left_my_plan_view_course_ftv);

        planRecyclerView = findViewById(R.id.dialog_my_plan_detail_rv);
        planAdapter = new FilterListAdapter<>();
        // every item is shown with the same course view type
        planAdapter.a(item -> -214340);
        planAdapter.a(-214340, new CourseAdapter(this, planAdapter));

        SingleDelegateAdapter singleDelegateAdapter = new SingleDelegateAdapter();
        singleDelegateAdapter.a(planAdapter);
        planAdapter.attachRecyclerView(planRecyclerView);
        // The recycler view receives the SingleDelegateAdapter wrapper, while the filter adapter
        // is the one bound to the recycler view and later given the items.
        planRecyclerView.setAdapter(singleDelegateAdapter);
        planRecyclerView.setLeftSpace(100);
        planRecyclerView.setRightSpace(80);
        ((GridLayoutManager) planRecyclerView.getLayoutManager()).setFocusOutAllowed(true, false);

        // Each item gets a right offset of 8 units, scaled by ScreenAdapter's horizontal scale,
        // which spaces the course cards apart.
        planRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = ScreenAdapter.getInstance().scaleX(8);
            }
        });
    }

    /**
     * Fills the header from a PlanInfo in one of three layouts: added with status "1" shows the
     * in-progress panel with day and course counts; added with any other status shows the done
     * panel marked expired; not added shows the done panel with no status label. Status, isadd and
     * todaynum are all compared as strings.
     */
    public void showPlanInfo(PlanInfo planInfo) {
        // Restart visibility depends only on status, whether or not the plan is added.
        restButton.setVisibility("0".equals(planInfo.getStatus()) ? View.VISIBLE : View.GONE);
        isAdded = "1".equals(planInfo.getIsadd());
        // The same button cancels an added plan or adds one that is not added.
        cancelButton.setText(isAdded ? "取消计划" : "添加计划");
        cancelButton.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        titleView.setText(planInfo.getTitle());
        if (isAdded) {
            // Status "1" is the running plan; any other value, including "0", falls to the expired
            // branch.
            if (planInfo.getStatus().equals("1")) {
                trainingInfoLayout.setVisibility(View.VISIBLE);
                doneInfoLayout.setVisibility(View.GONE);
                dayNumView.setTypeface(FontManager.getInstance().getRegularTypeface());
                // Progress reads as done over all days, so 3 of 21 days shows "3/21".
                dayNumView.setText(planInfo.getDodays() + "/" + planInfo.getAlldays());
                courseNumView.setTypeface(FontManager.getInstance().getRegularTypeface());
                // A today count of "0" marks a rest day: the label says so and both course views
                // are hidden instead of showing a count.
                if ("0".equals(planInfo.getTodaynum())) {
                    todayView.setText("  •  今天休息");
                    courseNumView.setVisibility(View.GONE);
                    courseView.setVisibility(View.GONE);
                } else {
                    courseNumView.setText(planInfo.getTodaynum());
                }
                courseTotalView.setTypeface(FontManager.getInstance().getRegularTypeface());
                courseTotalView.setText(planInfo.getPlannum());
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("进行中");
                statusView.setAlpha(0.7f);
                statusView.setBackgroundResource(R.drawable.shape_my_plan_status_bg);
                statusView.setTextColor(0xff55d8c9);
            } else {
                trainingInfoLayout.setVisibility(View.GONE);
                doneInfoLayout.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("已过期");
                statusView.setAlpha(0.5f);
                statusView.setBackgroundResource(R.drawable.shape_main_left_make_plan_bg);
                statusView.setTextColor(0xffffffff);
                doneDayView.setTypeface(FontManager.getInstance().getRegularTypeface());
                doneDayView.setText(planInfo.getAlldays());
                doneTotalView.setTypeface(FontManager.getInstance().getRegularTypeface());
                doneTotalView.setText(planInfo.getPlannum());
            }
        } else {
            // Same done panel as the expired case, but with the status label hidden.
            trainingInfoLayout.setVisibility(View.GONE);
            doneInfoLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            doneDayView.setTypeface(FontManager.getInstance().getRegularTypeface());
            doneDayView.setText(planInfo.getAlldays());
            doneTotalView.setTypeface(FontManager.getInstance().getRegularTypeface());
            doneTotalView.setText(planInfo.getPlannum());
        }
    }

    @Override
    public void showPlans(List<PlanStatsItem> itemList) {
        this.planList = itemList;
        // An empty or null list returns here, leaving the loading animation running and the
        // adapter unchanged.
        if (ListUtils.isEmpty(itemList)) {
            return;
        }
        if (loadingView.isAnimating())
            loadingView.cancelAnimation();
        loadingView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);

        planAdapter.b(itemList);
        planAdapter.notifyDataSetChanged();

        // Focus goes to the list, then to the first item whose model is selected, or to position 0
        // if none is; for items A, B (selected), C, position 1 is chosen.
        planRecyclerView.requestFocus();
        if (itemList != null) {
            for (int i = 0; itemList.size() > i; i++) {
                if (itemList.get(i).getModel().isSelected()) {
                    planRecyclerView.setSelectedPosition(i);
                    return;
                }
            }
        }
        planRecyclerView.setSelectedPosition(0);
    }

    @Override
    public void showPlanDetail(PlanInfo planInfo) {
        // The divider line appears only once detail has arrived.
        lineView.setVisibility(View.VISIBLE);
        showPlanInfo(planInfo);
    }

    @Override
    public void onPlanRestarted() {
        // Reloads the detail so the header and buttons reflect the restarted plan, then broadcasts
        // the change.
        presenter4.loadPlanDetail(planId);

        EventBus.getInstance().post(new BooleanFlagHolder());
    }

    @Override
    public void onPlanDeleted() {
        // Broadcasts before finishing, because a deletion closes the screen instead of reloading
        // it.
        EventBus.getInstance().post(new BooleanFlagHolder());
        finish();
    }

    @Override
    public void onAutoAddSuccess() {
        // Same reload and broadcast as onAddSuccess; only the toast text differs, here a literal
        // rather than a string resource.
        presenter4.loadPlanDetail(planId);

        EventBus.getInstance().post(new BooleanFlagHolder());
        showToast("计划添加成功");
    }

    @Override
    public void onAddSuccess() {
        presenter4.loadPlanDetail(planId);

        EventBus.getInstance().post(new BooleanFlagHolder());
        showToast(getResources().getString(R.string.common_plan_add_success));
    }

    @Override
    public void onUserLoaded(User user) {
        if (user != null) {
            presenter4.loadPlanDetail(planId);
            if (autoAdd) {
                presenter4.autoAddPlan(planId);
            }
        } else {
            LauncherHelper.startLogin(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (isAdded) {
                EventBus.getInstance().post(new SubtitleHolder("kcb_qxjh"));
                if (cancelDialog == null) {
                    // No content is set on this dialog, so its confirm button runs onCancelPlan.
                    cancelDialog = new PlanDeleteDialog(this);
                    cancelDialog.setCallback(this);
                }
                cancelDialog.show();
            } else {
                presenter4.addPlan(planId);
            }
        } else {
            EventBus.getInstance().post(new SubtitleHolder("kcb_czjh"));
            if (restartDialog == null) {
                restartDialog = new PlanDeleteDialog(this);
                // Setting content is what makes this dialog's confirm call onRestartPlan instead
                // of onCancelPlan.
                restartDialog.setContent("你确定要重启计划？");
                restartDialog.setCallback(this);
            }
            restartDialog.show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof FitTextView) {
            if (hasFocus) {
                ((FitTextView) v).setTextColor(0xff202020);
                v.setBackgroundColor(0xffffea04);
            } else {
                ((FitTextView) v).setTextColor(0xfff1f1f1);
                v.setBackgroundColor(0xff404040);
            }
            ((FitTextView) v).setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    public void onCancelPlan() {
        presenter4.deletePlan(planId);
    }

    @Override
    public void onRestartPlan() {
        EventBus.getInstance().post(new SubtitleHolder("js_cqjh"));
        presenter4.restartPlan(planId);
    }
}
