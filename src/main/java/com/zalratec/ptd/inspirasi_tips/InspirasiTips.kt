/*
 * Opens a screen that only sets its title to the tips string.
 */
package com.zalratec.ptd.inspirasi_tips

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.R

class InspirasiTips : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tips)
    }
}
