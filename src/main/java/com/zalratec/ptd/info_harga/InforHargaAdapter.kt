package com.zalratec.ptd.info_harga

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zalratec.ptd.R
import com.zalratec.ptd.nav_akun.harga.AkunHargaModel
import com.zalratec.ptd.tools.angka
import com.zalratec.ptd.tools.rapikan
import com.zalratec.ptd.tools.setMargins

import java.text.SimpleDateFormat
import java.util.Locale

class InforHargaAdapter(private var BM:ArrayList<AkunHargaModel> = ArrayList(), private val Act: InfoHargaUser) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.info_harga_item, parent, false)
        return RegularViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val vh: RegularViewHolder = holder as RegularViewHolder

        // The first card gets a 16 top margin and later cards 0, so the gap between cards stays 16
        // instead of 32. This needs the fragment attached, because activity is asserted non-null.
        if (position == 0) setMargins(Act.activity!!, vh.vw, 16,16,16,16)
        else setMargins(Act.activity!!, vh.vw, 16,0,16,16)

        vh.komodi.text = BM[position].komoditi.rapikan()
        vh.user.text = BM[position].nama_user.rapikan()
        // tanggal must be in yyyy-MM-dd form, e.g. "2020-03-05", which is shown as "05 March
        // 2020".
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(BM[position].tanggal)
        val tgl = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(df)
        vh.tanggal.text = tgl
        // Price is shown per kilogram, e.g. "Rp <formatted harga>/Kg".
        vh.harga.text = "Rp ${BM[position].harga.angka()}/Kg"
        vh.alamat.text = "${BM[position].kabupaten}, ${BM[position].provinsi}"
    }

    override fun getItemCount(): Int {
        return BM.size
    }

    /**
     * Appends items without notifying the adapter, so the caller must trigger a refresh.
     */
    fun addItems(items:ArrayList<AkunHargaModel>) {
        BM.addAll(items)
    }

    inner class RegularViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vw: CardView = view.findViewById<CardView>(R.id.ihi_view)!!
        val komodi:TextView = view.findViewById<TextView>(R.id.ihi_komoditi)!!
        val user:TextView = view.findViewById<TextView>(R.id.ihi_user)!!
        val tanggal:TextView = view.findViewById<TextView>(R.id.ihi_tanggal)!!
        val harga:TextView = view.findViewById<TextView>(R.id.ihi_harga)!!
        val alamat:TextView = view.findViewById<TextView>(R.id.ihi_alamat)!!
    }
}
