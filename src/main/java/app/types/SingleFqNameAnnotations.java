/*
 * Annotation set that answers for exactly one name: a lookup matches only the stored FqName and
 * finds nothing for any other name.
 */
package app.types;

import collections.SharedIterator;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class SingleFqNameAnnotations implements Annotations {
   public final FqName fqName;

   public SingleFqNameAnnotations(FqName fqName) {
      this.fqName = fqName;
   }

   @Override
   public final AnnotationDescriptor findAnnotation(FqName name) {
      // A null name throws NullPointerException before any comparison.
      name.getClass();
      DefaultAnnotationDescriptor result;
      if(name.equals(this.fqName)) {
         // A match returns the shared DefaultAnnotationDescriptor.INSTANCE, not a descriptor built
         // for this name; any other name yields null.
         result = DefaultAnnotationDescriptor.INSTANCE;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final boolean hasAnnotation(FqName name) {
      return Annotations.DefaultImpls.hasAnnotation(this, name);
   }

   @Override
   public final boolean isEmpty() {
      // Never empty, since the stored name always matches.
      return false;
   }

   @Override
   public final Iterator iterator() {
      return SharedIterator.INSTANCE;
   }
}
