/*
 * The Perkebunan category; Kategori requests "kategori/Perkebunan" and uses Perkebunan as its
 * title.
 */
package com.zalratec.ptd.kategori.perkebunan

import com.zalratec.ptd.kategori.Kategori

class Perkebunan : Kategori()
