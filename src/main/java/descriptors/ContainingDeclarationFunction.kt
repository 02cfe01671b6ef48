/*
 * Maps a declaration descriptor to the declaration that contains it, as a one-argument function;
 * yields null when there is none.
 */
package descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object ContainingDeclarationFunction : Lambda<DeclarationDescriptor?>(1), (DeclarationDescriptor) -> DeclarationDescriptor? {
    override fun invoke(p1: DeclarationDescriptor): DeclarationDescriptor? {
        return p1.containingDeclaration
    }
}
