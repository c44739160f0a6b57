/*
 * Binds a list of price records to cards in a RecyclerView, one card per record. Each card shows
 * commodity, user, date, price per kilogram and location. The list grows only through addItems,
 * and binding reads the owning fragment's activity to set card margins, so the fragment must be
 * attached while rows bind.
 */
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

/**
 * listHarga is held and mutated in place; if no list is passed, a new empty one is used.
 */
class InforHargaAdapter(private var listHarga:ArrayList<AkunHargaModel> = ArrayList(), private val fragment: InfoHargaUser) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.info_harga_item, parent, false)
        // There is one view type, so every row is a RegularViewHolder.
        return RegularViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val vh = holder as RegularViewHolder

        // Only the first card gets a top margin. Later cards rely on the previous card's 16 bottom
        // margin, so gaps do not double. activity!! throws if the fragment is detached.
        if (position == 0) setMargins(fragment.activity!!, vh.vw, 16,16,16,16)
        else setMargins(fragment.activity!!, vh.vw, 16,0,16,16)

        vh.komoditi.text = listHarga[position].komoditi.rapikan()
        vh.user.text = listHarga[position].nama_user.rapikan()
        // tanggal must match yyyy-MM-dd or parse throws. It is reformatted as day, full English
        // month name and year.
        val tgl = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(listHarga[position].tanggal)
        vh.tanggal.text = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(tgl)
        vh.harga.text = "Rp ${listHarga[position].harga.angka()}/Kg"
        // Location reads as regency then province, separated by a comma.
        vh.alamat.text = "${listHarga[position].kabupaten}, ${listHarga[position].provinsi}"
    }

    override fun getItemCount(): Int {
        return listHarga.size
    }

    fun addItems(items:ArrayList<AkunHargaModel>) {
        // This only appends. The caller must notify the adapter for new rows to appear.
        listHarga.addAll(items)
    }

    /**
     * Views are looked up once per holder; a missing id throws when the holder is created rather
     * than at bind time.
     */
    inner class RegularViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vw: CardView = view.findViewById<CardView>(R.id.ihi_view)!!
        val komoditi:TextView = view.findViewById<TextView>(R.id.ihi_komoditi)!!
        val user:TextView = view.findViewById<TextView>(R.id.ihi_user)!!
        val tanggal:TextView = view.findViewById<TextView>(R.id.ihi_tanggal)!!
        val harga:TextView = view.findViewById<TextView>(R.id.ihi_harga)!!
        val alamat:TextView = view.findViewById<TextView>(R.id.ihi_alamat)!!
    }
}
