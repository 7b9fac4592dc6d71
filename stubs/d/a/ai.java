// Stands in for io.reactivex.SingleObserver (RxJava 2): the app implements the three
// short-named callbacks, and the real callbacks hand on to them.
package d.a;

import d.a.c.c_2;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public interface ai<T> extends SingleObserver<T> {

    /** onSubscribe */
    void a(c_2 disposable);

    /** onSuccess */
    void a(T value);

    /** onError */
    void a(Throwable error);

    @Override
    default void onSubscribe(Disposable disposable) {
        a(c_2.wrap(disposable));
    }

    @Override
    default void onSuccess(T value) {
        a(value);
    }

    @Override
    default void onError(Throwable error) {
        a(error);
    }
}
