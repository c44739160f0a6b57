/*
 * The Hidroponik category; Kategori requests "kategori/Hidroponik" and uses Hidroponik as its
 * title.
 */
package com.zalratec.ptd.kategori.hidroponik

import com.zalratec.ptd.kategori.Kategori

class Hidroponik : Kategori()
