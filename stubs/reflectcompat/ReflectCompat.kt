// Stand-in: kotlin-reflect's internal extension functions under the names the app imports. The
// shipped kotlin-reflect jar carries no Kotlin metadata for its impl classes, so Kotlin callers see
// them only as Java statics; each function here hands on to that static.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

fun KotlinType.isError(): Boolean = KotlinTypeKt.isError(this)

fun ClassifierDescriptor.isTypeAliasParameter(): Boolean = TypeUtilsKt.isTypeAliasParameter(this)
