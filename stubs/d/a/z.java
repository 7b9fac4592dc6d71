// Stands in for io.reactivex.ObservableEmitter (RxJava 2): the emitter an aa source receives.
// a(value) hands on to onNext, a(error) to onError.
package d.a;

import io.reactivex.ObservableEmitter;

/**
 * Unlike ObservableEmitter, this has no onComplete, so an aa source cannot complete through it.
 */
public final class z<T> {

    private final ObservableEmitter<T> emitter;

    z(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void a(T value) {
        emitter.onNext(value);
    }

    /** onError */
    public void a(Throwable error) {
        emitter.onError(error);
    }
}
