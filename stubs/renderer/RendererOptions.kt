// Stand-in: kotlin-reflect's internal option change for DescriptorRendererImpl's function-type
// annotation renderer (TaskRunner id 6): it leaves the extension-function and context-parameter
// marker annotations out of rendered function types.
package renderer

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions

object RendererOptions {
    @JvmField
    val OPTIONS_CHANGE: (DescriptorRendererOptions) -> Unit = {
        it.excludedTypeAnnotationClasses = it.excludedTypeAnnotationClasses +
            listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
    }
}
