/*
 * Holds one immutable record of twenty String fields; implementing Serializable lets instances be
 * written whole through Java serialization.
 */
package com.zalratec.ptd.nav_iklan

import java.io.Serializable

/**
 * As a data class, equals and hashCode compare all twenty fields, so records sharing an id but
 * differing elsewhere are unequal.
 */
data class IklanModel(

    val id: String,
    val id_user: String,
    val kategori: String,
    val nama: String,
    val harga: String,
    val stok: String,
    val satuan: String,
    val panen: String,
    val deskripsi: String,
    val dilihat: String,
    val dihubungi: String,
    val rating: String,
    val terbit: String,
    val tampil: String,
    val foto1: String,
    val foto2: String,
    val foto3: String,
    val foto4: String,
    val foto5: String,
    val foto6: String

): Serializable
