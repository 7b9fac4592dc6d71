// Stands in for io.reactivex.functions.Consumer (RxJava 2): the app implements a(t), and the real
// accept hands on to it.
package d.a.f;

import io.reactivex.functions.Consumer;

public interface g<T> extends Consumer<T> {

    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
