/*
 * Single callback that BaseMvpView.release invokes on each registered object.
 */
package com.dalsaria.mvparchitecture.lifecycle;

public interface Releasable {

    void release();

}
