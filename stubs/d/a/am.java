// Stands in for io.reactivex.SingleTransformer (RxJava 2): the app implements a(ag), and the real
// apply hands the upstream on wrapped as ag.
package d.a;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public interface am<U, D> extends SingleTransformer<U, D> {

    SingleSource<D> a(ag<U> upstream);

    @Override
    default SingleSource<D> apply(Single<U> upstream) {
        return a(ag.wrap(upstream));
    }
}
