/*
 * Creates CommentPresenter instances on request. Each call to get or createPresenter builds a new
 * presenter from the MvpView the provider supplies, passes it with the members injector to j.a,
 * and returns that result.
 */
package com.dalsaria.health.fitness.ui.comment;

import b.a.j;
import b.g;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements b.a.e_2 {
  private final g<CommentPresenter> membersInjector;

  private final Provider<MvpView> provider;

  public CommentPresenter_Factory(
      g<CommentPresenter> membersInjector, Provider<MvpView> provider) {
    // Both dependencies are required; with assertions enabled, a null one fails here instead of at
    // first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public static b.a.e_2<CommentPresenter> create(
      g<CommentPresenter> membersInjector, Provider<MvpView> provider) {
    return new CommentPresenter_Factory(membersInjector, provider);
  }

  public CommentPresenter createPresenter() {
    return j.a(
        this.membersInjector, new CommentPresenter(this.provider.get()));
  }
}
