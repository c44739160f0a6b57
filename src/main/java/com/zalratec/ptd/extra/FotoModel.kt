package com.zalratec.ptd.extra

import android.graphics.Bitmap

import java.io.Serializable

/**
 * Carries one photo as a Serializable model; the Bitmap field itself is what must survive any
 * serialization.
 */
data class FotoModel(
    val foto: Bitmap
) : Serializable
