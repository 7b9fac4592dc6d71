/*
 * Runs the home screen. onCreate injects and attaches HomePresenter, builds the tab strip and the
 * pager, subscribes to BooleanFlagHolder and LogoutEvent on the EventBus, and asks for tabs.
 * showTabs builds one fragment per tab and resets to the first page. User reloads come back
 * through onUserLoaded, showMemberDialog and updateUser, which post a UserProfileHolder for the
 * pages. currentTab is shared by the pager listener, bindTabs, selectTab and focusCurrentTab, and
 * both bus subscriptions end in onDestroy.
 */
package com.dalsaria.health.fitness.ui.newmain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.view.FitRecyclerView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitViewPager;
import com.dalsaria.health.fitness.provider.bll.event.LogoutEvent;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.provider.holder.BooleanFlagHolder;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialog2;
import com.dalsaria.health.fitness.ui.fragment.BaseLazyFragment;
import com.dalsaria.health.fitness.ui.newmain.adapter.TabInfoAdapter;
import com.dalsaria.health.fitness.ui.newmain.adapter.TabPagerAdapter;
import com.dalsaria.health.fitness.ui.newmain.purchase.BuyMemberFragment;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailFragment;
import com.dalsaria.health.fitness.ui.newmain.viewholder.TabHolder;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页：顶部 tab 栏，下方每个 tab 一页（卡片列表或购买会员页）。
 * The tabs come from HomePresenter; focusing a tab shows its page. Member state changes (payment,
 * plan changes, coming back to the screen) reload the user and pass it on to the pages.
 */
