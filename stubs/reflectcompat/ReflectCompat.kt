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

// bbags: the inline-class checks and class id that BillboardUtils imports.
fun kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor.isInlineClass(): Boolean =
    kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt.isInlineClass(this)

fun KotlinType.isInlineClassType(): Boolean = kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt.isInlineClassType(this)

fun kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor.isUnderlyingPropertyOfInlineClass(): Boolean =
    kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(this)

fun kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.isGetterOfUnderlyingPropertyOfInlineClass(): Boolean =
    kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(this)

val ClassifierDescriptor.classId: kotlin.reflect.jvm.internal.impl.name.ClassId?
    get() = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(this)
