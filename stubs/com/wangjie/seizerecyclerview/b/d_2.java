// Stands in for SeizeRecyclerView's ViewHolderOwner: creates the holders of one view type of the
// multi-type adapter; a() and b() run when the adapter's RecyclerView is attached to or detached
// from the window.
package com.wangjie.seizerecyclerview.b;

import android.content.Context;
import android.view.ViewGroup;

public abstract class d_2 {
    /** The context is taken for the owners' sake; this replacement needs none. */
    public d_2(Context context) {
    }

    public abstract com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent);

    /** onParentViewAttachedToWindow */
    public void a() {
    }

    /** onParentViewDetachedFromWindow */
    public void b() {
    }
}
