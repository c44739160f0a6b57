/*
 * Opens a screen that only sets its title to the vote string resource.
 */
package com.zalratec.ptd.lainnya

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.ptd.R

class Vote : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.vote)
    }
}
