/*
 * Gives the proxy package a null check that returns its argument, so checking and assigning fit in
 * one expression.
 */
package annotation.proxy;

/**
 * Argument checks for the proxy types.
 */
final class Checks {
    private Checks() {
    }

    /**
     * Returns the reference unchanged; a null reference throws at once instead of failing later.
     */
    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