public class NewMainActivity extends PayActivity implements NewMainContract.MainView,
        TabInfoAdapter.TabInfoListener, View.OnClickListener {

    /**
     * A tab with this id shows the buy-member page; every other tab shows its cards.
     */
    public static final String TAB_ID_BUY_MEMBER = "vip";

    /**
     * Bundle key of the tab id read by MainDetailFragment.
     */
    public static final String EXTRA_MAIN_TAB_ID = "EXTRA_MAIN_TAB_ID";

    /**
     * Null until createComponent().inject runs in onCreate.
     */
    @Inject
    HomePresenter presenter;

    private FitTextView userCenterView;
    private FitRecyclerView tabRecyclerView;
    private FitViewPager viewPager;
    private TabInfoAdapter tabAdapter;
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the page on screen. selectTab ignores a position equal to it, so it must follow
     * every page change, including swipes and bindTabs.
     */
    private int currentTab;
    /**
     * Lets onResume skip setLoading on the resume that directly follows onCreate.
     */
    private boolean firstResume = true;

    /**
     * Both observables are kept so onDestroy can unregister exactly the ones subscribed here.
     */
    private EventObservable<BooleanFlagHolder> flagObservable;
    private EventObservable<LogoutEvent> logoutObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // The presenter is used right below, so injection comes first.
        createComponent().inject(this);
        // The view is attached before loadData, so the presenter already has a view when tabs come
        // back.
        presenter.attach(this);
        initViews();

        // Payment success posts true (member dialog), plan changes post false (refresh only).
        flagObservable = EventBus.getInstance().observe(BooleanFlagHolder.class);
        // This subscription lasts until onDestroy. An event that arrives while the screen is not
        // resumed still calls setVipVisible, but with false.
        flagObservable.toObservable()
                .a(d.a.a.b.a_2.a())
                .d(flagObservable.new EventObserver<BooleanFlagHolder>() {
                    @Override
                    public void onEvent(BooleanFlagHolder event) {
                        // Only the screen in front shows the dialog; ThemeDetailActivity shows
                        // its own when it is the one in front.
                        presenter.setVipVisible(event.getEnabled() && isActivityResumed());
                    }
                });

        // The launcher signed the user out: the app follows as a guest and the pages reload the user.
        logoutObservable = EventBus.getInstance().observe(LogoutEvent.class);
        logoutObservable.toObservable()
                .a(d.a.a.b.a_2.a())
                .d(logoutObservable.new EventObserver<LogoutEvent>() {
                    @Override
                    public void onEvent(LogoutEvent event) {
                        FitnessApplication.instance.logoutToGuest();
                        // The true flag comes back unchanged with onUserLoaded, which then posts a
                        // UserProfileHolder.
                        presenter.setLoading(true);
                    }
                });

        // Until showTabs arrives, both adapters stay empty.
        presenter.loadData();
    }

    private void initViews() {
        userCenterView = findViewById(R.id.activity_new_main_user_center_ftv);
        userCenterView.setOnClickListener(this);

        tabRecyclerView = findViewById(R.id.activity_new_main_tab_rv);
        tabAdapter = new TabInfoAdapter();
        tabAdapter.setListener(this);
        tabRecyclerView.setAdapter(SingleDelegateAdapter.create(tabAdapter));

        viewPager = findViewById(R.id.activity_new_main_vp);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swiping in touch mode changes the page without a tab focus, so the index follows here.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login or membership may have changed in the launcher while the screen was away.
        if (firstResume) {
            firstResume = false;
        } else {
            // Every resume after the first reloads the user with the flag set, so onUserLoaded
            // forwards the result to the pages.
            presenter.setLoading(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters by each event class's name, matching the types observed in onCreate.
        EventBus.getInstance().unregister(BooleanFlagHolder.class.getName(), flagObservable);
        EventBus.getInstance().unregister(LogoutEvent.class.getName(), logoutObservable);
        super.onDestroy();
    }

    @Override
    public void showTabs(List<TabInfo> tabs) {
        // HomePresenter hands results over on the UI scheduler; views change on the UI thread
        // only.
        runOnUiThread(() -> bindTabs(tabs));
    }

    private void bindTabs(List<TabInfo> tabs) {
        // A null list is treated as no tabs: both adapters are emptied, the pager goes to 0 and no
        // tab is focused.
        List<TabInfo> list = tabs == null ? new ArrayList<>() : tabs;
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (TabInfo tab : list) {
            // The constant is compared first, so a tab with a null id does not throw; it becomes a
            // MainDetailFragment with a null EXTRA_MAIN_TAB_ID.
            if (TAB_ID_BUY_MEMBER.equals(tab.getId())) {
                fragments.add(new BuyMemberFragment());
            } else {
                MainDetailFragment fragment = new MainDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_MAIN_TAB_ID, tab.getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // New fragments are created on every call; earlier pages are never reused.
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        tabAdapter.setList(list);
        tabAdapter.g();

        // Reset by hand rather than left to the page listener, because setting the pager to the
        // item already shown does not trigger onPageSelected.
        currentTab = 0;
        viewPager.setCurrentItem(0, false);
        if (!list.isEmpty()) {
            tabRecyclerView.setSelectedPosition(0);
            // Posted so the focus runs after this pass, once the new rows can have view holders to
            // find.
            tabRecyclerView.post(this::focusCurrentTab);
        }
    }

    /**
     * Does nothing when loading is false or user is null.
     */
    @Override
    public void onUserLoaded(User user, boolean loading) {
        // With the flag set the pages get the reloaded user (member text, plan title).
        if (loading && user != null) {
            EventBus.getInstance().post(new UserProfileHolder(user));
        }
    }

    @Override
    public void showToast(String msg) {
        // super.showToast inside the lambda calls the PayActivity version, not this override, so
        // there is no recursion.
        runOnUiThread(() -> super.showToast(msg));
    }

    @Override
    public void showMemberDialog(User user) {
        // Runs on the UI thread because the dialog is built and shown with this activity as its
        // context.
        runOnUiThread(() -> new BuyMemberDialog2(this, user).show());
    }

    @Override
    public void updateUser(User user) {
        // Unlike onUserLoaded this needs no loading flag; only a null user is dropped.
        if (user != null) {
            EventBus.getInstance().post(new UserProfileHolder(user));
        }
    }

    /**
     * Moves focus back to the tab of the page on screen.
     */
    public void focusCurrentTab() {
        // The holder is null when that row is not laid out. The list then selects the position and
        // takes focus itself.
        RecyclerView.ViewHolder holder = tabRecyclerView.findViewHolderForAdapterPosition(currentTab);
        if (holder instanceof TabHolder) {
            ((TabHolder) holder).requestTabFocus();
        } else {
            tabRecyclerView.setSelectedPosition(currentTab);
            tabRecyclerView.requestFocus();
        }
    }

    @Override
    public void onTabClick(int position) {
        // selectTab returns early for the tab already shown, but the restyle loop below still
        // runs.
        selectTab(position);
        // In touch mode no focus change restyles the tabs, so every visible tab is set here.
        for (int i = 0; i < tabAdapter.b(); i++) {
            RecyclerView.ViewHolder holder = tabRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof TabHolder) {
                ((TabHolder) holder).applySelectedStyle(i == position);
            }
        }
    }

    @Override
    public void onTabFocus(int position) {
        // Unlike onTabClick, no tab holders are restyled here.
        selectTab(position);
    }

    @Override
    public void onFirstTabLeft() {
        userCenterView.requestFocus();
    }

    private void selectTab(int position) {
        // Example: with 3 pages, positions -1 and 3 and the page already shown all return
        // unchanged; position 2 moves the pager.
        if (position < 0 || position >= pagerAdapter.b() || position == currentTab) {
            return;
        }
        currentTab = position;
        // false turns off the smooth scroll, so the page swaps at once as focus moves along the
        // tabs.
        viewPager.setCurrentItem(position, false);
        // A card page comes back with its list at the first row.
        if (pagerAdapter.a(position) instanceof MainDetailFragment) {
            ((MainDetailFragment) pagerAdapter.a(position)).checkFirstVisible();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_new_main_user_center_ftv) {
            // The user reload for anything changed there happens in onResume when this screen
            // comes back.
            startActivity(new Intent(this, UserCenterActivity.class));
        }
    }
}
