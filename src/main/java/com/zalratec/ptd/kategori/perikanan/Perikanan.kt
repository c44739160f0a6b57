/*
 * The Perikanan category; Kategori requests "kategori/Perikanan" and uses Perikanan as its title.
 */
package com.zalratec.ptd.kategori.perikanan

import com.zalratec.ptd.kategori.Kategori

class Perikanan : Kategori()
