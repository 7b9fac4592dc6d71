// Stands in for the shrinker-renamed io.reactivex.Observable (RxJava 2). It IS an Observable that
// subscribes to a wrapped source; the short-named methods hand on to the real operators.
package d.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class y<T> extends Observable<T> {

    private final ObservableSource<T> source;

    private y(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> y<T> wrap(ObservableSource<T> source) {
        if (source instanceof y) {
            return (y<T>) source;
        }
        return new y<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** create */
    public static <T> y<T> a(aa<T> source) {
        return wrap(Observable.create(source));
    }

    /** interval */
    public static y<Long> a(long initialDelay, long period, TimeUnit unit) {
        return wrap(Observable.interval(initialDelay, period, unit));
    }

    /** timer */
    public static y<Long> b(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    /** empty */
    public static <T> y<T> d() {
        return wrap(Observable.<T>empty());
    }

    /** fromIterable */
    public static <T> y<T> e(Iterable<? extends T> source) {
        return wrap(Observable.fromIterable(source));
    }

    /** observeOn */
    public y<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** compose */
    public <R> y<R> a(ObservableTransformer<? super T, ? extends R> transformer) {
        return wrap(compose(transformer));
    }

    /** subscribeOn */
    public y<T> c(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** filter */
    public y<T> c(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** subscribe(Observer); the observer's type is taken loosely, as the callers lost their generics */
    @SuppressWarnings("unchecked")
    public void d(Observer<?> observer) {
        subscribe((Observer<? super T>) observer);
    }

    /** doOnComplete */
    public y<T> d(Action action) {
        return wrap(doOnComplete(action));
    }

    /** doOnError */
    public y<T> f(Consumer<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    /** take */
    public y<T> f(long count) {
        return wrap(take(count));
    }

    /** doOnNext */
    public y<T> g(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    /** flatMap */
    public <R> y<R> i(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** map */
    public <R> y<R> o(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** onErrorResumeNext */
    public y<T> o(y<? extends T> next) {
        return wrap(onErrorResumeNext(next));
    }

    /** onExceptionResumeNext */
    public y<T> p(y<? extends T> next) {
        return wrap(onExceptionResumeNext(next));
    }

    /** repeat */
    public y<T> C() {
        return wrap(repeat());
    }

    /** toList */
    public ag<List<T>> N() {
        return ag.wrap(toList());
    }
}
