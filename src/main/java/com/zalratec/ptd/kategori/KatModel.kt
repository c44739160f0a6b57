/*
 * Holds one record whose fields are all Strings, in a data class that implements Serializable so
 * it can go through Java object serialization.
 */
package com.zalratec.ptd.kategori

import java.io.Serializable

/**
 * Only fav is a var, and data-class equals and hashCode cover every constructor property, so
 * changing fav changes how an instance compares and hashes.
 */
data class KatModel(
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
    val foto6: String,
    val nama_user: String,
    val hp_user: String,
    val provinsi: String,
    val kabupaten: String,
    val kecamatan: String,
    val kordinat: String,
    val foto_user: String,
    val rating_user: String,
    var fav: String
):Serializable
