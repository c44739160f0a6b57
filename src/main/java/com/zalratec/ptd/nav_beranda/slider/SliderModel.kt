package com.zalratec.ptd.nav_beranda.slider

import java.io.Serializable

/**
 * One home slide: the address of its image, shown through setGambar.
 */
data class SliderModel(
    val gambar: String
) : Serializable
