/*
 * Start and stop callbacks, plus the release hook inherited from Releasable.
 */
package com.dalsaria.mvparchitecture.lifecycle;

public interface Lifecycle extends Releasable {

    void onStart();

    void onStop();

}
