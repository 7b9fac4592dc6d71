/*
 * Reports whether a Context is still usable. Null is not usable, and the application context
 * always is. An Activity counts until it is finishing and, from API 17, until it is destroyed. Any
 * other context counts as not usable.
 */
package com.dalsaria.health.fitness.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class ContextUtils {
	private ContextUtils() {
	}

	public static boolean isContextAlive(Context context) {
		if (context == null) {
			return false;
		}

		if (context == context.getApplicationContext()) {
			return true;
		}

		if (context instanceof Activity) {
			return isActivityAlive((Activity) context);
		}

		return false;
	}

	public static boolean isActivityAlive(Activity activity) {
		if (activity == null) {
			return false;
		}

		// isDestroyed only exists from API 17, so older versions check isFinishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return !activity.isFinishing() && !activity.isDestroyed();
		} else {
			return !activity.isFinishing();
		}
	}
}
