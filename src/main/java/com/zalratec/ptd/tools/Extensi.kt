/*
 * Shared helpers: login and verification flags read from the "User" preferences, Picasso image
 * loading with a loading drawable as fallback, text tidying for names, phone numbers, numbers and
 * dates, and photo encoding that caps width at 700 pixels and lowers JPEG quality toward 500000
 * bytes. Small UI helpers set dp margins and show blocking message dialogs.
 */
package com.zalratec.ptd.tools

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zalratec.ptd.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Logged in means "id" holds anything but "..."; a missing key returns that default, so it counts
 * as logged out.
 */
fun Context.isLogin(): Boolean {
    val sp = this.getSharedPreferences("User", Context.MODE_PRIVATE)
    if (sp.getString("id", "...") != "...")
        return true
    return false
}

fun Context.isVerifikasi(): Boolean {
    val sp = this.getSharedPreferences("User", Context.MODE_PRIVATE)
    if (sp.getString("verifikasi", "...") == "1")
        return true
    return false
}

/**
 * Urls containing "http" load as given; anything else is appended to the image server base. The
 * catch sets ic_loading directly when building or starting the request throws.
 */
fun ImageView.setGambar(url: String) {
    if (url.contains("http")) {
        try {
            Picasso.get().load(url).placeholder(R.drawable.ic_loading).error(R.drawable.ic_loading)
                .into(this)
        } catch (e: Exception) {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
        }
    } else {
        try {
            Picasso.get().load("https://imgserver.example" + url).placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading).into(this)
        } catch (e: Exception) {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
        }
    }
}

/**
 * NO_CACHE on both policies skips Picasso's cache lookups, so an image replaced at the same URL is
 * fetched again.
 */
fun ImageView.setGambarNoCache(url: String) {
    if (url.contains("http")) {
        try {
            Picasso.get().load(url).placeholder(R.drawable.ic_loading).error(R.drawable.ic_loading)
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(this)
        } catch (e: Exception) {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
        }
    } else {
        try {
            Picasso.get().load("https://imgserver.example" + url).placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading).networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(this)
        } catch (e: Exception) {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
        }
    }
}



/**
 * Gives a leading 0: "+6281234" drops three characters and "6281234" drops two, both becoming
 * "081234", while "81234" gets a 0 prepended.
 */
fun hpValidator(hp: String): String {

    var ret = hp
    if (hp[0] == '+')
        ret = "0" + hp.substring(3, hp.length)
    if (ret[0] == '6')
        ret = "0" + hp.substring(2, hp.length)
    if (ret[0] != '0')
        ret = "0$ret"
    return ret
}

fun emailValidator(email: String): Boolean =
    Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(
        email
    ).matches()

fun String.formatPetik(): String = this.replace("'", "\\'")

fun String.rapikan(): String {
    // collapse repeated spaces, then capitalise every word
    var hasil = ""
    var ret = ""
    val teks = trim()
    // For an empty string this is -1, so the loop does not run.
    val karakter: Int = teks.length - 1
    for (k in 0..karakter) {
        // Keeps a character unless both it and the next are spaces, so a run of spaces shrinks to
        // one; teks is trimmed, so teks[k+1] is never read past the end.
        if (teks[k].toString() != " " || teks[k+1].toString() != " ")
            ret += teks[k]
    }
    for (ktr in ret.trim().split(" ")) {
        // Each word is lowercased and its first letter uppercased, e.g. "bUdi" becomes "Budi"; an
        // empty string gives one empty word, so the result is empty too.
        hasil += "${ktr.toLowerCase().take(1).toUpperCase()}${ktr.toLowerCase().drop(1)} "
    }
    hasil = hasil.removeRange(hasil.length - 1, hasil.length)
    return hasil
}

/**
 * Text that is not a number makes toBigDecimal throw NumberFormatException.
 */
fun String.angka(): String {
    // Parses as BigDecimal, so every whole number keeps its digits; grouping commas from the default
    // locale are then turned into dots, e.g. 1234567 becomes "1.234.567".
    val ret = NumberFormat.getInstance().format(this.toBigDecimal())
    return ret.replace(",", ".")
}

fun Context.dirTempFoto(): File = File(this.applicationContext.filesDir, "temp${File.separator}foto")

