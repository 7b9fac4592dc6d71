/*
 * Pairs an AnnotationHolder with one annotation instance. The annotation type and the open and
 * close calls go to the holder, while getAnnotation returns the stored instance.
 */
package annotation.proxy;

import annotation.handle.AnnotationHandle;
import annotation.handle.AnnotationHolder;

import java.lang.annotation.Annotation;

@Proxied
public final class AnnotationDelegate<M extends Annotation> implements AnnotationHandle<M> {
    private final AnnotationHolder delegate;
    private final M annotation;

    /**
     * Both arguments pass through Checks.checkNotNull before they are stored, and neither field
     * can be reassigned.
     */
    public AnnotationDelegate(AnnotationHolder holder, M annotation) {
        this.delegate = Checks.checkNotNull(holder);
        this.annotation = Checks.checkNotNull(annotation);
    }

    @Override
    public Class<? extends Annotation> getAnnotationType() {
        return delegate.getAnnotationType();
    }

    @Override
    public M getAnnotation() {
        return annotation;
    }

    @Override
    public void open() {
        delegate.open();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
