/*
 * Reads sizes, strings, colours, dimensions and drawables through the application instance's
 * Resources and converts between dp, sp and pixels. Most lookups catch any Throwable, log it under
 * TAG and return a fallback: 0, "", an empty array or a transparent drawable. Callers therefore
 * cannot tell a failed lookup from a real zero or empty value.
 */
package com.dalsaria.health.fitness.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.xlog.Logger;

public final class ResUtils {

    private static final String TAG = "u";

    private ResUtils() {

    }

    public static int getAdaptedWidth(int dp) {
        return ScreenAdapter.getInstance().scaleX(dp);
    }

    public static int getAdaptedHeight(int dp) {
        return ScreenAdapter.getInstance().scaleY(dp);
    }

    public static int getAdaptedFontSize(int dp) {
        // Uses the palaemon ScreenAdapter's scaleMin, not the gonzalez instance used for width and
        // height.
        return com.dalsaria.palaemon.scale.ScreenAdapter.scaleMin(dp);
    }

    public static int dpToPx(float dp) {
        float scale;
        try {
            scale = FitnessApplication.instance.getResources().getDisplayMetrics().density;
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 1.5 gives 15.5, which truncates to 15.
        return (int) (dp * scale + 0.5f);
    }

    public static int spToPx(float sp) {
        float scale;
        try {
            // scaledDensity also includes the user's font scale, so sp sizes follow the text-size
            // setting.
            scale = FitnessApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }
        return (int) (sp * scale + 0.5f);
    }

    public static int pxToDp(float px) {
        float scale;
        try {
            scale = FitnessApplication.instance.getResources().getDisplayMetrics().density;
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }

        // For example, 15 px at density 1.5 gives 10.5, which truncates to 10 dp.
        return (int) (px / scale + 0.5f);
    }

    public static String getString(int id) {
        try {
            return FitnessApplication.instance.getString(id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return "";
        }

    }

    public static String getFormattedString(int id, Object... formatArgs) {
        try {
            return FitnessApplication.instance.getString(id, formatArgs);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return "";
        }
    }

    public static String[] getStringArray2(int id) {
        try {
            return FitnessApplication.instance.getResources().getStringArray(id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return new String[0];
        }

    }

    public static int getColor2(int id) {
        try {
            return FitnessApplication.instance.getResources().getColor(id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }

    }

    public static float getDimension2(int id) {
        try {
            return FitnessApplication.instance.getResources().getDimension(id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }

    }

    public static float getDimensionPixelSize2(int id) {
        // The pixel size is an int from Resources, widened to float; the fallback is 0.
        try {
            return FitnessApplication.instance.getResources().getDimensionPixelSize(id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return 0;
        }
    }

    public static Drawable getDrawable(int id) {
        try {
            return ContextCompat.getDrawable(FitnessApplication.instance, id);
        } catch (Throwable t) {
            Logger.error(TAG, t);
            return new ColorDrawable(Color.TRANSPARENT);
        }

    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        try {
            // setBackground exists only after ICE_CREAM_SANDWICH_MR1, so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        } catch (Throwable t) {
            Logger.error(TAG, t);
        }

    }

    public static int getScreenWidth() {
        // Unlike the lookups above, this is not wrapped in try, so a failure here reaches the
        // caller.
        return FitnessApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return FitnessApplication.instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null entries and bitmaps that are already recycled are skipped, so the same bitmap
            // can be passed more than once.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

}
