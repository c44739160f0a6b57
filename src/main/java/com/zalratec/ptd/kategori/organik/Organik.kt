/*
 * The Organik category; Kategori requests "kategori/Organik" and uses Organik as its title.
 */
package com.zalratec.ptd.kategori.organik

import com.zalratec.ptd.kategori.Kategori

class Organik : Kategori()
