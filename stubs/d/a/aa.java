// Stands in for io.reactivex.ObservableOnSubscribe (RxJava 2): the app implements a(z), and the
// real subscribe hands the emitter on wrapped as z.
package d.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface aa<T> extends ObservableOnSubscribe<T> {

    void a(z<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(new z<>(emitter));
    }
}
