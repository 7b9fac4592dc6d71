// Stands in for android.support.v4.view.ViewCompat (support-compat 28): a(View, Drawable) is
// setBackground.
package android.support.v4.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ab {

    private ab() {
    }

    /** setBackground */
    public static void a(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}
