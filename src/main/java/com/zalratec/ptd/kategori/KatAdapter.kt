/*
 * Binds category ads to kategori_item rows. Each row shows the ad's first photo through setGambar,
 * its name, its price with dot groups from angka followed by its unit, and its district and
 * province.
 */
package com.zalratec.ptd.kategori

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalratec.ptd.R
import com.zalratec.ptd.tools.angka
import com.zalratec.ptd.tools.setGambar
import kotlinx.android.synthetic.main.kategori_item.view.*

class KatAdapter(private val list: ArrayList<KatModel>) : RecyclerView.Adapter<KatAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.kategori_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val iklan = list[position]
        holder.itemView.ki_foto.setGambar(iklan.foto1)
        holder.itemView.ki_nama.text = iklan.nama
        // With harga "23456789" and satuan "Ton", this reads "Rp 23.456.789/Ton", which MenuTest
        // checks.
        holder.itemView.ki_harga.text = "Rp ${iklan.harga.angka()}/${iklan.satuan}"
        holder.itemView.ki_alamat.text = "${iklan.kabupaten}, ${iklan.provinsi}"
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
