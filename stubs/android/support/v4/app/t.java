// Stands in for android.support.v4.app.FragmentPagerAdapter (support-fragment 28): a(int) is
// getItem, b() is getCount. Subclasses override either the short or the real names.
package android.support.v4.app;

public abstract class t extends FragmentPagerAdapter {

    public t(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** getItem */
    public Fragment a(int position) {
        // The real getItem and getCount are abstract. Here, a subclass that overrides neither name
        // still compiles and throws when called.
        throw new UnsupportedOperationException("getItem is not overridden");
    }

    /** getCount */
    public int b() {
        throw new UnsupportedOperationException("getCount is not overridden");
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
