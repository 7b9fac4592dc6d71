/*
 * Screen for user settings, backed by a list whose rows all share one UserProfilePresenter model.
 * onCreate injects and attaches the presenter, then requests the user. It also subscribes to bus
 * events for profile updates and exit, and sets up the list and a looping loading animation.
 * Presenter callbacks write the user, player type and music list into that shared model, and each
 * one ends in refreshList. Row callbacks from UserCenterViewHolder forward dialog choices to the
 * presenter. onDestroy releases both bus registrations.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitVerticalRecyclerView;
import com.dalsaria.health.fitness.control.view.GonLottieAnimationView;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.logic.event.ExitEvent;
import com.dalsaria.health.fitness.provider.holder.UserProfileHolder;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.ui.base.PayActivity;
import com.dalsaria.health.fitness.ui.adapter.SingleDelegateAdapter;
import com.dalsaria.health.fitness.ui.usercenter.adapters.MusicAdapterFactory;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.health.fitness.ui.usercenter.holder.UserCenterViewHolder;
import com.dalsaria.health.fitness.ui.usercenter.profile.UserProfilePresenter;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.lerad.launcher.LauncherHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserCenterActivity extends PayActivity
        implements UserCenterContract.View2, UserCenterViewHolder.UserCenterListener {
    /**
     * Wrapped by SingleDelegateAdapter in onCreate; refreshList pushes the rebuilt item list into
     * it.
     */
    MusicAdapterFactory adapter;
    /**
     * The one model every list row shares; user, player type and music list are written into it as
     * each arrives.
     */
    UserProfilePresenter userItem;
    /**
     * Reused on every refresh: it is cleared, then refilled with three references to userItem.
     */
    List<UserProfilePresenter> items = new ArrayList<>();

    private EventObservable<UserProfileHolder> userCacheSource;
    private EventObservable<ExitEvent> cacheClearSource;

    private FitVerticalRecyclerView recyclerView;

    private GonLottieAnimationView loadingView;
    @Inject
    UserCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_user_center);
        super.onCreate(savedInstanceState);
        // Must run before the presenter is touched, because presenter is only assigned by the
        // members injector.
        createComponent().injectUserCenterActivity(this);
        presenter.attach(this);

        // Created before loadUser, so the profile event handler and presenter callbacks have a
        // model to write into.
        userItem = new UserProfilePresenter(new User());
        presenter.loadUser();

        userCacheSource = EventBus.get().register(UserProfileHolder.class);
        // Profile updates posted on the bus replace the user model on the shared item and rebuild
        // the list.
        userCacheSource.getObservable().a(d.a.a.b.a_2.a()).d(userCacheSource.new EventSubscriber<UserProfileHolder>() {
            @Override
            public void onEvent(UserProfileHolder event) {
                userItem.setUserModel(event.getProfile());
                refreshList();
            }
        });

        // An ExitEvent posted anywhere on the bus finishes this screen.
        cacheClearSource = EventBus.get().register(ExitEvent.class);
        cacheClearSource.getObservable().a(RxTransforms.uiScheduler()).d(cacheClearSource.new EventSubscriber<ExitEvent>() {
            @Override
            public void onEvent(ExitEvent event) {
                finish();
            }
        });

        adapter = new MusicAdapterFactory(this);
        recyclerView = findViewById(R.id.dialog_user_center_rv);
        recyclerView.setAdapter(SingleDelegateAdapter.create(adapter));

        loadingView = findViewById(R.id.activity_theme_detail_loading_view);

        loadingView.setVisibility(View.VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        // -1 is passed as the repeat count; onUserLoaded cancels the animation if it is still
        // running and then hides the view.
        loadingView.setRepeatCount(-1);
        loadingView.playAnimation();

    }

    /**
     * Rebuilds the item list from userItem, hands it to the adapter, then calls adapter.g(). Every
     * presenter callback and the profile event end here.
     */
    final void refreshList() {
        items.clear();
        items.add(userItem);
        items.add(userItem);
        items.add(userItem);
        adapter.setItems(items);
        adapter.g();

    }

    @Override
    public void onDestroy() {
        // Releases both bus registrations made in onCreate before the base teardown runs.
        EventBus.get().unregister(ExitEvent.class, cacheClearSource);
        EventBus.get().unregister(UserProfileHolder.class.getName(), userCacheSource);

        super.onDestroy();
    }

    @Override
    public void onUserLoaded(User user) {
        // A null user, which the presenter also sends when loading fails, opens login and closes
        // this screen before any view is changed or further loads start.
        if (user == null) {
            LauncherHelper.startLogin(this);
            finish();
            return;
        }
        // These loads answer through addLifecycle and onBackgroundMusicLoaded, and each of those
        // refreshes the list again.
        presenter.loadPlayerType();
        presenter.loadBackgroundMusicList();
        if (loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        userItem.setUserModel(user);

        refreshList();
    }

    @Override
    public void onCacheCleared() {
        showToast("缓存清理成功");
    }

    @Override
    public void addLifecycle(PlayerType playerType) {
        userItem.setPlayerType(playerType);
        refreshList();
    }

    @Override
    public void onBackgroundMusicLoaded(List<MusicItem> items) {
        userItem.setItems(items);
        refreshList();
    }

    @Override
    public void onDialogDismissed() {
        // The presenter clears the downloads and then calls onCacheCleared, which shows the toast.
        presenter.clearCache();
    }

    @Override
    public void onPlayerSelected(PlayerType playerType) {
        // The toast is shown before the presenter has saved the choice.
        showToast("播放器设置成功");
        presenter.setPlayerType(playerType);
    }

    @Override
    public void onOpenTrainPlan() {
        finish();
    }

    @Override
    public void onMusicSelected(String index) {
        showToast("背景音乐设置成功");
        // The presenter saves the id, then reloads the music list. The reloaded list comes back
        // through onBackgroundMusicLoaded and refreshes the rows.
        presenter.setBackgroundMusic(index);
    }
}
