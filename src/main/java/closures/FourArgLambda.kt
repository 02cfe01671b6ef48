/*
 * Keeps the LambdaHost it belongs to and passes 4 to its k_2 base.
 */
package closures

import app.lambda2.LambdaTypeP
import host.LambdaHost
import kotlin.jvm.internal.k_2

class FourArgLambda(@JvmField val owner: LambdaHost) : k_2(4), LambdaTypeP
