/*
 * The Benih category; Kategori requests "kategori/Benih" and uses Benih as its title.
 */
package com.zalratec.ptd.kategori.benih

import com.zalratec.ptd.kategori.Kategori

class Benih : Kategori()
