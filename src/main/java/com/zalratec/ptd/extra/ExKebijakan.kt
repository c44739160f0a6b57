/*
 * Shows a fixed text screen: the shared ex_teks layout, titled with the kebijakan string and
 * filled with the kebijakan_isi string resource.
 */
package com.zalratec.ptd.extra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.R
import kotlinx.android.synthetic.main.ex_teks.*

class ExKebijakan : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ex_teks)
        setTitle(R.string.kebijakan)
        ex_teks.setText(R.string.kebijakan_isi)
    }
}
