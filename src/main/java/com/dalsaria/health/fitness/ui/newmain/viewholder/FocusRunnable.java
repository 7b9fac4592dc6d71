/*
 * A Runnable that asks the view it was built with for focus when it runs. It can only be made
 * through the static of factory.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.view.View;

final class FocusRunnable implements Runnable {

    private final View view;

    private FocusRunnable(View view) {
        this.view = view;
    }

    static Runnable of(View view) {
        return new FocusRunnable(view);
    }

    @Override
    public void run() {
        this.view.requestFocus();
    }
}
