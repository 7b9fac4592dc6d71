/*
 * Loads the bold and regular fonts from the app assets, logging the error and returning null if a
 * font cannot be loaded. Each call builds a new Typeface from the asset file and nothing is
 * cached, so callers that reuse a face should keep it. applyBoldTypeface loads the bold face and
 * sets it on the given FitTextView.
 */
package com.dalsaria.health.fitness.util;

import android.graphics.Typeface;

import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.xlog.Logger;

public class FontManager {
    private static final String TAG = "k";

    /**
     * The holder class delays creation of the single instance until the first getInstance call.
     */
    public static class InstanceHolder {
        private static FontManager INSTANCE = new FontManager();
    }

    private FontManager() {
    }

    public static FontManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Typeface getBoldTypeface() {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(FitnessApplication.instance.getAssets(), "fonts/DIN_Condensed_Bold.ttf");
        } catch (Throwable throwable) {
            Logger.log(FontManager.TAG, throwable);
        }

        return typeface;
    }

    public Typeface getRegularTypeface() {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(FitnessApplication.instance.getAssets(), "fonts/DIN_Regular.otf");
        } catch (Throwable throwable) {
            Logger.log(FontManager.TAG, throwable);
        }

        return typeface;
    }

    public void applyBoldTypeface(FitTextView fitTextView) {
        fitTextView.setTypeface(getBoldTypeface());
    }
}
