/*
 * Pins the behaviour of the tools helpers with fixed inputs. It covers phone, email and location
 * checks, and text, number, date and hash formatting. It also covers the User preferences flags,
 * the temporary photo folder, photo downscaling and the FotoModel round trip. Finally it covers dp
 * margins, image loading through Picasso from the local backend, and the non-cancelable message
 * dialogs.
 */
package com.zalratec.ptd.tools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.PicassoProvider
import com.zalratec.ptd.R
import com.zalratec.ptd.extra.FotoModel
import com.zalratec.ptd.backend
import com.zalratec.ptd.tunggu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class ExtensiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun validators() {
        // Every accepted phone form ends up with a leading 0: "+62" and "62" are replaced by 0,
        // and a bare "8" number gets 0 in front of it.
        assertEquals(listOf("081234", "081234", "081234", "081234"),
            listOf("+6281234", "6281234", "81234", "081234").map { hpValidator(it) })
        assertTrue(emailValidator("budi.s@tani-maju.co.id"))
        // An address whose domain has no dot after the @ must be rejected.
        assertFalse(emailValidator("budi@tani"))
        // Location must be two numbers separated by a comma; spaces around the whole text are
        // allowed.
        assertTrue(isLokasi(" -6.9175, 107.6191 "))
        assertFalse(isLokasi("-6.9175 107.6191"))
        // A non-numeric part fails, even when the comma is present.
        assertFalse(isLokasi("Bandung,107.6"))
    }

    @Test
    fun formats() {
        // An apostrophe gets a backslash in front of it, shown doubled here because of the Kotlin
        // string escape.
        assertEquals("Jum\\'at", "Jum'at".formatPetik())
        // Outer spaces are trimmed, runs of inner spaces collapse to one, and each word gets a
        // capital first letter followed by lower case.
        assertEquals("Cabai Merah Besar", "  cABAI   merah besar ".rapikan())
        assertEquals("1.234.567", "1234567".angka())
        // Dots go in every three digits from the right, so eight digits give groups of 2, 3 and 3.
        assertEquals("23.456.789", "23456789".angka())
        // An ISO date becomes day without a leading zero, a short month name and the year.
        assertEquals("5 Mar 2020", "2020-03-05".tanggalMini())
        // The result is lowercase hex of the SHA-1 digest; "abc" is the standard test input.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", "abc".sha1())
    }

    @Test
    fun userPrefs() {
        val user = app.getSharedPreferences("User", Context.MODE_PRIVATE)
        // With no User preferences at all, neither flag is set.
        assertFalse(app.isLogin())
        assertFalse(app.isVerifikasi())
        // isLogin only checks that an "id" key exists, so even an empty id counts as logged in.
        user.edit().putString("id", "").putString("verifikasi", "0").commit()
        assertTrue(app.isLogin())
        assertFalse(app.isVerifikasi())
        user.edit().putString("verifikasi", "1").commit()
        // Only the value "1" counts as verified; "0" did not.
        assertTrue(app.isVerifikasi())
    }

    @Test
    fun tempFoto() {
        // The first clear makes sure the folder is absent, so mkdirs can return true.
        app.clearTempFoto()
        val dir = app.dirTempFoto()
        assertTrue(dir.mkdirs())
        File(dir, "a.jpg").writeText("x")
        app.clearTempFoto()
        // Clearing deletes the files but keeps the folder, since list() must still return an
        // array.
        assertEquals(0, dir.list()!!.size)
    }

    @Test
    fun photosAreCappedAt700Wide() {
        val image = ImageView(app)
        // An ImageView with no bitmap does not count as a photo.
        assertFalse(isFoto(image))
        image.setImageBitmap(Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888))
        assertTrue(isFoto(image))
        for (bytes in listOf(imageToByte(image), bitmapToByte(Bitmap.createBitmap(1400, 1000, Bitmap.Config.ARGB_8888)))) {
            val hasil = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Both paths scale 1400x1000 down to 700 wide and keep the aspect ratio: 1000 × 700 /
            // 1400 = 500.
            assertEquals(listOf(700, 500), listOf(hasil.width, hasil.height))
        }
    }

    @Test
    fun fotoModelSurvivesAnObjectStream() {
        // One red pixel at (1, 2) shows that the pixels, not just the size, survive writing and
        // reading the object.
        val foto = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).apply { setPixel(1, 2, Color.RED) }
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).writeObject(FotoModel(foto))
        val hasil = (ObjectInputStream(out.toByteArray().inputStream()).readObject() as FotoModel).foto
        assertEquals(listOf(2, 3, Color.RED), listOf(hasil.width, hasil.height, hasil.getPixel(1, 2)))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun setMarginsTakesDp() {
        val act = Robolectric.setupActivity(Activity::class.java)
        val view = View(act)
        act.setContentView(LinearLayout(act).apply { addView(view) })
        // Idling lets the layout settle, so the view holds the LinearLayout's margin params before
        // setMargins changes them.
        shadowOf(act.mainLooper).idle()
        setMargins(act, view, 1, 2, 3, 4)
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(2, 4, 6, 8), listOf(p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin))
        // setMargins must also ask for a new layout so the new margins take effect.
        assertTrue(view.isLayoutRequested)
    }

    @Test
    fun imagesLoadFromTheServerOrShowLoading() {
        // Picasso needs its provider set up before setGambar or setGambarNoCache load anything.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val url = "http://127.0.0.1:${backend(mapOf("a.png" to png.toByteArray())).address.port}/"
        val (cache, noCache, gagal) = List(3) { ImageView(app) }
        cache.setGambar(url + "a.png")
        noCache.setGambarNoCache(url + "a.png")
        // x.png is not served, so this load gets a 404.
        gagal.setGambar(url + "x.png")
        val lebar = { v: ImageView -> (v.drawable as? BitmapDrawable)?.bitmap?.width }
        // Loads finish off the main thread, so the test waits until both good views hold the
        // 30-wide bitmap and the failed one shows ic_loading.
        tunggu { lebar(cache) == 30 && lebar(noCache) == 30 && shadowOf(gagal.drawable).createdFromResId == R.drawable.ic_loading }
        assertEquals(listOf(30, 30), listOf(lebar(cache), lebar(noCache)))
        assertEquals(R.drawable.ic_loading, shadowOf(gagal.drawable).createdFromResId)
    }

    @Test
    fun messagesAreShownAndNotCancelable() {
        val act = Robolectric.setupActivity(Activity::class.java)
        // Each message helper is paired with a phrase that its dialog text must contain.
        for ((pesan, teks) in listOf<Pair<Context.() -> Unit, String>>(Context::pesanLogin to "Login terlebih dahulu",
                Context::pesanVerif to "Verifikasi akun", Context::pesanTolakProses to "milik Anda")) {
            act.pesan()
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
            // Each message must be closed through its buttons, since the dialog cannot be
            // cancelled.
            assertFalse(dialog.isCancelable)
            assertTrue(dialog.message.contains(teks))
        }
    }
}
