/*
 * Declares the Dagger component that fills the injected members of the app's activities, dialogs
 * and fragments. It takes the view and its context from ViewModule, and it takes every other
 * binding from the AppComponent it depends on. Dagger generates the body of each abstract method.
 * The default inject overloads only forward to the matching injectXxx method, so every screen can
 * make the same inject(this) call whatever its type.
 */
package com.dalsaria.health.fitness.component2;

import com.dalsaria.health.fitness.component.AppComponent;
import com.dalsaria.health.fitness.scope.AppScope;
import com.dalsaria.health.fitness.ui.SplashActivity;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialog;
import com.dalsaria.health.fitness.ui.exchangecode.dialog.ExchangeCodeDialog;
import com.dalsaria.health.fitness.ui.discount.DiscountDialog;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.login.LoginDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanProgressDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.ui.newmain.purchase.BuyMemberFragment;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailFragment;
import com.dalsaria.health.fitness.ui.recommend.RecommendActivity;
import com.dalsaria.health.fitness.ui.schedule.MyPlanActivity;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailActivity;
import com.dalsaria.health.fitness.ui.training.TrainingActivity;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuDialog;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterActivity;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingActivity;

import dagger.Component;

/**
 * Any binding that AppComponent exposes can be injected here, and ViewModule adds the MvpView and
 * the Context. A builder for this component therefore needs both an AppComponent instance and a
 * ViewModule instance.
 */
@Component(modules = ViewModule.class, dependencies = AppComponent.class)
@AppScope
public interface ActivityComponent {

    void injectSplashActivity(SplashActivity activity);

    void injectBuyMemberDialog(BuyMemberDialog dialog);

    /**
     * These overloads have no injectXxx twin, so they are the abstract methods that Dagger
     * implements directly.
     */
    void inject(ExchangeCodeDialog fragment);

    void inject(DiscountDialog fragment);

    void injectThemeDetailActivity(ThemeDetailActivity activity);

    void injectLoginDialog(LoginDialog dialog);

    void inject(MakePlanDialog dialog);

    void inject(MakePlanProgressDialog dialog);

    void injectMyPlanDetailDialog(MyPlanDetailDialog dialog);

    void injectNewMainActivity(NewMainActivity activity);

    void inject(BuyMemberFragment fragment);

    void inject(MainDetailFragment fragment);

    void injectPlanListActivity(PlanListActivity activity);

    void injectRecommendActivity(RecommendActivity activity);

    void injectMyPlanActivity(MyPlanActivity activity);

    void injectTrainerDetailActivity(TrainerDetailActivity activity);

    void injectTrainingActivity(TrainingActivity activity);

    void inject(TrainingMenuDialog dialog);

    void injectUserCenterActivity(UserCenterActivity activity);

    void injectYogaTrainingActivity(YogaTrainingActivity activity);

    // Screens call inject(this); each overload hands on to the injectXxx method above.
    default void inject(SplashActivity activity) { injectSplashActivity(activity); }
    /**
     * Java picks the overload by the argument's static type. A subclass passed through one of
     * these methods therefore gets only the members declared on the named type injected.
     */
    default void inject(BuyMemberDialog dialog) { injectBuyMemberDialog(dialog); }
    default void inject(ThemeDetailActivity activity) { injectThemeDetailActivity(activity); }
    default void inject(LoginDialog dialog) { injectLoginDialog(dialog); }
    default void inject(MyPlanDetailDialog dialog) { injectMyPlanDetailDialog(dialog); }
    default void inject(NewMainActivity activity) { injectNewMainActivity(activity); }
    default void inject(PlanListActivity activity) { injectPlanListActivity(activity); }
    default void inject(RecommendActivity activity) { injectRecommendActivity(activity); }
    default void inject(MyPlanActivity activity) { injectMyPlanActivity(activity); }
    default void inject(TrainerDetailActivity activity) { injectTrainerDetailActivity(activity); }
    default void inject(TrainingActivity activity) { injectTrainingActivity(activity); }
    default void inject(UserCenterActivity activity) { injectUserCenterActivity(activity); }
    default void inject(YogaTrainingActivity activity) { injectYogaTrainingActivity(activity); }
}
