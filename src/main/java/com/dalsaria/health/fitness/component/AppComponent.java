/*
 * Declares a Dagger component that hands out twenty remote API objects, one per provision method,
 * and has no injection targets. Nineteen of them come from factories built on ServiceModule, while
 * UserPrefs is taken from the required parent component in the di.app package. DaggerAppComponent
 * implements this interface. Dagger matches each method to a binding by its return type alone, so
 * a method's name plays no part in which object it returns.
 */
package com.dalsaria.health.fitness.component;

import dagger.Component;

import com.dalsaria.health.fitness.di.module.ServiceModule;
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
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;

/**
 * Scoped bindings of a component with this annotation are created once per component instance,
 * which DaggerAppComponent carries out with DoubleCheck wrappers.
 */
@FragmentScope
@Component(
        modules = {com.dalsaria.health.fitness.component.AppModule.class, ServiceModule.class},
        dependencies = {com.dalsaria.health.fitness.di.app.AppComponent.class}
)
public interface AppComponent {

    // Served from the parent component's getAppService(), not from either module, as
    // ModuleProvider in DaggerAppComponent shows.
    UserPrefs provideHttpClient();

    RecommendApi provideAccount();

    ImageApi provideToken();

    HealthTipApi provideDevice();

    TrainingApi provideCache();

    ShareApi provideSettings();

    PlanListApi provideLogger();

    PlanApi provideTimer();

    DownloadRepository provideStorage();

    OrderApi provideRepository();

    ActionApi provideMapper();

    MainTabApi provideUser();

    MemberMessageApi provideSession();

    ThemeListApi provideReport();

    SplashApi provideWorkout();

    CommentApi provideRouter();

    ChallengeApi provideNavigator();

    TrainerApi provideProfile();

    MainDetailApi provideSync();

    ThemeApi provideUpdater();
}
