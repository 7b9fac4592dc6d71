// Stands in for dagger.internal.Factory: b() is get(). Each one calls the other by default, so an
// implementer overrides whichever of the two it names.
package b.a;

import dagger.internal.Factory;

public interface e_2<T> extends Factory<T> {

    default T b() {
        return get();
    }

    @Override
    default T get() {
        return b();
    }
}
