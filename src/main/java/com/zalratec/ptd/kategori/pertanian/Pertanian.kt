/*
 * The Pertanian category; Kategori requests "kategori/Pertanian" and uses Pertanian as its title.
 */
package com.zalratec.ptd.kategori.pertanian

import com.zalratec.ptd.kategori.Kategori

class Pertanian : Kategori()
