/*
 * Wraps one annotation with a use counter. Each open adds one and each close takes one off without
 * going below zero, so isOpen reports whether any user remains.
 */
package annotation.handle;

import java.lang.annotation.Annotation;

/**
 * Holds one annotation and counts how many users currently have it open.
 */
public class AnnotationHolder {
    private final Annotation annotation;
    /**
     * Never negative, because close stops at zero; two opens need two closes before isOpen turns
     * false.
     */
    private int openCount;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }

    public Class<? extends Annotation> getAnnotationType() {
        return annotation.annotationType();
    }

    public void open() {
        openCount++;
    }

    /**
     * A close without a matching open is ignored.
     */
    public void close() {
        if (openCount > 0) {
            openCount--;
        }
    }

    public boolean isOpen() {
        return openCount > 0;
    }
}
