/*
 * The Transporter category; Kategori requests "kategori/Transporter" and uses Transporter as its
 * title.
 */
package com.zalratec.ptd.kategori.transporter

import com.zalratec.ptd.kategori.Kategori

class Transporter : Kategori()
