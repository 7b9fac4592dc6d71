// Stands in for android.support.v7.widget.RecyclerView (recyclerview-v7 28).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class m extends RecyclerView {

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public m(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
