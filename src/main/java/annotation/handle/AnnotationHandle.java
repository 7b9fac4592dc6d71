/*
 * Defines a typed handle on an annotation: a caller reads its type and instance between a call to
 * open and a matching close.
 */
package annotation.handle;

import java.lang.annotation.Annotation;

/**
 * An annotation instance together with the type it belongs to; open and close bracket the time
 * the annotation is in use.
 */
public interface AnnotationHandle<M extends Annotation> {
    Class<? extends Annotation> getAnnotationType();

    M getAnnotation();

    void open();

    void close();
}
