/*
 * Fills the injected fields of a TrainingPresenter from five providers. baseProvider is handed to
 * EventReporterMembersInjector for the inherited part, and the other four feed submitUseCase,
 * trainingUseCase, saveUseCase and trainingConfig in turn. injectMembers asks every provider again
 * on each call. The static inject methods each set a single field from a provider supplied by the
 * caller.
 */
package com.dalsaria.health.fitness.ui.training;

import dagger.MembersInjector;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.ShareApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class TrainingPresenterMembersInjector implements MembersInjector<TrainingPresenter>{
	private static final boolean assertionsOff;
	static {
		// Always true, so none of the constructor's null checks fires; a null provider is stored
		// as is, and for the four fields set here it fails with a NullPointerException only when
		// injectMembers calls get().
		assertionsOff = true;
	}
	
	/**
	 * Not read by this class itself; it is only passed on to EventReporterMembersInjector for the
	 * inherited EventReporter field.
	 */
	private final Provider<ActionApi> baseProvider;
	private final Provider<ShareApi> submitUseCaseProvider;
	private final Provider<ImageApi> trainingUseCaseProvider;
	private final Provider<DownloadRepository> saveUseCaseProvider;
	private final Provider<UserPrefs> trainingConfigProvider;
public TrainingPresenterMembersInjector(Provider<ActionApi> baseProvider,Provider<ShareApi> submitUseCaseProvider,Provider<ImageApi> trainingUseCaseProvider,Provider<DownloadRepository> saveUseCaseProvider,Provider<UserPrefs> trainingConfigProvider ) {
    	
				if (!assertionsOff && baseProvider == null) {
      throw new AssertionError();
    }
    this.baseProvider = baseProvider;
    	
				if (!assertionsOff && submitUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.submitUseCaseProvider = submitUseCaseProvider;
    	
				if (!assertionsOff && trainingUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.trainingUseCaseProvider = trainingUseCaseProvider;
    	
				if (!assertionsOff && saveUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.saveUseCaseProvider = saveUseCaseProvider;
    	
				if (!assertionsOff && trainingConfigProvider == null) {
      throw new AssertionError();
    }
    this.trainingConfigProvider = trainingConfigProvider;
 }
 
	public static MembersInjector<TrainingPresenter> create(Provider<ActionApi> baseProvider,Provider<ShareApi> submitUseCaseProvider,Provider<ImageApi> trainingUseCaseProvider,Provider<DownloadRepository> saveUseCaseProvider,Provider<UserPrefs> trainingConfigProvider ) {
		return new TrainingPresenterMembersInjector(baseProvider,submitUseCaseProvider,trainingUseCaseProvider,saveUseCaseProvider,trainingConfigProvider );
	}

  @Override
  public void injectMembers(TrainingPresenter instance) {
    // A null target is rejected before any provider is touched, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited EventReporter field is set first, then this class's four fields in declaration
    // order.
    EventReporterMembersInjector.injectStatisticsApi(instance, baseProvider);
    instance.submitUseCase = submitUseCaseProvider.get();
    instance.trainingUseCase = trainingUseCaseProvider.get();
    instance.saveUseCase = saveUseCaseProvider.get();
    instance.trainingConfig = trainingConfigProvider.get();
  }


	/**
	 * Sets only submitUseCase, calling get() on the given provider rather than on any provider
	 * held by an instance of this class.
	 */
	public static void injectSubmitUseCase(TrainingPresenter instance, Provider<ShareApi> submitUseCaseProvider) {
		instance.submitUseCase = submitUseCaseProvider.get();
	}

	public static void injectTrainingUseCase(TrainingPresenter instance, Provider<ImageApi> trainingUseCaseProvider) {
		instance.trainingUseCase = trainingUseCaseProvider.get();
	}

	public static void injectSaveUseCase(TrainingPresenter instance, Provider<DownloadRepository> saveUseCaseProvider) {
		instance.saveUseCase = saveUseCaseProvider.get();
	}

	public static void injectTrainingConfig(TrainingPresenter instance, Provider<UserPrefs> trainingConfigProvider) {
		instance.trainingConfig = trainingConfigProvider.get();
	}

	
}
