/*
 * Lists one category's ads. onCreate takes the runtime class's simple name, sets it as the title
 * and requests "kategori/<name>" through minta. Each JSON object is mapped field by field into a
 * KatModel, and the finished list goes into a new KatAdapter on kat_rv.
 */
package com.zalratec.ptd.kategori

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.R
import com.zalratec.ptd.tools.minta
import kotlinx.android.synthetic.main.kategori.*
import org.json.JSONArray

/**
 * The ads of one category; each category is a subclass named after it, so the class name gives
 * both the title and the request "kategori/<Name>".
 */
open class Kategori : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kategori)
        val nama = javaClass.simpleName
        title = nama

        minta("kategori/$nama") { isi ->
            val list = ArrayList<KatModel>()
            // A failed request (null) becomes an empty array, which gives an empty list rather
            // than an error.
            val data = JSONArray(isi ?: "[]")
            for (i in 0 until data.length()) {
                val o = data.getJSONObject(i)
                // optString gives an empty string for a missing key, so an ad without some fields
                // still loads; the second Pertanian ad in MenuTest is one such case.
                val f = { key: String -> o.optString(key) }
                list.add(KatModel(f("id"), f("id_user"), f("kategori"), f("nama"), f("harga"), f("stok"),
                    f("satuan"), f("panen"), f("deskripsi"), f("dilihat"), f("dihubungi"), f("rating"),
                    f("terbit"), f("tampil"), f("foto1"), f("foto2"), f("foto3"), f("foto4"), f("foto5"),
                    f("foto6"), f("nama_user"), f("hp_user"), f("provinsi"), f("kabupaten"),
                    f("kecamatan"), f("kordinat"), f("foto_user"), f("rating_user"), f("fav")))
            }
            kat_rv.adapter = KatAdapter(list)
        }
    }
}
