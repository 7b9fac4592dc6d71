// Stands in for io.reactivex.ObservableTransformer (RxJava 2): the app implements a(y), and the
// real apply hands the upstream on wrapped as y.
package d.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public interface ad<U, D> extends ObservableTransformer<U, D> {

    ObservableSource<D> a(y<U> upstream);

    @Override
    default ObservableSource<D> apply(Observable<U> upstream) {
        return a(y.wrap(upstream));
    }
}
