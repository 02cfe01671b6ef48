/*
 * Gives property-reference access to thirteen fields spread over four progress drawables, with
 * mutatorId choosing both the receiver type and the field. Ids 0 and 1 target SpinnerDrawable2, 2
 * and 3 LoadingBarDrawable, 4 to 8 CircularProgressDrawable, and 9 to 11 plus every other id
 * LinearProgressDrawable. get returns the field boxed. set casts the value, stores it, and then
 * either calls invalidateSelf or passes the same value to one of the drawable's animateTo calls.
 */
package billboard

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * receiver, ownerClass, name and signature go straight to the Kotlin property-reference base.
 * receiver must be an instance of the type mutatorId expects, or the casts in get and set throw
 * ClassCastException.
 */
class DrawableFieldReference(signatureId: Int, val mutatorId: Int, ownerClass: Class<*>, receiver: Any?, name: String, signature: String) : MutablePropertyReference0Impl(receiver, ownerClass, name, signature, signatureId) {
    override fun get(): Any? {
        return when (mutatorId) {
            0 -> (receiver as SpinnerDrawable2).color
            1 -> (receiver as SpinnerDrawable2).running
            2 -> (receiver as LoadingBarDrawable).color
            3 -> (receiver as LoadingBarDrawable).visible
            4 -> (receiver as CircularProgressDrawable).primaryColor
            5 -> (receiver as CircularProgressDrawable).secondaryColor
            6 -> (receiver as CircularProgressDrawable).running
            7 -> (receiver as CircularProgressDrawable).expanded
            8 -> (receiver as CircularProgressDrawable).targetProgress
            9 -> (receiver as LinearProgressDrawable).trackColor
            10 -> (receiver as LinearProgressDrawable).fillColor
            11 -> (receiver as LinearProgressDrawable).running
            else -> (receiver as LinearProgressDrawable).targetProgress
        }
    }

    override fun set(value: Any?) {
        // Used only by the boolean branches; each branch returns right after its own update.
        val boxedBoolean: Boolean
        when (mutatorId) {
            0 -> {
                val spinner = receiver as SpinnerDrawable2
                // Any Number is accepted and narrowed with toInt, so a Double such as 12.9 becomes
                // 12.
                val boxedInt = (value as Number).toInt()
                spinner.color = boxedInt
                // The field and the paint both get the new color before invalidateSelf requests a
                // redraw.
                spinner.paint.color = boxedInt
                spinner.invalidateSelf()
                return
            }

            1 -> {
                val spinner = receiver as SpinnerDrawable2
                boxedBoolean = value as Boolean
                spinner.running = boxedBoolean
                // Boolean changes go to strokeScaler.animateTo instead of invalidateSelf.
                spinner.strokeScaler.animateTo(boxedBoolean)
                return
            }

            2 -> {
                val bar = receiver as LoadingBarDrawable
                bar.color = (value as Number).toInt()
                bar.invalidateSelf()
                return
            }

            3 -> {
                val bar = receiver as LoadingBarDrawable
                boxedBoolean = value as Boolean
                bar.visible = boxedBoolean
                bar.strokeScaler.animateTo(boxedBoolean)
                return
            }

            4 -> {
                val circular = receiver as CircularProgressDrawable
                circular.primaryColor = (value as Number).toInt()
                circular.invalidateSelf()
                return
            }

            5 -> {
                val circular = receiver as CircularProgressDrawable
                circular.secondaryColor = (value as Number).toInt()
                circular.invalidateSelf()
                return
            }

            6 -> {
                val circular = receiver as CircularProgressDrawable
                boxedBoolean = value as Boolean
                circular.running = boxedBoolean
                circular.expandAnimation.animateTo(boxedBoolean)
                return
            }

            7 -> {
                val circular = receiver as CircularProgressDrawable
                // expanded is the one boolean that calls invalidateSelf directly instead of going
                // through an animator.
                circular.expanded = value as Boolean
                circular.invalidateSelf()
                return
            }

            8 -> {
                val circular = receiver as CircularProgressDrawable
                // The value is narrowed with toFloat, so targetProgress and rotationAnimation
                // receive the same float.
                val rotation = (value as Number).toFloat()
                circular.targetProgress = rotation
                circular.rotationAnimation.animateTo(rotation)
                return
            }

            9 -> {
                val linear = receiver as LinearProgressDrawable
                linear.trackColor = (value as Number).toInt()
                linear.invalidateSelf()
                return
            }

            10 -> {
                val linear = receiver as LinearProgressDrawable
                linear.fillColor = (value as Number).toInt()
                linear.invalidateSelf()
                return
            }

            11 -> {
                val linear = receiver as LinearProgressDrawable
                boxedBoolean = value as Boolean
                linear.running = boxedBoolean
                linear.progressAnimation.animateTo(boxedBoolean)
                return
            }

            else -> {
                // Every id other than 0 to 11, negatives included, sets
                // LinearProgressDrawable.targetProgress and passes the value to trackAnimation.
                val linear = receiver as LinearProgressDrawable
                val progress = (value as Number).toFloat()
                linear.targetProgress = progress
                linear.trackAnimation.animateTo(progress)
                return
            }
        }
    }

    /** Sets the drawable property, under the name the progress and color bar views call. */
    fun setReceiverValue(value: Any?) = set(value)
}
