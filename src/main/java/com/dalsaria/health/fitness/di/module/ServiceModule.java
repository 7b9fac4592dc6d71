/*
 * Binds each remote API interface to one implementation class under FragmentScope. Every @Provides
 * method returns a fresh object from a no-argument constructor, and a matching
 * ServiceModule_*Factory calls it and rejects a null result. Dagger looks these bindings up by
 * return type, so method names such as provideLogger do not tell which interface is served.
 */
package com.dalsaria.health.fitness.di.module;

import com.dalsaria.health.fitness.scope.FragmentScope;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.ChallengeApi;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.remote.api.MainTabApi;
import com.dalsaria.health.fitness.provider.remote.api.MemberMessageApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.api.DownloadApi;
import com.dalsaria.health.fitness.provider.api.HealthCountApi;
import com.dalsaria.health.fitness.provider.api.HealthTipApiImpl;
import com.dalsaria.health.fitness.provider.api.MessagePresenter;
import com.dalsaria.health.fitness.provider.api.MyPlanPresenter;
import com.dalsaria.health.fitness.provider.api.PlanCountService;
import com.dalsaria.health.fitness.provider.api.PlanPresenter;
import com.dalsaria.health.fitness.provider.api.RecommendPresenter;
import com.dalsaria.health.fitness.provider.api.ScheduleService;
import com.dalsaria.health.fitness.provider.api.SplashService;
import com.dalsaria.health.fitness.provider.api.TabPresenter;
import com.dalsaria.health.fitness.provider.api.ThemeDetailApi;
import com.dalsaria.health.fitness.provider.api.ThemeService;
import com.dalsaria.health.fitness.provider.api.TrainerService;
import com.dalsaria.health.fitness.provider.api.TrainingApiImpl;
import com.dalsaria.health.fitness.provider.api.UserService;
import com.dalsaria.health.fitness.provider.api.VipApi;

import dagger.Module;
import dagger.Provides;

/**
 * 声明依赖注入规则。
 */
@Module
public class ServiceModule {
    /**
     * With FragmentScope, a component of that scope keeps one RecommendPresenter per component;
     * the bare factory builds a new one on each call.
     */
    @Provides
    @FragmentScope
    public RecommendApi provideDataStore(){
        return new RecommendPresenter();
    }

    /**
     * Requests for ImageApi receive a new UserService, whatever the method name.
     */
    @Provides
    @FragmentScope
    public ImageApi provideUserManager(){
        return new UserService();
    }

    /**
     * HealthTipApi is served by HealthTipApiImpl; swapping the implementation only needs this
     * return.
     */
    @Provides
    @FragmentScope
    public HealthTipApi provideCache(){
        return new HealthTipApiImpl();
    }

    /**
     * TrainingApi is served by TrainingApiImpl, created fresh on each call of this method.
     */
    @Provides
    @FragmentScope
    public TrainingApi provideConfig(){
        return new TrainingApiImpl();
    }

    /**
     * ShareApi requests receive a PlanCountService instance.
     */
    @Provides
    @FragmentScope
    public ShareApi provideSession(){
        return new PlanCountService();
    }

    /**
     * PlanListApi is served by PlanPresenter, matched by return type alone.
     */
    @Provides
    @FragmentScope
    public PlanListApi provideFileStore(){
        return new PlanPresenter();
    }

    /**
     * PlanApi is served by MyPlanPresenter, distinct from the PlanPresenter bound above.
     */
    @Provides
    @FragmentScope
    public PlanApi provideNetworkClient() {
        return new MyPlanPresenter();
    }

    /**
     * DownloadRepository is served by DownloadApi from the provider.api package.
     */
    @Provides
    @FragmentScope
    public DownloadRepository provideAnalytics(){
        return new DownloadApi();
    }

    /**
     * OrderApi requests receive a VipApi; the method name plays no part in the lookup.
     */
    @Provides
    @FragmentScope
    public OrderApi provideLogger(){
        return new VipApi();
    }

    /**
     * ActionApi is served by HealthCountApi, reached through ServiceModule_ProvideAccountFactory.
     */
    @Provides
    @FragmentScope
    public ActionApi provideAccount(){
        return new HealthCountApi();
    }

    /**
     * MainTabApi requests receive a ThemeService instance.
     */
    @Provides
    @FragmentScope
    public MainTabApi provideOrder(){
        return new ThemeService();
    }

    /**
     * MemberMessageApi is served by MessagePresenter, reached through
     * ServiceModule_ProvideMediaPlayerFactory.
     */
    @Provides
    @FragmentScope
    public MemberMessageApi provideMediaPlayer(){
        return new MessagePresenter();
    }

    /**
     * ThemeListApi requests receive a ScheduleService instance.
     */
    @Provides
    @FragmentScope
    public ThemeListApi provideDownloader(){
        return new ScheduleService();
    }

    /**
     * SplashApi is served by SplashService, created fresh on each call.
     */
    @Provides
    @FragmentScope
    public SplashApi provideTask(){
        return new SplashService();
    }

    /**
     * The implementation shares the simple name CommentApi with the imported interface, so it must
     * stay fully qualified.
     */
    @Provides
    @FragmentScope
    public CommentApi provideSettings(){
        return new com.dalsaria.health.fitness.provider.api.CommentApi();
    }

    /**
     * As with CommentApi, the ChallengeApi implementation is named in full to avoid clashing with
     * the imported interface.
     */
    @Provides
    @FragmentScope
    public ChallengeApi provideCallback(){
        return new com.dalsaria.health.fitness.provider.api.ChallengeApi();
    }

    /**
     * TrainerApi is served by TrainerService.
     */
    @Provides
    @FragmentScope
    public TrainerApi provideTimer(){
        return new TrainerService();
    }

    /**
     * MainDetailApi is served by TabPresenter, reached through
     * ServiceModule_ProvideEventBusFactory.
     */
    @Provides
    @FragmentScope
    public MainDetailApi provideEventBus(){
        return new TabPresenter();
    }

    /**
     * ThemeApi is served by ThemeDetailApi, reached through
     * ServiceModule_ProvideVideoRecordFactory.
     */
    @Provides
    @FragmentScope
    public ThemeApi provideVideoRecord(){
        return new ThemeDetailApi();
    }
}
