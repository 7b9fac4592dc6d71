/*
 * Fills the injected fields of a CommentPresenter. The statistics API inherited from EventReporter
 * is set through that class's own injector, and then repository is taken from its provider. The
 * static injectRepository sets only the repository, which leaves the inherited field untouched.
 */
package com.dalsaria.health.fitness.ui.comment;

import b.g;
import com.dalsaria.health.fitness.provider.remote.api.ActionApi;
import com.dalsaria.health.fitness.provider.remote.api.CommentApi;
import com.dalsaria.health.fitness.ui.statistics.EventReporterMembersInjector;

import javax.inject.Provider;

public final class CommentPresenter_MembersInjector implements g<CommentPresenter> {
  private final Provider<ActionApi> apiProvider;

  private final Provider<CommentApi> repositoryProvider;

  public CommentPresenter_MembersInjector(
      Provider<ActionApi> apiProvider, Provider<CommentApi> repositoryProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static g<CommentPresenter> create(
      Provider<ActionApi> apiProvider, Provider<CommentApi> repositoryProvider) {
    return new CommentPresenter_MembersInjector(apiProvider, repositoryProvider);
  }

  @Override
  public void a(CommentPresenter instance) {
    // A null instance is rejected before either field is touched, so no partial injection can
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set first, and the provider itself is passed rather than a value
    // already resolved from it.
    EventReporterMembersInjector.injectStatisticsApi(instance, apiProvider);
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(
      CommentPresenter instance, Provider<CommentApi> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
