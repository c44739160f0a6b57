package com.zalratec.ptd.extra

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Carries one photo as a Serializable model; Bitmap itself is not Serializable, so the photo is
 * written as PNG bytes and decoded again when read.
 */
data class FotoModel(
    @Transient var foto: Bitmap
) : Serializable {
    private fun writeObject(out: ObjectOutputStream) =
        out.writeObject(ByteArrayOutputStream().also { foto.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())

    private fun readObject(inp: ObjectInputStream) {
        val png = inp.readObject() as ByteArray
        foto = BitmapFactory.decodeByteArray(png, 0, png.size)
    }
}
