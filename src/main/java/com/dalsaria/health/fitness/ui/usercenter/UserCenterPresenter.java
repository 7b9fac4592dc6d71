/*
 * Presents the user center screen. It loads the user, the saved player type and the background
 * music list, clears downloads, and saves player and music choices, reporting each result to the
 * view held in viewRef. Every operation builds a single-value pipeline whose observer passes its
 * disposable to addDisposable and whose onValue calls the view. Work passes through
 * RxTransforms.backgroundScheduler() and results through uiScheduler(). Saved values feed later
 * loads: setPlayerType stores an ordinal that loadPlayerType reads back, and setBackgroundMusic
 * ends by rerunning loadBackgroundMusicList.
 */
package com.dalsaria.health.fitness.ui.usercenter;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.provider.dal.db.model.User;
import com.dalsaria.health.fitness.provider.dal.prefs.PrefsKeys;
import com.dalsaria.health.fitness.provider.holder.SubtitleHolder;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;
import com.dalsaria.health.fitness.provider.rxcompat.SafeSingleObserver;
import com.dalsaria.health.fitness.provider.support.rx.compat.exception.ApiException;
import com.dalsaria.health.fitness.ui.statistics.EventReporter;
import com.dalsaria.health.fitness.ui.usercenter.dialogs.music.MusicItem;
import com.dalsaria.health.fitness.util.PlayerHelper;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;

import d.a.aa;
import d.a.c.c_2;
import d.a.y;
import d.a.z;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class UserCenterPresenter extends EventReporter implements UserCenterContract.Presenter {

    public static final String TAG = "c";

    @Inject UserPrefs settingsRepo;
    @Inject ImageApi userRepo;
    @Inject DownloadRepository cacheRepo;

    /**
     * A weak reference does not by itself keep the screen reachable after it is gone.
     */
    private WeakReference<UserCenterContract.View2> viewRef;

    @Inject
    public UserCenterPresenter(MvpView view) {
        // The cast throws ClassCastException if the injected MvpView is not a
        // UserCenterContract.View2.
        viewRef = new WeakReference<>((UserCenterContract.View2) view);
    }

    @Override
    public void loadUser() {
        userRepo.getUser("")
                .a(RxTransforms.<User>uiScheduler())
                .d(new SafeSingleObserver<User>() {

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(User user) {
                        viewRef.get().onUserLoaded(user);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // After the base error handling, null is reported. The activity handles
                        // null by opening login and finishing, so a failed load and a missing user
                        // lead to the same result.
                        super.onError(exception);
                        viewRef.get().onUserLoaded(null);
                    }

                });
    }

    @Override
    public void clearCache() {
        // Runs clearDownloads inside the pipeline, then emits a placeholder. onValue ignores its
        // value; only its arrival triggers onCacheCleared.
        y.a(new aa<Object>() {

            @Override
            public void a(z<Object> emitter) {
                cacheRepo.clearDownloads();
                emitter.a("");
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<String>() {

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(String aNull) {
                        viewRef.get().onCacheCleared();
                    }
                });
    }

    @Override
    public void loadPlayerType() {
        y.a(new aa<Object>() {

            @Override
            public void a(z<Object> emitter) {
                // The saved value is the ordinal written by setPlayerType. onValue maps it back
                // through PlayerHelper.getPlayerTypeByOrdinal, so reordering the PlayerType
                // constants changes what saved values mean.
                emitter.a(settingsRepo.getSelectedPlayer());
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Integer>() {

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(Integer playerType) {
                        viewRef.get().addLifecycle(PlayerHelper.getPlayerTypeByOrdinal(playerType));
                    }
                });
    }

    @Override
    public void loadBackgroundMusicList() {
        y.a(new aa<Object>() {

            @Override
            public void a(z<Object> emitter) {
                List<MusicItem> items = new ArrayList<>();
                // Raw resources are listed by position and paired with BG_IDS and BG_NAMES at the
                // same index. For example, i = 1 gives bg_vulnerability with BG_IDS[1] and
                // BG_NAMES[1].
                LinkedList<Integer> musicIndexes = new LinkedList<>();
                musicIndexes.add(R.raw.bg_default);
                musicIndexes.add(R.raw.bg_vulnerability);
                musicIndexes.add(R.raw.bg_the_right_path);

                String[] ids = PrefsKeys.BG_IDS;
                String[] names = PrefsKeys.BG_NAMES;
                // The loop is bounded by BG_IDS. musicIndexes.get(i) throws
                // IndexOutOfBoundsException if BG_IDS has more than three entries, and names[i]
                // throws if BG_NAMES is shorter than BG_IDS. An empty BG_IDS emits an empty list.
                for (int i = 0; i < ids.length; i++) {

                    MusicItem.MusicModel musicModel = new MusicItem.MusicModel();
                    musicModel.setIndex(musicIndexes.get(i));
                    musicModel.setId(ids[i]);
                    musicModel.setTitle(names[i]);
                    // The saved selection is read again on each pass and stored in every model
                    // next to that model's own id.
                    musicModel.setCurrentId(settingsRepo.getSelectedMusic());
                    items.add(new MusicItem(musicModel));
                }
                emitter.a(items);
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<List<MusicItem>>() {

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(List<MusicItem> musicItems) {
                        viewRef.get().onBackgroundMusicLoaded(musicItems);
                    }
                });
    }

    @Override
    public void setPlayerType(final PlayerType playerType) {
        y.a(new aa<Object>() {

            @Override
            public void a(z<Object> emitter) {
                // Each handled player type picks a path posted in a SubtitleHolder; a type not
                // listed in the switch keeps the initial value.
                String path = "bfq_mr";
                switch (playerType) {
                    case EXO_PLAYER:
                        path = "bfq_mr";
                        break;
                    case IJK_PLAYER_SOFT:
                        path = "bfq_rj";
                        break;
                    case IJK_PLAYER_HARD:
                        path = "bfq_yj";
                        break;
                }
                // Order of steps: the bus post, then the PlayerHelper update, then saving the
                // ordinal that loadPlayerType later reads back.
                EventBus.get().post(new SubtitleHolder(path));
                PlayerHelper.setPlayerType(playerType);
                settingsRepo.setSelectedPlayer(playerType.ordinal());
                // The emitted value is only a completion signal; the observer's onValue does
                // nothing with it.
                emitter.a((1));
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(Integer playerType) {
                    }
                });

    }

    @Override
    public void setBackgroundMusic(final String backgroundMusic) {
        y.a(new aa<Object>() {

            @Override
            public void a(z<Object> emitter) {
                // Saves the chosen id. onValue then reloads the music list so every item carries
                // the new current id, which reaches the activity through onBackgroundMusicLoaded.
                settingsRepo.setSelectedMusic(backgroundMusic);
                emitter.a((1));
            }
        })
                .c(RxTransforms.backgroundScheduler())
                .a(RxTransforms.uiScheduler())
                .d(new SafeSingleObserver<Integer>() {

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(Integer integer) {
                        loadBackgroundMusicList();
                    }
                });
    }
}
