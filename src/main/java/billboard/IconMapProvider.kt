/*
 * Builds a new map from icon name to drawable resource id on every call. A name outside these
 * seven keys has no entry, so a lookup for it returns null.
 */
package billboard

import ir.tapsell.mediation.billboard.R

object IconMapProvider : () -> Map<String, Int> {
    override fun invoke(): Map<String, Int> {
        return mapOf(
            "ic_dismiss" to R.drawable._tpsl_ic_dismiss,
            "ic_speaker_on" to R.drawable._tpsl_ic_speaker_on,
            "ic_speaker_off" to R.drawable._tpsl_ic_speaker_off,
            "ic_star" to R.drawable._tpsl_ic_star,
            "ic_chevron_left" to R.drawable._tpsl_ic_chevron_left,
            "ic_circle" to R.drawable._tpsl_ic_circle,
            "ic_drag" to R.drawable._tpsl_ic_drag,
        )
    }

}
