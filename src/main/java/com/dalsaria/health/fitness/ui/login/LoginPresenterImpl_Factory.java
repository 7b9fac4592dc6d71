/*
 * Creates LoginPresenterImpl instances on demand. Each call to b takes a view from viewProvider
 * and constructs a new presenter with it. It then passes membersInjector and that presenter to j.a
 * and returns that call's result. Both dependencies are captured once, by create or the
 * constructor, and are reused on every later call.
 */
package com.dalsaria.health.fitness.ui.login;

import b.a.e_2;
import b.a.j;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Builds a LoginPresenterImpl from the view provider, then runs its members injector on it.
 */
public final class LoginPresenterImpl_Factory implements e_2<LoginPresenterImpl> {
    /**
     * Held so that field injection can follow construction on every b call; the same injector
     * serves every presenter this factory makes.
     */
    private final MembersInjector<LoginPresenterImpl> membersInjector;
    private final Provider<MvpView> viewProvider;

    public LoginPresenterImpl_Factory(
            MembersInjector<LoginPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        // These asserts reject null arguments only when the JVM runs with assertions enabled.
        // Otherwise a null surfaces in b, as a NullPointerException from the provider or the
        // injector.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LoginPresenterImpl b() {
        // Construction comes first and field injection second, so injected fields are still null
        // inside the constructor.
        return j.a(membersInjector, new LoginPresenterImpl(viewProvider.get()));
    }

    /**
     * Same as calling the constructor, but the result is typed as e_2.
     */
    public static e_2<LoginPresenterImpl> create(
            MembersInjector<LoginPresenterImpl> membersInjector,
            Provider<MvpView> viewProvider) {
        return new LoginPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
