// Stand-in: kotlin-reflect's annotation descriptor that an FqName-only Annotations finds, under the name the first commit's SingleFqNameAnnotations copy returns.
package app.types;

import java.util.Collections;
import java.util.Map;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** The annotation SingleFqNameAnnotations finds for its one name: no arguments, no source. */
public final class DefaultAnnotationDescriptor implements AnnotationDescriptor {
    public static final DefaultAnnotationDescriptor INSTANCE = new DefaultAnnotationDescriptor();

    private DefaultAnnotationDescriptor() {
    }

    @Override
    public KotlinType getType() {
        return ErrorUtils.createErrorType("DefaultAnnotationDescriptor");
    }

    @Override
    public FqName getFqName() {
        return null;
    }

    @Override
    public Map getAllValueArguments() {
        return Collections.emptyMap();
    }

    @Override
    public SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }
}
