/*
 * Callbacks that LifecycleDispatcher forwards, one per lifecycle step, with the Bundle passed
 * through for create and save-state.
 */
package com.dalsaria.health.fitness.ui.lifecycle;

import android.os.Bundle;

public interface LifecycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

}
