/*
 * Builds the object graph that supplies presenters to this app's screens and dialogs, using
 * objects taken from an AppComponent and a view module. A caller creates a Builder, sets both
 * inputs and calls build(). The constructor then runs initialize(), which wires three layers in
 * order: Provider adapters that pull each API object from the AppComponent, presenter
 * MembersInjectors plus presenter factories built from those adapters and the shared view
 * provider, and one MembersInjector per view that holds a presenter provider. Each inject method
 * hands its view to the matching injector, which calls get() on the presenter provider at that
 * moment.
 */
package com.dalsaria.health.fitness.component2;

import com.dalsaria.health.fitness.component.AppComponent;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.HealthTipApi;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.MainDetailApi;
import com.dalsaria.health.fitness.provider.remote.api.OrderApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanApi;
import com.dalsaria.health.fitness.provider.remote.api.PlanListApi;
import com.dalsaria.health.fitness.provider.remote.api.RecommendApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.SplashApi;
import com.dalsaria.health.fitness.provider.remote.api.ThemeListApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainerApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.SplashActivity;
import com.dalsaria.health.fitness.ui.SplashPresenterImpl;
import com.dalsaria.health.fitness.ui.SplashPresenterImplFactory;
import com.dalsaria.health.fitness.ui.SplashPresenterImplMembersInjector;
import com.dalsaria.health.fitness.ui.SplashActivityMembersInjector;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialog;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberDialogMembersInjector;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberPresenter;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberPresenterFactory;
import com.dalsaria.health.fitness.ui.buymember.BuyMemberPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodePresenter;
import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodePresenterFactory;
import com.dalsaria.health.fitness.ui.exchangecode.ExchangeCodePresenterMembersInjector;
import com.dalsaria.health.fitness.ui.exchangecode.dialog.ExchangeCodeDialog;
import com.dalsaria.health.fitness.ui.exchangecode.dialog.ExchangeCodeDialogMembersInjector;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailActivity_MembersInjector;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailPresenterImpl;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailPresenter_Factory;
import com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailPresenter_MembersInjector;
import com.dalsaria.health.fitness.ui.discount.DiscountDialog;
import com.dalsaria.health.fitness.ui.discount.DiscountDialog_MembersInjector;
import com.dalsaria.health.fitness.ui.discount.DiscountPresenterImpl;
import com.dalsaria.health.fitness.ui.discount.DiscountPresenterImpl_Factory;
import com.dalsaria.health.fitness.ui.discount.DiscountPresenterImpl_MembersInjector;
import com.dalsaria.health.fitness.ui.login.LoginDialog;
import com.dalsaria.health.fitness.ui.login.LoginDialog_MembersInjector;
import com.dalsaria.health.fitness.ui.login.LoginPresenterImpl;
import com.dalsaria.health.fitness.ui.login.LoginPresenterImpl_Factory;
import com.dalsaria.health.fitness.ui.login.LoginPresenterImpl_MembersInjector;
import com.dalsaria.health.fitness.ui.makeplan.MakePlanPresenterFactory;
import com.dalsaria.health.fitness.ui.makeplan.MakePlanPresenterImpl;
import com.dalsaria.health.fitness.ui.makeplan.MakePlanPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialog;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanDialogMembersInjector;
import com.dalsaria.health.fitness.ui.makeplan.result.MakePlanProgressDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialog;
import com.dalsaria.health.fitness.ui.myplan.MyPlanDetailDialogMembersInjector;
import com.dalsaria.health.fitness.ui.myplan.PlanPresenter;
import com.dalsaria.health.fitness.ui.myplan.PlanPresenterFactory;
import com.dalsaria.health.fitness.ui.myplan.PlanPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.HomePresenter;
import com.dalsaria.health.fitness.ui.newmain.HomePresenterFactory;
import com.dalsaria.health.fitness.ui.newmain.HomePresenterMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivity;
import com.dalsaria.health.fitness.ui.newmain.NewMainActivityMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivity;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListActivityMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListPresenter;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListPresenterFactory;
import com.dalsaria.health.fitness.ui.newmain.dialog.PlanListPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.purchase.BuyMemberFragment;
import com.dalsaria.health.fitness.ui.newmain.purchase.BuyMemberFragmentMembersInjector;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailFragment;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailFragment_MembersInjector;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailPresenter;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailPresenter_Factory;
import com.dalsaria.health.fitness.ui.newmain.purchase.MainDetailPresenter_MembersInjector;
import com.dalsaria.health.fitness.ui.recommend.RecommendActivity;
import com.dalsaria.health.fitness.ui.recommend.RecommendActivityMembersInjector;
import com.dalsaria.health.fitness.ui.recommend.RecommendPresenter;
import com.dalsaria.health.fitness.ui.recommend.RecommendPresenterFactory;
import com.dalsaria.health.fitness.ui.recommend.RecommendPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.schedule.MyPlanActivity;
import com.dalsaria.health.fitness.ui.schedule.MyPlanActivity_MembersInjector;
import com.dalsaria.health.fitness.ui.schedule.SchedulePresenter;
import com.dalsaria.health.fitness.ui.schedule.SchedulePresenter_Factory;
import com.dalsaria.health.fitness.ui.schedule.SchedulePresenter_MembersInjector;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailActivity;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailActivityInjector;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailPresenter;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailPresenterFactory;
import com.dalsaria.health.fitness.ui.trainerdetail.TrainerDetailPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.training.TrainingActivity;
import com.dalsaria.health.fitness.ui.training.TrainingActivityMembersInjector;
import com.dalsaria.health.fitness.ui.training.TrainingPresenter;
import com.dalsaria.health.fitness.ui.training.TrainingPresenterFactory;
import com.dalsaria.health.fitness.ui.training.TrainingPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuDialog;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuDialog_MembersInjector;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuPresenterImpl;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuPresenterImpl_Factory;
import com.dalsaria.health.fitness.ui.training.menu.TrainingMenuPresenterImpl_MembersInjector;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterActivity;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterActivityMembersInjector;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterPresenter;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterPresenterFactory;
import com.dalsaria.health.fitness.ui.usercenter.UserCenterPresenterMembersInjector;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingActivity;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingActivityInjector;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingPresenter;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingPresenterFactory;
import com.dalsaria.health.fitness.ui.yoga.YogaTrainingPresenterInjector;
import com.dalsaria.mvparchitecture.view.MvpView;

