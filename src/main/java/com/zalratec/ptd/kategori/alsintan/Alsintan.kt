/*
 * The Alsintan category; Kategori requests "kategori/Alsintan" and uses Alsintan as its title.
 */
package com.zalratec.ptd.kategori.alsintan

import com.zalratec.ptd.kategori.Kategori

class Alsintan : Kategori()
