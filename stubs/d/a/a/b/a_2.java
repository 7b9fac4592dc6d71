// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2): a() is mainThread().
package d.a.a.b;

import d.a.af;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    /** mainThread */
    public static af a() {
        // Each call makes a new af, so the results are not the single shared instance that
        // mainThread() returns.
        return af.wrap(AndroidSchedulers.mainThread());
    }
}
