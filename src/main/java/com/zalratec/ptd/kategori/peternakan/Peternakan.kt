/*
 * The Peternakan category; Kategori requests "kategori/Peternakan" and uses Peternakan as its
 * title.
 */
package com.zalratec.ptd.kategori.peternakan

import com.zalratec.ptd.kategori.Kategori

class Peternakan : Kategori()