fun Context.clearTempFoto() {
    // listFiles gives null when the folder does not exist, so nothing happens.
    val list = this.dirTempFoto().listFiles() ?: return
    for (file in list)
        file.delete()
}

/**
 * True only for a BitmapDrawable; a null or other drawable makes the cast throw, giving false.
 */
fun isFoto(image: ImageView): Boolean {
    try {
        (image.drawable as BitmapDrawable).bitmap
        return true
    } catch (e: Exception) { }
    return false
}

/**
 * Spaces are removed and the text must split at its first comma into two Doubles: "-6.2, 106.8"
 * passes; no comma or a second comma fails.
 */
fun isLokasi(s: String): Boolean {
    try {
        val latLng = s.trim().replace(" ", "")
        val lat = latLng.substring(0, latLng.indexOf(','))
        lat.toDouble()
        val lng = latLng.substring(latLng.indexOf(',') + 1, latLng.length)
        lng.toDouble()
        return true
    } catch (e: Exception) {
    }
    return false
}

fun imageToByte(image: ImageView): ByteArray {
    var bitmap = (image.drawable as BitmapDrawable).bitmap

    if (bitmap.width > 700)
        // Keeps the aspect ratio in integer maths: 1400x1000 becomes 700x500.
        bitmap = Bitmap.createScaledBitmap(bitmap, 700, bitmap.height * 700 / bitmap.width, false)

    val bStream = ByteArrayOutputStream()
    var quality = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream)
    // Quality steps down by 10 while the JPEG exceeds 500000 bytes, at most 11 passes; at quality
    // 0 the result may still be larger.
    while (bStream.size() > 500000 && quality>0) {
        quality -= 10
        bStream.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream)
    }
    return bStream.toByteArray()
}

/**
 * Same resize and quality loop as imageToByte.
 */
fun bitmapToByte(image: Bitmap): ByteArray {
    var bitmap = image

    if (bitmap.width > 700)
        bitmap = Bitmap.createScaledBitmap(bitmap, 700, bitmap.height * 700 / bitmap.width, false)

    val bStream = ByteArrayOutputStream()
    var quality = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream)
    while (bStream.size() > 500000 && quality>0) {
        quality -= 10
        bStream.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bStream)
    }
    return bStream.toByteArray()
}

/**
 * Each digest byte becomes two lowercase hex digits, giving 40 characters.
 */
fun String.sha1(): String {
    val digest = MessageDigest.getInstance("SHA-1")

    return digest.digest(this.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Margins are in dp, converted with display density and truncated: 16 dp at density 2.0 gives 32
 * px. Views without margin params are left alone.
 */
fun setMargins(act: Activity, view: View, l: Int, t: Int, r: Int, b: Int) {

    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, l.toFloat(), act.resources.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t.toFloat(), act.resources.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, r.toFloat(), act.resources.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, b.toFloat(), act.resources.displayMetrics).toInt()
        )
        view.requestLayout()
    }
}

/**
 * Back key and outside touch cannot close it; Ok only dismisses. The next two differ only in
 * message.
 */
fun Context.pesanVerif() {
    val dl = AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
    dl.setCancelable(false)
    dl.setTitle("Pesan")
    dl.setMessage("Verifikasi akun Anda melalui menu `Akun` untuk dapat menggunakan semua fitur PAKTANI DIGITAL")
    dl.setPositiveButton("Ok") { _, _ -> }
    dl.show()
}

fun Context.pesanLogin() {
    val dl = AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
    dl.setCancelable(false)
    dl.setTitle("Pesan")
    dl.setMessage("Login terlebih dahulu untuk dapat menggunakan semua fitur PAKTANI DIGITAL")
    dl.setPositiveButton("Ok") { _, _ -> }
    dl.show()
}

fun Context.pesanTolakProses() {
    val dl = AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert)
    dl.setCancelable(false)
    dl.setTitle("Pesan")
    dl.setMessage("Aksi ditolak karena iklan ini adalah milik Anda")
    dl.setPositiveButton("Ok") { _, _ -> }
    dl.show()
}

/**
 * Year-month-day input becomes day, short English month and year; Locale.ENGLISH ignores the
 * device language, and other text makes parse throw ParseException.
 */
fun String.tanggalMini(): String =
    SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(
            this
        )
    )
