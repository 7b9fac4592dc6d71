// Stands in for io.reactivex.disposables.Disposable (RxJava 2): az_ is dispose, at_ is isDisposed.
package d.a.c;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {

    /** dispose */
    default void az_() {
        dispose();
    }

    /** isDisposed */
    default boolean at_() {
        return isDisposed();
    }

    static c_2 wrap(Disposable disposable) {
        if (disposable == null || disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
