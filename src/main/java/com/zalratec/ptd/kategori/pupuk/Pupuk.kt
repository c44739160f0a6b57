/*
 * The Pupuk category; Kategori requests "kategori/Pupuk" and uses Pupuk as its title.
 */
package com.zalratec.ptd.kategori.pupuk

import com.zalratec.ptd.kategori.Kategori

class Pupuk : Kategori()
