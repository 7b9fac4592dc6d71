/*
 * Screen that lists the user's plans in a three-column grid, with a loading animation until the
 * first result and a counter showing the selected position over the total. The injected presenter
 * loads plans on create, on every resume and on every UserProfileHolder event from the bus, then
 * calls back into showPlans. A null list means the user must log in. A blank plan id opens the
 * plan-making dialog, whose result callbacks open the detail screen. Other ids open the detail
 * screen directly.
 */
package com.dalsaria.health.fitness.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitVerticalRecyclerIntecepterHorizonView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanResultDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;
import com.dalsaria.health.fitness.ui.schedule.adapter.ScheduleAdapter;
import com.dalsaria.health.fitness.ui.schedule.vm.PlanItem;
import com.dalsaria.lerad.launcher.LauncherHelper;

import java.util.List;

import javax.inject.Inject;

public class MyPlanActivity extends PayActivity implements MakePlanResultDialog.ResultListener, ScheduleAdapter.OnPlanClickListener, ScheduleContract.ScheduleView {

    @Inject
    SchedulePresenter presenter;

    private FitTextView numTagText;

    private FitTextView numText;

    private ScheduleAdapter planAdapter;
    private FitVerticalRecyclerIntecepterHorizonView planRecyclerView;
    private EventObservable<UserProfileHolder> planCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_my_plan);
        super.onCreate(savedInstanceState);
        // Injection must run before attach and loadPlans, because presenter stays null until
        // inject sets it.
        createComponent().inject(this);
        presenter.attach(this);
        initViews();
        presenter.loadPlans();
        loadingView = findViewById(R.id.activity_theme_detail_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        loadingView.setRepeatCount(-1);
        loadingView.playAnimation();
    }

    private GonLottieAnimationView loadingView;

    public void initViews() {
        numTagText = findViewById(R.id.dialog_my_plan_num_tag_ftv);
        numText = findViewById(R.id.dialog_my_plan_num_ftv);

        planRecyclerView = findViewById(R.id.dialog_my_plan_rv);
        planRecyclerView.setNumColumns(3);

        planAdapter = new ScheduleAdapter();
        planAdapter.setListener(this);
        planRecyclerView.setAdapter(SingleDelegateAdapter.create(planAdapter));
        planRecyclerView.setNestedScrollingEnabled(false);
        // Positions are zero-based, so the first item shows "1". Next to a numTagText of "/3", the
        // counter reads 1/3.
        planRecyclerView.setOnChildSelectedListener((parent, itemView, position, id) -> {
            numText.setText((position + 1) + "");
        });

        // The registered observable is kept in planCache because onDestroy must pass this same
        // instance to unregister.
        planCache = EventBus.getInstance().register(UserProfileHolder.class);
        planCache.observe().a(d.a.a.b.a_2.a()).d(planCache.new EventObserver<UserProfileHolder>() {

            @Override
            public void onEvent(UserProfileHolder userProfileHolder) {
                presenter.loadPlans();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further profile events from triggering plan
        // loads for a closing activity.
        EventBus.getInstance().unregister(UserProfileHolder.class.getName(), planCache);
        super.onDestroy();
    }

    @Override
    public void showPlans(List<PlanItem> plans) {
        // The presenter passes null only when fetching the user failed, so the screen sends the
        // user to login and closes.
        if (plans == null) {
            LauncherHelper.startLogin(this);
            finish();
            return;
        }

        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);

        // 末尾追加一个空的计划项
        plans.add(new PlanItem(null));
        // The placeholder is appended before counting, so the total includes it: two real plans
        // give "/3". The list is changed in place, so the caller's list also gains the extra item.
        if (numTagText != null) {
            numTagText.setText("/" + plans.size());
        }

        planAdapter.setItems(plans);
        planAdapter.g();
    }

    @Override
    public void onPlanClick(String planId) {
        // isBlank decides between making a new plan and viewing an existing one. Detail requests
        // always pass isAutoAdd as false.
        if (StringUtils.isBlank(planId)) {
            // 生成日程表
            MakePlanDialog make = new MakePlanDialog(this, this);
            make.show();

        }
        else {
            // 查看日程详情
            Intent intent = new Intent(this, MyPlanDetailDialog.class);
            intent.putExtra("planId", planId);
            intent.putExtra("isAutoAdd", false);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from the detail or plan-making screens refreshes
        // the list. On first start, this runs right after the load in onCreate.
        if (presenter != null) {
            presenter.loadPlans();
        }
        super.onResume();
    }

    /**
     * These are callbacks from the plan result dialog. Back does nothing, retry reopens the
     * plan-making dialog, and confirm opens the chosen plan's detail the same way onPlanClick
     * does.
     */
    @Override
    public void onBack() {
    }

    @Override
    public void onRetry() {
        // 生成日程表
        MakePlanDialog make = new MakePlanDialog(this, this);
        make.show();
    }

    @Override
    public void onConfirm(String planId) {
        // 查看日程详情
        Intent intent = new Intent(this, MyPlanDetailDialog.class);
        intent.putExtra("planId", planId);
        intent.putExtra("isAutoAdd", false);
        startActivity(intent);
    }


}
