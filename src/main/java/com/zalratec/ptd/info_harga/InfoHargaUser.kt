/*
 * Lists users' price reports. The fragment inflates info_harga_user and puts an empty
 * InforHargaAdapter on ihu_rv. It then requests "harga" through minta. When the body comes back on
 * the main thread, each JSON object becomes an AkunHargaModel, and the whole batch is added to the
 * adapter at once.
 */
package com.zalratec.ptd.info_harga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalratec.ptd.R
import com.zalratec.ptd.nav_akun.harga.AkunHargaModel
import com.zalratec.ptd.tools.minta
import kotlinx.android.synthetic.main.info_harga_user.*
import org.json.JSONArray

class InfoHargaUser : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.info_harga_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = InforHargaAdapter(ArrayList(), this)
        ihu_rv.adapter = adapter
        context!!.minta("harga") { isi ->
            val items = ArrayList<AkunHargaModel>()
            // A failed request gives null, which is read as an empty array, so the list stays
            // empty. A body that is not a JSON array throws here instead.
            val data = JSONArray(isi ?: "[]")
            for (i in 0 until data.length()) {
                val o = data.getJSONObject(i)
                items.add(AkunHargaModel(o.optString("komoditi"), o.optString("nama_user"),
                    o.optString("tanggal"), o.optString("harga"), o.optString("kabupaten"),
                    o.optString("provinsi")))
            }
            adapter.addItems(items)
            adapter.notifyDataSetChanged()
        }
    }
}
