package com.zalratec.ptd.nav_akun.harga

import java.io.Serializable

/**
 * One user's price report; every field is a String, harga included, and tanggal is yyyy-MM-dd.
 */
data class AkunHargaModel(
    val komoditi: String,
    val nama_user: String,
    val tanggal: String,
    val harga: String,
    val kabupaten: String,
    val provinsi: String
) : Serializable
