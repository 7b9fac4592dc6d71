// Stands in for io.reactivex.Single (RxJava 2) where the renamed code calls it by short names
// (the result of y.N()). It IS a Single that subscribes to a wrapped source.
package d.a;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

public final class ag<T> extends Single<T> {

    private final SingleSource<T> source;

    private ag(SingleSource<T> source) {
        this.source = source;
    }

    public static <T> ag<T> wrap(SingleSource<T> source) {
        if (source instanceof ag) {
            return (ag<T>) source;
        }
        return new ag<>(source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** observeOn */
    public ag<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe(SingleObserver); the observer's type is taken loosely, as the callers lost their generics */
    @SuppressWarnings("unchecked")
    public void a(SingleObserver<?> observer) {
        subscribe((SingleObserver<? super T>) observer);
    }

    /** doOnSuccess */
    public ag<T> c(Consumer<? super T> onSuccess) {
        return wrap(doOnSuccess(onSuccess));
    }

    /** doOnError */
    public ag<T> d(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }
}
