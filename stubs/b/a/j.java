// Stands in for dagger.internal.MembersInjectors: a(injector, instance) is injectMembers.
package b.a;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class j {

    private j() {
    }

    /** injectMembers */
    public static <T> T a(MembersInjector<T> membersInjector, T instance) {
        return MembersInjectors.injectMembers(membersInjector, instance);
    }
}
