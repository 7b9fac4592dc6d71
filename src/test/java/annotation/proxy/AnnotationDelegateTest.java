/*
 * Checks that AnnotationDelegate wraps both an AnnotationHolder and a separate annotation. It
 * reports the holder's annotation type and forwards open and close to the holder, while
 * getAnnotation returns the annotation it was given.
 */
package annotation.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import annotation.Meta;
import annotation.handle.AnnotationHolder;
import annotation.label.MethodLabel;
import org.junit.Test;

public class AnnotationDelegateTest {

    @MethodLabel("labelled")
    public void labelled() {
    }

    @Test
    public void forwardsTypeOpenAndCloseToTheHolderButKeepsItsOwnAnnotation() throws Exception {
        MethodLabel label = getClass().getMethod("labelled").getAnnotation(MethodLabel.class);
        // Meta is read off the MethodLabel type itself, so the delegate's own annotation differs
        // in type from the one the holder wraps.
        Meta meta = MethodLabel.class.getAnnotation(Meta.class);
        AnnotationHolder holder = new AnnotationHolder(label);
        AnnotationDelegate<Meta> delegate = new AnnotationDelegate<>(holder, meta);

        assertEquals(MethodLabel.class, delegate.getAnnotationType());
        assertSame(meta, delegate.getAnnotation());
        delegate.open();
        assertTrue(holder.isOpen());
        delegate.close();
        assertFalse(holder.isOpen());
    }

    /**
     * A null holder must fail at construction, not on a later call.
     */
    @Test(expected = NullPointerException.class)
    public void refusesAMissingHolder() {
        new AnnotationDelegate<>(null, MethodLabel.class.getAnnotation(Meta.class));
    }
}
