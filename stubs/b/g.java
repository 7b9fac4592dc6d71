// Stands in for dagger.MembersInjector: the app implements a(instance), and the real
// injectMembers hands on to it.
package b;

import dagger.MembersInjector;

public interface g<T> extends MembersInjector<T> {

    void a(T instance);

    @Override
    default void injectMembers(T instance) {
        a(instance);
    }
}
