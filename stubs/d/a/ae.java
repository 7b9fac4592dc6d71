// Stands in for io.reactivex.Observer (RxJava 2): the app implements the four short-named
// callbacks, and the real callbacks hand on to them.
package d.a;

import d.a.c.c_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface ae<T> extends Observer<T> {

    /** onSubscribe */
    void a(c_2 disposable);

    /** onNext */
    void a_(T value);

    /** onError */
    void a(Throwable error);

    /** onComplete */
    void ao_();

    @Override
    default void onSubscribe(Disposable disposable) {
        a(c_2.wrap(disposable));
    }

    @Override
    default void onNext(T value) {
        a_(value);
    }

    @Override
    default void onError(Throwable error) {
        a(error);
    }

    @Override
    default void onComplete() {
        ao_();
    }
}
