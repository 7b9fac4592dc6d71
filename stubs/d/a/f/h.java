// Stands in for io.reactivex.functions.Function (RxJava 2): the app implements a(t), and the real
// apply hands on to it.
package d.a.f;

import io.reactivex.functions.Function;

public interface h<T, R> extends Function<T, R> {

    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
