/*
 * Shows a plan list for one tab as rows of up to four courses, with a counter that tracks the
 * current row. The tab id is read first, either from a deep link's query or from an intent extra.
 * The injected presenter then loads the theme data, and that data comes back through
 * showThemeInfo. Until it arrives, a looping loading animation is shown. Two event bus
 * subscriptions are opened in initViews and closed in onDestroy: one updates the counter and one
 * reports labelled events for this tab.
 */
package com.dalsaria.health.fitness.ui.newmain.dialog;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitVerticalRecyclerView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;
import com.dalsaria.health.fitness.provider.dal.net.http.response.ThemeInfoListResponse;
import com.dalsaria.health.fitness.provider.holder.IndexHolder;
import com.dalsaria.health.fitness.provider.holder.LabelHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.newmain.dialog.adapter.ThemeCourseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlanListActivity extends PayActivity implements PlanListContract.View2 {

    /**
     * Shows the 1-based number of the selected row; both the selection listener and IndexHolder
     * events write to it.
     */
    FitTextView numView;
    private FitTextView titleView;
    private FitTextView numTagView;
    private FitVerticalRecyclerView recyclerView;
    private ThemeCourseAdapter adapter;
    String tabId;
    private GonLottieAnimationView loadingView;

    /**
     * Kept as fields so that onDestroy can unregister the same observables that initViews
     * registered.
     */
    EventObservable<IndexHolder> courseSource;
    EventObservable<LabelHolder> progressSource;


    @Inject
    PlanListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_plan_list);
        super.onCreate(savedInstanceState);
        // Injection has to run before attach, because the presenter field stays null until inject
        // fills it.
        createComponent().inject(this);
        presenter.attach(this);
        // Views and the adapter must exist before loadThemeInfo is called, because showThemeInfo
        // touches loadingView, adapter and titleView.
        initViews();

        // Deep-link launches carry the tab id as a query parameter, for example "?tabId=7"; other
        // launches pass it as a "tabId" extra. If neither is present, tabId stays null.
        if ("fitness.os.page.planlist".equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            assert uri != null;
            tabId = uri.getQueryParameter("tabId");
        } else {
            tabId = getIntent().getStringExtra("tabId");
        }


        presenter.loadThemeInfo(tabId);

        // String concatenation turns tabId "7" into the key "fl_7"; a null tabId becomes
        // "fl_null".
        presenter.reportEvent("fl_" + tabId);
    }


    public void initViews() {
        titleView = findViewById(R.id.dialog_plan_list_title_ftv);
        numTagView = findViewById(R.id.dialog_plan_list_num_tag_ftv);

        numView = findViewById(R.id.dialog_plan_list_num_ftv);
        recyclerView = findViewById(R.id.dialog_plan_list_rv);
        adapter = new ThemeCourseAdapter();
        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the right edge gets padding, scaled from 20 design units, so items are
                // spaced horizontally.
                outRect.right = ScreenAdapter.getInstance().scaleX(20);
            }
        });
        // The position is zero-based, so selecting the first row shows "1".
        recyclerView.setOnChildSelectedListener((parent, view, position, id) -> numView.setText("" + (position + 1)));


        // Writes the event's index to the counter as it is, with no +1 offset, unlike the
        // selection listener.
        courseSource = EventBus.getInstance().register(IndexHolder.class);
        courseSource
                .observable()
                .a(d.a.a.b.a_2.a())
                .d(courseSource.new EventObserver<IndexHolder>() {
                    @Override
                    public void onEvent(IndexHolder indexHolder) {
                        numView.setText(indexHolder.getIndex() + "");
                    }
                });


        // Each label event sends a report keyed by tab and label, for example tab "7" with label
        // "end" gives "fl_7_end".
        progressSource = EventBus.getInstance().register(LabelHolder.class);
        progressSource
                .observable()
                .a(d.a.a.b.a_2.a())
                .d(progressSource.new EventObserver<LabelHolder>() {
                    @Override
                    public void onEvent(LabelHolder progressHolder) {
                        presenter.reportEvent("fl_" + tabId + "_" + progressHolder.getLabel());
                    }
                });

        // The animation repeats indefinitely until showThemeInfo cancels it and hides the view.
        loadingView = findViewById(R.id.activity_theme_detail_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        loadingView.setRepeatCount(ValueAnimator.INFINITE);
        loadingView.playAnimation();


    }

    @Override
    public void onDestroy() {
        // The unregister calls use the class name as the key and pass the same observables that
        // were stored when registering.
        EventBus.getInstance().unregister(IndexHolder.class.getName(), courseSource);
        EventBus.getInstance().unregister(LabelHolder.class.getName(), progressSource);
        super.onDestroy();
    }

    /**
     * Splits the course list into rows of four in order. For example, 10 courses become rows of 4,
     * 4 and 2, and an empty list produces no rows. The total course count is shown next to the
     * counter.
     */
    @Override
    public void showThemeInfo(ThemeInfoListResponse.DataBean dataBean) {
        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);
        List<ThemeCourse> type1s = dataBean.getType12();
        List<ThemeCourse> _type1s = new ArrayList<>();
        List<List<ThemeCourse>> __type1s = new ArrayList<>();
        // group the courses into rows of four
        for (int i = 0; type1s.size() > i; i++) {
            _type1s.add(type1s.get(i));
            if (_type1s.size() == 4) {
                __type1s.add(_type1s);
                _type1s = new ArrayList<>();
            }
        }
        // Keeps the last, shorter row when the count is not a multiple of four.
        if (_type1s.size() > 0) {
            __type1s.add(_type1s);
        }
        adapter.setList(__type1s);
        adapter.notifyDataSetChanged();
        titleView.setText(dataBean.getTitle());
        if (numTagView != null) {
            // Shows the number of courses, not the number of rows; 10 courses display "/10" even
            // though there are 3 rows.
            numTagView.setText("/" + dataBean.getType12().size());
        }
    }
}