import b.g;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by keeping one Provider or MembersInjector per wiring step, all
 * assigned once in initialize() and only read by the inject methods afterwards. Several fields are
 * shared by more than one chain, for example the provider for ActionApi, which every presenter
 * injector receives.
 */
public final class DaggerActivityComponent implements ActivityComponent {
	/**
	 * Set to true in the static block, so the null check in the constructor short-circuits and
	 * never throws; a null builder is kept out by build(), which is the only caller of the private
	 * constructor.
	 */
	private static final boolean assertionsDisabled;
	private MembersInjector<TrainingMenuDialog> trainingCItemInjector;
	private Provider<OrderApi> accountRepositoryProvider;
	private MembersInjector<ExchangeCodePresenter> courseCardInjector;
	private Provider<ExchangeCodePresenter> courseCardProvider;
	private MembersInjector<ExchangeCodeDialog> courseCardItemInjector;
	private g<DiscountPresenterImpl> themePresenterInjector;
	private Provider<DiscountPresenterImpl> themePresenterProvider;
	private MembersInjector<DiscountDialog> themeItemInjector;
	private Provider<TrainerApi> yogaRepositoryProvider;
	private MembersInjector<TrainerDetailPresenter> trainerDetailPresenterInjector;
	private Provider<TrainerDetailPresenter> trainerDetailPresenterProvider;
	private MembersInjector<TrainerDetailActivity> trainerDetailActivityInjector;
	private Provider<MainDetailApi> courseRepositoryProvider;
	private MembersInjector<HomePresenter> newMainPresenterInjector;
	private Provider<HomePresenter> newMainPresenterProvider;
	private MembersInjector<NewMainActivity> newMainActivityInjector;
	private MembersInjector<MainDetailPresenter> newMainItemInjector;
	private Provider<MainDetailPresenter> newMainItemProvider;
	private MembersInjector<MainDetailFragment> newMainItemViewInjector;
	private Provider<TrainingApi> exerciseRepositoryProvider;
	private Provider<CommentApi> noteRepositoryProvider;
	private g<ThemeDetailPresenterImpl> themeDetailPresenterInjector;
	private Provider<ThemeDetailPresenterImpl> themeDetailPresenterProvider;
	private MembersInjector<ThemeDetailActivity> themeDetailActivityInjector;
	private g<BuyMemberPresenter> buyMemberPresenterInjector;
	private Provider<BuyMemberPresenter> buyMemberPresenterProvider;
	private MembersInjector<BuyMemberDialog> buyMemberDialogInjector;
	private MembersInjector<BuyMemberFragment> newMainItemAInjector;
	private g<UserCenterPresenter> userCenterPresenterInjector;
	private Provider<UserCenterPresenter> userCenterPresenterProvider;
	private MembersInjector<UserCenterActivity> userCenterActivityInjector;
	private Provider<RecommendApi> recommendRepositoryProvider;
	private MembersInjector<RecommendPresenter> recommendPresenterInjector;
	private Provider<RecommendPresenter> recommendPresenterProvider;
	private MembersInjector<RecommendActivity> recommendActivityInjector;
	private Provider<PlanApi> exerciseDataRepositoryProvider2;
	private MembersInjector<PlanPresenter> myPlanPresenterInjector;
	private Provider<PlanPresenter> myPlanPresenterProvider;
	private MembersInjector<MyPlanDetailDialog> myPlanDetailDialogInjector;
	private Provider<ThemeListApi> archiveRepositoryProvider2;
	private g<SchedulePresenter> schedulePresenterInjector;
	private Provider<SchedulePresenter> schedulePresenterProvider;
	private MembersInjector<MyPlanActivity> myPlanActivityInjector;
	private g<PlanListPresenter> planListPresenterInjector;
	private Provider<PlanListPresenter> planListPresenterProvider;
	private MembersInjector<PlanListActivity> planListActivityInjector;
	private g<YogaTrainingPresenter> yogaPresenterInjector;
	private Provider<YogaTrainingPresenter> yogaPresenterProvider;
	private MembersInjector<YogaTrainingActivity> yogaTrainingActivityInjector;
	private Provider<ActionApi> fitnessRepositoryProvider;
	private Provider<ImageApi> userRepositoryProvider;
	private Provider<UserPrefs> exerciseDataRepositoryProvider;
	private Provider<HealthTipApi> planRepositoryProvider;
	private Provider<SplashApi> statsRepositoryProvider;
	private MembersInjector<SplashPresenterImpl> splashPresenterInjector;
	private Provider<MvpView> schedulerProvider;
	private Provider<SplashPresenterImpl> splashPresenterProvider;
	private MembersInjector<SplashActivity> splashActivityInjector;
	private MembersInjector<LoginPresenterImpl> loginPresenterInjector;
	private Provider<LoginPresenterImpl> loginPresenterProvider;
	private MembersInjector<LoginDialog> loginDialogInjector;
	private Provider<PlanListApi> archiveRepositoryProvider;
	private g<MakePlanPresenterImpl> makePlanPresenterInjector;
	private Provider<MakePlanPresenterImpl> makePlanPresenterProvider;
	private MembersInjector<MakePlanDialog> makePlanItemInjector;
	private Provider<ShareApi> trainingRepositoryProvider;
	private Provider<DownloadRepository> catalogRepositoryProvider;
	private MembersInjector<TrainingPresenter> trainingPresenterInjector;
	private Provider<TrainingPresenter> trainingPresenterProvider;
	private MembersInjector<com.dalsaria.health.fitness.ui.training.playback.TrainingPresenter> trainingItemInjector;
	private Provider<com.dalsaria.health.fitness.ui.training.playback.TrainingPresenter> trainingItemProvider;
	private MembersInjector<TrainingActivity> trainingActivityInjector;
	private MembersInjector<TrainingMenuPresenterImpl> trainingCInjector;
	private Provider<TrainingMenuPresenterImpl> trainingCProvider;

