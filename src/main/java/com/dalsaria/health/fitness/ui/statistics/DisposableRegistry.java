/*
 * Extends ViewContract with adding and removing c_2 entries; DisposableManager implements it.
 */
package com.dalsaria.health.fitness.ui.statistics;

import com.dalsaria.mvparchitecture.contract.ViewContract;

import d.a.c.c_2;

public interface DisposableRegistry extends ViewContract {

    void addDisposable(c_2 disposable);

    void removeDisposable(c_2 disposable);

}
