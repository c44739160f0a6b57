/*
 * Shows a fixed text screen in the shared ex_teks layout, titled with the syarat string and filled
 * with syarat_isi.
 */
package com.zalratec.ptd.extra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.R
import kotlinx.android.synthetic.main.ex_teks.*

class ExSyarat : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ex_teks)
        setTitle(R.string.syarat)
        ex_teks.setText(R.string.syarat_isi)
    }
}
