/*
 * Sets the injected fields of a ThemeDetailPresenterImpl from six providers. Method a rejects a
 * null instance and hands basePresenterProvider to
 * EventReporterMembersInjector.injectStatisticsApi for the inherited EventReporter part. It then
 * sets the five repository fields from their own providers. The static inject methods each write
 * one field with no null check, so a single field can be filled without touching the others.
 */
package com.dalsaria.health.fitness.ui.detail.theme;

import b.g;

import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.provider.remote.api.DownloadRepository;
import com.dalsaria.health.fitness.provider.remote.api.ImageApi;
import com.dalsaria.health.fitness.provider.remote.api.TrainingApi;
import com.dalsaria.health.fitness.provider.remote.api.UserPrefs;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class ThemeDetailPresenter_MembersInjector implements g<ThemeDetailPresenterImpl> {
    /**
     * Read only at the injectStatisticsApi call in a; no field declared on
     * ThemeDetailPresenterImpl is set from it directly.
     */
    private final Provider<ActionApi> basePresenterProvider;
    private final Provider<TrainingApi> trainingRepositoryProvider;
    private final Provider<CommentApi> commentRepositoryProvider;
    /**
     * This ImageApi provider fills the field named userRepository.
     */
    private final Provider<ImageApi> userRepositoryProvider;
    private final Provider<DownloadRepository> downloadManagerProvider;
    private final Provider<UserPrefs> fileRepositoryProvider;

    public ThemeDetailPresenter_MembersInjector(
            Provider<ActionApi> basePresenterProvider,
            Provider<TrainingApi> trainingRepositoryProvider,
            Provider<CommentApi> commentRepositoryProvider,
            Provider<ImageApi> userRepositoryProvider,
            Provider<DownloadRepository> downloadManagerProvider,
            Provider<UserPrefs> fileRepositoryProvider) {
        // Each provider is asserted non-null in parameter order; asserts run only when enabled,
        // and every field is final and written once.
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert trainingRepositoryProvider != null;
        this.trainingRepositoryProvider = trainingRepositoryProvider;
        assert commentRepositoryProvider != null;
        this.commentRepositoryProvider = commentRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert downloadManagerProvider != null;
        this.downloadManagerProvider = downloadManagerProvider;
        assert fileRepositoryProvider != null;
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    /**
     * Returns the new injector typed as g for ThemeDetailPresenterImpl.
     */
    public static g<ThemeDetailPresenterImpl> create(
            Provider<ActionApi> basePresenterProvider,
            Provider<TrainingApi> trainingRepositoryProvider,
            Provider<CommentApi> commentRepositoryProvider,
            Provider<ImageApi> userRepositoryProvider,
            Provider<DownloadRepository> downloadManagerProvider,
            Provider<UserPrefs> fileRepositoryProvider) {
        return new ThemeDetailPresenter_MembersInjector(
                basePresenterProvider,
                trainingRepositoryProvider,
                commentRepositoryProvider,
                userRepositoryProvider,
                downloadManagerProvider,
                fileRepositoryProvider);
    }

    @Override
    public void a(ThemeDetailPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited EventReporter part is filled before the fields declared on
        // ThemeDetailPresenterImpl.
        EventReporterMembersInjector.injectStatisticsApi(instance, basePresenterProvider);
        // The order of these five writes is free: each reads only its own provider and writes only
        // its own field.
        instance.trainingRepository = trainingRepositoryProvider.get();
        instance.commentRepository = commentRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.downloadManager = downloadManagerProvider.get();
        instance.fileRepository = fileRepositoryProvider.get();
    }

    /**
     * Each static setter repeats one assignment from a but skips its null check, so a null
     * instance throws NullPointerException at the field write.
     */
    public static void injectTrainingRepository(
            ThemeDetailPresenterImpl instance, Provider<TrainingApi> trainingRepositoryProvider) {
        instance.trainingRepository = trainingRepositoryProvider.get();
    }

    public static void injectCommentRepository(
            ThemeDetailPresenterImpl instance, Provider<CommentApi> commentRepositoryProvider) {
        instance.commentRepository = commentRepositoryProvider.get();
    }

    public static void injectUserRepository(
            ThemeDetailPresenterImpl instance, Provider<ImageApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectDownloadManager(
            ThemeDetailPresenterImpl instance, Provider<DownloadRepository> downloadManagerProvider) {
        instance.downloadManager = downloadManagerProvider.get();
    }

    public static void injectFileRepository(
            ThemeDetailPresenterImpl instance, Provider<UserPrefs> fileRepositoryProvider) {
        instance.fileRepository = fileRepositoryProvider.get();
    }
}
