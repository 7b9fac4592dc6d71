// Stands in for an APK channel reader (a Walle/VasDolly-style helper, not served): a(Context)
// finds no channel written into the APK and returns null.
package com.a.a.a;

import android.content.Context;

public final class i {

    private i() {
    }

    /** Reads the channel written into the APK; none is written, so null. */
    public static String a(Context context) {
        return null;
    }
}