	static {
		assertionsDisabled = true;
	}

	/**
	 * Private, so instances come only from Builder.build(), which has already checked that both
	 * inputs are present before initialize() reads them.
	 */
	private DaggerActivityComponent(final Builder builder) {
		// With assertionsDisabled true, !assertionsDisabled is false and the && stops there, so
		// the builder == null test is never evaluated.
		if (!assertionsDisabled && builder == null) {
			throw new AssertionError();
		}
		// All fields are assigned here, before any inject method can be reached; an inject call on
		// a half-built component is therefore impossible through the public API.
		this.initialize(builder);
	}

	/**
	 * Entry point for callers; the Builder constructor is private, so this is the only way to
	 * obtain one.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order of the assignments matters: each create or constructor call reads fields assigned
	 * above it, and Java passes the value at that moment, so moving a line above the one that
	 * assigns its input would pass null into the factory or injector. For example,
	 * splashPresenterProvider needs splashPresenterInjector and schedulerProvider to be set first.
	 * No provider here is wrapped in a caching layer, so how many presenter or API instances
	 * result depends on the factories and on the AppComponent methods.
	 */
	private void initialize(final Builder builder) {
		// These five adapters are used by the splash presenter and, except the last two, reused by
		// most later presenter injectors; each get() asks the AppComponent again rather than
		// holding a value.
		this.fitnessRepositoryProvider = new FitnessRepositoryProvider(builder.appComponent);
		this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
		this.exerciseDataRepositoryProvider = new ExerciseDataRepositoryProvider(builder.appComponent);
		this.planRepositoryProvider = new PlanRepositoryProvider(builder.appComponent);
		this.statsRepositoryProvider = new StatsRepositoryProvider(builder.appComponent);
		// The presenter injector receives providers, not instances, so the AppComponent is
		// consulted only when a presenter is actually injected, not while the component is being
		// built.
		this.splashPresenterInjector = SplashPresenterImplMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider, (Provider<HealthTipApi>) this.planRepositoryProvider, (Provider<SplashApi>) this.statsRepositoryProvider);
		// The single MvpView provider from the view module is passed as the second argument to
		// every presenter factory in this method, so all presenters built here draw their view
		// from the same module.
		this.schedulerProvider = ViewFactory.create(builder.activityModule);
		// Pairs the splash presenter's members injector with the view provider; the activity
		// injector below receives this provider, not a presenter.
		this.splashPresenterProvider = SplashPresenterImplFactory.create(this.splashPresenterInjector, this.schedulerProvider);
		// Completes the splash chain: injectSplashActivity passes the activity here, which obtains
		// a presenter from splashPresenterProvider at injection time.
		this.splashActivityInjector = SplashActivityMembersInjector.create(this.splashPresenterProvider);
		// The login presenter needs only three of the shared adapters; the same provider fields
		// are passed again rather than new adapters being made.
		this.loginPresenterInjector = LoginPresenterImpl_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider);
		this.loginPresenterProvider = LoginPresenterImpl_Factory.create(this.loginPresenterInjector, this.schedulerProvider);
		this.loginDialogInjector = LoginDialog_MembersInjector.create(this.loginPresenterProvider);
		// Created here, just before its first use by the make-plan presenter injector, which is
		// its only consumer in this method.
		this.archiveRepositoryProvider = new ArchiveRepositoryProvider(builder.appComponent);
		this.makePlanPresenterInjector = MakePlanPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<PlanListApi>) this.archiveRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider);
		this.makePlanPresenterProvider = MakePlanPresenterFactory.create(this.makePlanPresenterInjector, this.schedulerProvider);
		this.makePlanItemInjector = MakePlanDialogMembersInjector.create(this.makePlanPresenterProvider);
		// The ShareApi adapter assigned here is also used later by the yoga presenter injector, so
		// it must stay above that line.
		this.trainingRepositoryProvider = new TrainingRepositoryProvider(builder.appComponent);
		// The DownloadRepository adapter is later shared by the theme detail and user center
		// presenter injectors as well as the training presenter injector.
		this.catalogRepositoryProvider = new CatalogRepositoryProvider(builder.appComponent);
		// Fully qualified because two classes named TrainingPresenter exist; this one, in the
		// ui.training package, is the one the unqualified import refers to, and its injector takes
		// five adapters.
		this.trainingPresenterInjector = com.dalsaria.health.fitness.ui.training.TrainingPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<ShareApi>) this.trainingRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<DownloadRepository>) this.catalogRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		this.trainingPresenterProvider = TrainingPresenterFactory.create(this.trainingPresenterInjector, this.schedulerProvider);
		// The playback TrainingPresenter's members injector takes the ui.training presenter
		// provider as its dependency, so the playback presenter receives the other presenter
		// rather than any API adapter directly.
		this.trainingItemInjector = com.dalsaria.health.fitness.ui.training.playback.TrainingPresenterMembersInjector.create(this.trainingPresenterProvider);
		// Builds the playback presenter from the injector above and the shared view provider; this
		// is the provider handed to TrainingActivity.
		this.trainingItemProvider = com.dalsaria.health.fitness.ui.training.playback.TrainingPresenterFactory.create(this.trainingItemInjector, this.schedulerProvider);
		// TrainingActivity gets the playback presenter, so injecting it goes through two presenter
		// levels: playback factory, then its injector, then the ui.training provider and its five
		// adapters.
		this.trainingActivityInjector = TrainingActivityMembersInjector.create(this.trainingItemProvider);
		// The training menu dialog (TrainingMenuDialog) and its presenter.
		this.trainingCInjector = TrainingMenuPresenterImpl_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		// Same presenter pattern as above: the injector built in the preceding statement plus the
		// shared view provider.
		this.trainingCProvider = TrainingMenuPresenterImpl_Factory.create(this.trainingCInjector, this.schedulerProvider);
		// Consumed only by inject(TrainingMenuDialog).
		this.trainingCItemInjector = TrainingMenuDialog_MembersInjector.create(this.trainingCProvider);
		// The OrderApi adapter is shared by the exchange-code presenter and the buy-member
		// presenter further down, so it must stay above both.
		this.accountRepositoryProvider = new AccountRepositoryProvider(builder.appComponent);
		// The exchange-code presenter receives only the ActionApi and OrderApi adapters.
		this.courseCardInjector = ExchangeCodePresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<OrderApi>) this.accountRepositoryProvider);
		this.courseCardProvider = ExchangeCodePresenterFactory.create(this.courseCardInjector, this.schedulerProvider);
		this.courseCardItemInjector = ExchangeCodeDialogMembersInjector.create(this.courseCardProvider);
		// This injector is typed by the field as g<DiscountPresenterImpl>, yet it is passed
		// straight to the DiscountPresenterImpl factory below, and it reuses the three common
		// adapters.
		this.themePresenterInjector = DiscountPresenterImpl_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		this.themePresenterProvider = DiscountPresenterImpl_Factory.create(this.themePresenterInjector, this.schedulerProvider);
		this.themeItemInjector = DiscountDialog_MembersInjector.create(this.themePresenterProvider);
		// The TrainerApi adapter has one consumer: the trainer detail presenter injector on the
		// next line.
		this.yogaRepositoryProvider = new YogaRepositoryProvider(builder.appComponent);
		this.trainerDetailPresenterInjector = TrainerDetailPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<TrainerApi>) this.yogaRepositoryProvider);
		this.trainerDetailPresenterProvider = TrainerDetailPresenterFactory.create(this.trainerDetailPresenterInjector, this.schedulerProvider);
		this.trainerDetailActivityInjector = TrainerDetailActivityInjector.create(this.trainerDetailPresenterProvider);
		// The MainDetailApi adapter feeds both the home presenter and the main detail presenter
		// injectors that follow.
		this.courseRepositoryProvider = new CourseRepositoryProvider(builder.appComponent);
		// The home presenter takes four adapters; its provider is used only by NewMainActivity's
		// injector two lines down.
		this.newMainPresenterInjector = com.dalsaria.health.fitness.ui.newmain.HomePresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<MainDetailApi>) this.courseRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		this.newMainPresenterProvider = com.dalsaria.health.fitness.ui.newmain.HomePresenterFactory.create(this.newMainPresenterInjector, this.schedulerProvider);
		this.newMainActivityInjector = NewMainActivityMembersInjector.create(this.newMainPresenterProvider);
		// The main detail presenter uses the same MainDetailApi adapter as the home presenter but
		// not UserPrefs, and its chain ends at MainDetailFragment.
		this.newMainItemInjector = MainDetailPresenter_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<MainDetailApi>) this.courseRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider);
		this.newMainItemProvider = MainDetailPresenter_Factory.create(this.newMainItemInjector, this.schedulerProvider);
		this.newMainItemViewInjector = MainDetailFragment_MembersInjector.create(this.newMainItemProvider);
		// TrainingApi and CommentApi adapters are used only by the theme detail presenter, created
		// two lines below.
		this.exerciseRepositoryProvider = new ExerciseRepositoryProvider(builder.appComponent);
		this.noteRepositoryProvider = new NoteRepositoryProvider(builder.appComponent);
		// The widest presenter injector in this method, taking six adapters; it relies on
		// catalogRepositoryProvider and exerciseDataRepositoryProvider assigned earlier.
		this.themeDetailPresenterInjector = ThemeDetailPresenter_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<TrainingApi>) this.exerciseRepositoryProvider, (Provider<CommentApi>) this.noteRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<DownloadRepository>) this.catalogRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		this.themeDetailPresenterProvider = com.dalsaria.health.fitness.ui.detail.theme.ThemeDetailPresenter_Factory.create(this.themeDetailPresenterInjector, this.schedulerProvider);
		this.themeDetailActivityInjector = ThemeDetailActivity_MembersInjector.create(this.themeDetailPresenterProvider);
		// Reuses accountRepositoryProvider from the exchange-code chain, so both presenters obtain
		// OrderApi through the same adapter.
		this.buyMemberPresenterInjector = BuyMemberPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<OrderApi>) this.accountRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider);
		this.buyMemberPresenterProvider = BuyMemberPresenterFactory.create(this.buyMemberPresenterInjector, this.schedulerProvider);
		// The dialog and the fragment injector on the next line receive the same
		// buyMemberPresenterProvider, so both views obtain their presenter from one factory.
		this.buyMemberDialogInjector = BuyMemberDialogMembersInjector.create(this.buyMemberPresenterProvider);
		// Stored as newMainItemAInjector and used by inject(BuyMemberFragment).
		this.newMainItemAInjector = BuyMemberFragmentMembersInjector.create(this.buyMemberPresenterProvider);
		// The user center presenter takes ActionApi, UserPrefs, ImageApi and DownloadRepository,
		// in that argument order.
		this.userCenterPresenterInjector = com.dalsaria.health.fitness.ui.usercenter.UserCenterPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<DownloadRepository>) this.catalogRepositoryProvider);
		this.userCenterPresenterProvider = com.dalsaria.health.fitness.ui.usercenter.UserCenterPresenterFactory.create(this.userCenterPresenterInjector, this.schedulerProvider);
		this.userCenterActivityInjector = UserCenterActivityMembersInjector.create(this.userCenterPresenterProvider);
		// The field for RecommendApi is filled by the ScheduleRepositoryProvider adapter, which
		// obtains its object from provideAccount on the AppComponent.
		this.recommendRepositoryProvider = new ScheduleRepositoryProvider(builder.appComponent);
		this.recommendPresenterInjector = RecommendPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<RecommendApi>) this.recommendRepositoryProvider, (Provider<ImageApi>) this.userRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider);
		this.recommendPresenterProvider = RecommendPresenterFactory.create(this.recommendPresenterInjector, this.schedulerProvider);
		this.recommendActivityInjector = RecommendActivityMembersInjector.create(this.recommendPresenterProvider);
		// The PlanApi field ending in 2 is filled by ProgressRepositoryProvider and used only by
		// the plan presenter injector below.
		this.exerciseDataRepositoryProvider2 = new ProgressRepositoryProvider(builder.appComponent);
		this.myPlanPresenterInjector = com.dalsaria.health.fitness.ui.myplan.PlanPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<PlanApi>) this.exerciseDataRepositoryProvider2, (Provider<ImageApi>) this.userRepositoryProvider);
		this.myPlanPresenterProvider = com.dalsaria.health.fitness.ui.myplan.PlanPresenterFactory.create(this.myPlanPresenterInjector, this.schedulerProvider);
		this.myPlanDetailDialogInjector = MyPlanDetailDialogMembersInjector.create(this.myPlanPresenterProvider);
		// The ThemeListApi adapter is shared by the schedule presenter and the plan list
		// presenter, so it sits above both.
		this.archiveRepositoryProvider2 = new LessonRepositoryProvider(builder.appComponent);
		// The schedule presenter's chain ends at MyPlanActivity, not at the MyPlanDetailDialog
		// wired just above.
		this.schedulePresenterInjector = SchedulePresenter_MembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<ThemeListApi>) this.archiveRepositoryProvider2, (Provider<ImageApi>) this.userRepositoryProvider);
		this.schedulePresenterProvider = com.dalsaria.health.fitness.ui.schedule.SchedulePresenter_Factory.create(this.schedulePresenterInjector, this.schedulerProvider);
		this.myPlanActivityInjector = MyPlanActivity_MembersInjector.create(this.schedulePresenterProvider);
		// The plan list presenter takes only two adapters: ActionApi and the ThemeListApi adapter
		// it shares with the schedule presenter.
		this.planListPresenterInjector = com.dalsaria.health.fitness.ui.newmain.dialog.PlanListPresenterMembersInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<ThemeListApi>) this.archiveRepositoryProvider2);
		this.planListPresenterProvider = com.dalsaria.health.fitness.ui.newmain.dialog.PlanListPresenterFactory.create(this.planListPresenterInjector, this.schedulerProvider);
		this.planListActivityInjector = PlanListActivityMembersInjector.create(this.planListPresenterProvider);
		// Last chain; it reuses trainingRepositoryProvider from the training chain, so that
		// assignment must stay earlier in this method.
		this.yogaPresenterInjector = com.dalsaria.health.fitness.ui.yoga.YogaTrainingPresenterInjector.create((Provider<ActionApi>) this.fitnessRepositoryProvider, (Provider<UserPrefs>) this.exerciseDataRepositoryProvider, (Provider<ShareApi>) this.trainingRepositoryProvider);
		this.yogaPresenterProvider = com.dalsaria.health.fitness.ui.yoga.YogaTrainingPresenterFactory.create(this.yogaPresenterInjector, this.schedulerProvider);
		this.yogaTrainingActivityInjector = com.dalsaria.health.fitness.ui.yoga.YogaTrainingActivityInjector.create(this.yogaPresenterProvider);
	}

	@Override
	public void injectSplashActivity(final SplashActivity splashActivity) {
		// Delegates to the injector built at the end of the splash chain; every inject method
		// below follows the same one-line pattern with its own field.
		this.splashActivityInjector.injectMembers(splashActivity);
	}

	@Override
	public void injectLoginDialog(final LoginDialog loginDialog) {
		this.loginDialogInjector.injectMembers(loginDialog);
	}

	@Override
	public void inject(final MakePlanDialog makePlanDialog) {
		this.makePlanItemInjector.injectMembers(makePlanDialog);
	}

	@Override
	public void inject(final MakePlanProgressDialog makePlanProgressDialog) {
		// MakePlanProgressDialog has no chain in initialize(); the no-op injector leaves the
		// dialog untouched, and the call exists only so the interface method has an
		// implementation.
		MembersInjectors.noOp().injectMembers(makePlanProgressDialog);
	}

	@Override
	public void injectTrainingActivity(final TrainingActivity trainingActivity) {
		this.trainingActivityInjector.injectMembers(trainingActivity);
	}

	@Override
	public void inject(final TrainingMenuDialog trainingCItem) {
		// Field trainingCItemInjector holds the TrainingMenuDialog injector built from
		// trainingCProvider.
		this.trainingCItemInjector.injectMembers(trainingCItem);
	}

	@Override
	public void inject(final ExchangeCodeDialog exchangeCodeDialog) {
		this.courseCardItemInjector.injectMembers(exchangeCodeDialog);
	}

	@Override
	public void inject(final DiscountDialog discountDialog) {
		this.themeItemInjector.injectMembers(discountDialog);
	}

	@Override
	public void injectTrainerDetailActivity(final TrainerDetailActivity trainerDetailActivity) {
		this.trainerDetailActivityInjector.injectMembers(trainerDetailActivity);
	}

	@Override
	public void injectNewMainActivity(final NewMainActivity newMainActivity) {
		this.newMainActivityInjector.injectMembers(newMainActivity);
	}

	@Override
	public void inject(final MainDetailFragment mainDetailFragment) {
		// Uses newMainItemViewInjector, the last link of the main detail presenter chain.
		this.newMainItemViewInjector.injectMembers(mainDetailFragment);
	}

	@Override
	public void injectThemeDetailActivity(final ThemeDetailActivity themeDetailActivity) {
		this.themeDetailActivityInjector.injectMembers(themeDetailActivity);
	}

	@Override
	public void injectBuyMemberDialog(final BuyMemberDialog buyMemberDialog) {
		this.buyMemberDialogInjector.injectMembers(buyMemberDialog);
	}

	@Override
	public void inject(final BuyMemberFragment buyMemberFragment) {
		// Shares its presenter provider with injectBuyMemberDialog; only the view injector
		// differs.
		this.newMainItemAInjector.injectMembers(buyMemberFragment);
	}

	@Override
	public void injectUserCenterActivity(final UserCenterActivity userCenterActivity) {
		this.userCenterActivityInjector.injectMembers(userCenterActivity);
	}

	@Override
	public void injectRecommendActivity(final RecommendActivity recommendActivity) {
		this.recommendActivityInjector.injectMembers(recommendActivity);
	}

	@Override
	public void injectMyPlanDetailDialog(final MyPlanDetailDialog myPlanDetailDialog) {
		this.myPlanDetailDialogInjector.injectMembers(myPlanDetailDialog);
	}

	@Override
	public void injectMyPlanActivity(final MyPlanActivity myPlanActivity) {
		this.myPlanActivityInjector.injectMembers(myPlanActivity);
	}

	@Override
	public void injectPlanListActivity(final PlanListActivity planListActivity) {
		this.planListActivityInjector.injectMembers(planListActivity);
	}

	@Override
	public void injectYogaTrainingActivity(final YogaTrainingActivity yogaTrainingActivity) {
		this.yogaTrainingActivityInjector.injectMembers(yogaTrainingActivity);
	}

	/**
	 * Collects the two required inputs; both setters reject null immediately, and build() rejects
	 * any input that was never set.
	 */
	public static final class Builder {
		/**
		 * Read by initialize() only once, to create the shared MvpView provider.
		 */
		private ViewModule activityModule;
		/**
		 * Passed to every repository adapter in initialize(); each adapter keeps its own
		 * reference.
		 */
		private AppComponent appComponent;

		private Builder() {
		}

		/**
		 * Validation order means a builder missing both inputs reports the view module first; a
		 * builder can call build() more than once, each call producing a new component that wires
		 * its own adapters around the same inputs.
		 */
		public ActivityComponent build() {
			if (this.activityModule == null) {
				// Raised when viewModule(...) was never called; the message is built from the
				// canonical class name.
				throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
			}
			if (this.appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			// The builder itself is passed in, and initialize() reads its two fields directly.
			return new DaggerActivityComponent(this);
		}

		public Builder viewModule(final ViewModule activityModule) {
			// Preconditions.checkNotNull throws NullPointerException for a null argument, so a
			// null module fails here rather than at build().
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder userComponent(final AppComponent appComponent) {
			// Despite the method name, the value stored is an AppComponent, the source for every
			// repository adapter.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * Adapts the AppComponent's provideReport result into a ThemeListApi provider; the adapters
	 * below all follow this shape, each over one AppComponent method.
	 */
	private static class LessonRepositoryProvider implements Provider<ThemeListApi> {
		private final AppComponent component;

		@Override
		public ThemeListApi get() {
			return this.provideLessonRepository();
		}

		LessonRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public ThemeListApi provideLessonRepository() {
			// A null from the AppComponent method is turned into a NullPointerException with this
			// message instead of being handed to a presenter; the same check appears in every
			// adapter below.
			return Preconditions.checkNotNull(this.component.provideReport(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * ProgressRepositoryProvider: supplies PlanApi by calling provideTimer on each get().
	 */
	private static class ProgressRepositoryProvider implements Provider<PlanApi> {
		private final AppComponent component;

		@Override
		public PlanApi get() {
			return this.provideProgressRepository();
		}

		ProgressRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public PlanApi provideProgressRepository() {
			return Preconditions.checkNotNull(this.component.provideTimer(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * ScheduleRepositoryProvider: supplies RecommendApi by calling provideAccount on each get().
	 */
	private static class ScheduleRepositoryProvider implements Provider<RecommendApi> {
		private final AppComponent component;

		@Override
		public RecommendApi get() {
			return this.provideScheduleRepository();
		}

		ScheduleRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public RecommendApi provideScheduleRepository() {
			return Preconditions.checkNotNull(this.component.provideAccount(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * NoteRepositoryProvider: supplies CommentApi by calling provideRouter on each get().
	 */
	private static class NoteRepositoryProvider implements Provider<CommentApi> {
		private final AppComponent component;

		@Override
		public CommentApi get() {
			return this.provideNoteRepository();
		}

		NoteRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public CommentApi provideNoteRepository() {
			return Preconditions.checkNotNull(this.component.provideRouter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * ExerciseRepositoryProvider: supplies TrainingApi by calling provideCache on each get().
	 */
	private static class ExerciseRepositoryProvider implements Provider<TrainingApi> {
		private final AppComponent component;

		@Override
		public TrainingApi get() {
			return this.provideExerciseRepository();
		}

		ExerciseRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public TrainingApi provideExerciseRepository() {
			return Preconditions.checkNotNull(this.component.provideCache(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * CourseRepositoryProvider: supplies MainDetailApi by calling provideSync on each get().
	 */
	private static class CourseRepositoryProvider implements Provider<MainDetailApi> {
		private final AppComponent component;

		@Override
		public MainDetailApi get() {
			return this.provideCourseRepository();
		}

		CourseRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public MainDetailApi provideCourseRepository() {
			return Preconditions.checkNotNull(this.component.provideSync(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * YogaRepositoryProvider: supplies TrainerApi by calling provideProfile on each get().
	 */
	private static class YogaRepositoryProvider implements Provider<TrainerApi> {
		private final AppComponent component;

		@Override
		public TrainerApi get() {
			return this.provideYogaRepository();
		}

		YogaRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public TrainerApi provideYogaRepository() {
			return Preconditions.checkNotNull(this.component.provideProfile(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * AccountRepositoryProvider: supplies OrderApi by calling provideRepository on each get().
	 */
	private static class AccountRepositoryProvider implements Provider<OrderApi> {
		private final AppComponent component;

		@Override
		public OrderApi get() {
			return this.provideAccountRepository();
		}

		AccountRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public OrderApi provideAccountRepository() {
			return Preconditions.checkNotNull(this.component.provideRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * CatalogRepositoryProvider: supplies DownloadRepository by calling provideStorage on each
	 * get().
	 */
	private static class CatalogRepositoryProvider implements Provider<DownloadRepository> {
		private final AppComponent component;

		@Override
		public DownloadRepository get() {
			return this.provideCatalogRepository();
		}

		CatalogRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public DownloadRepository provideCatalogRepository() {
			return Preconditions.checkNotNull(this.component.provideStorage(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * TrainingRepositoryProvider: supplies ShareApi by calling provideSettings on each get().
	 */
	private static class TrainingRepositoryProvider implements Provider<ShareApi> {
		private final AppComponent component;

		@Override
		public ShareApi get() {
			return this.provideTrainingRepository();
		}

		TrainingRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public ShareApi provideTrainingRepository() {
			return Preconditions.checkNotNull(this.component.provideSettings(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * ArchiveRepositoryProvider: supplies PlanListApi by calling provideLogger on each get().
	 */
	private static class ArchiveRepositoryProvider implements Provider<PlanListApi> {
		private final AppComponent component;

		@Override
		public PlanListApi get() {
			return this.provideArchiveRepository();
		}

		ArchiveRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public PlanListApi provideArchiveRepository() {
			return Preconditions.checkNotNull(this.component.provideLogger(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * StatsRepositoryProvider: supplies SplashApi by calling provideWorkout on each get().
	 */
	private static class StatsRepositoryProvider implements Provider<SplashApi> {
		private final AppComponent component;

		@Override
		public SplashApi get() {
			return this.provideStatsRepository();
		}

		StatsRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public SplashApi provideStatsRepository() {
			return Preconditions.checkNotNull(this.component.provideWorkout(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * PlanRepositoryProvider: supplies HealthTipApi by calling provideDevice on each get().
	 */
	private static class PlanRepositoryProvider implements Provider<HealthTipApi> {
		private final AppComponent component;

		@Override
		public HealthTipApi get() {
			return this.providePlanRepository();
		}

		PlanRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public HealthTipApi providePlanRepository() {
			return Preconditions.checkNotNull(this.component.provideDevice(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * ExerciseDataRepositoryProvider: supplies UserPrefs by calling provideHttpClient on each
	 * get(); it is among the most widely shared adapters in initialize().
	 */
	private static class ExerciseDataRepositoryProvider implements Provider<UserPrefs> {
		private final AppComponent component;

		@Override
		public UserPrefs get() {
			return this.provideExerciseDataRepository();
		}

		ExerciseDataRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public UserPrefs provideExerciseDataRepository() {
			return Preconditions.checkNotNull(this.component.provideHttpClient(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * UserRepositoryProvider: supplies ImageApi by calling provideToken on each get().
	 */
	private static class UserRepositoryProvider implements Provider<ImageApi> {
		private final AppComponent component;

		@Override
		public ImageApi get() {
			return this.provideUserRepository();
		}

		UserRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public ImageApi provideUserRepository() {
			return Preconditions.checkNotNull(this.component.provideToken(), "Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * FitnessRepositoryProvider: supplies ActionApi by calling provideMapper on each get(); every
	 * presenter injector in initialize() receives this adapter as its first argument.
	 */
	private static class FitnessRepositoryProvider implements Provider<ActionApi> {
		private final AppComponent component;

		@Override
		public ActionApi get() {
			return this.provideFitnessRepository();
		}

		FitnessRepositoryProvider(final AppComponent appComponent) {
			this.component = appComponent;
		}

		public ActionApi provideFitnessRepository() {
			return Preconditions.checkNotNull(this.component.provideMapper(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
