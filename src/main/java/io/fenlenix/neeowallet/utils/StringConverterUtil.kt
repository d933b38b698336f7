/*
 * Reproduces two UTF-8 decoders byte for byte, so the same bytes give the exact text each platform
 * version produced. Both make one pass over the bytes into a char array and then copy the filled
 * prefix into a String. Android 8 reads a whole sequence at once. Android 9 is a state machine
 * that carries a partial code point from byte to byte.
 */
package io.fenlenix.neeowallet.utils

/**
 * String(bytes, UTF_8) as the platform decoded it on older Android versions. Keys made by older
 * app versions kept their chain code as such a string, so malformed bytes must be replaced the
 * same way to find them again.
 */
object StringConverterUtil {

    private const val REPLACEMENT_CHAR = '\ufffd'

    /**
     * Android 8 decoder: up to 6-byte sequences and overlong forms are accepted, a sequence cut by
     * the end of the data or by a wrong continuation byte gives one U+FFFD (the wrong byte is read
     * again), surrogates are refused except from 3-byte sequences.
     */
    fun newStringFromBytesAndroid8(data: ByteArray): String {
        // The array is sized to the byte count, and that is always enough. Each byte, cut sequence
        // or rejected sequence writes at most one char, and a supplementary character writes two
        // chars for its four or more bytes.
        val v = CharArray(data.size)
        var idx = 0
        val last = data.size
        var s = 0
        outer@ while (idx < last) {
            // The byte is sign-extended to Int. The masks below test only its low 8 bits, so that
            // does not matter.
            val b0 = data[idx++].toInt()
            if ((b0 and 0x80) == 0) {
                v[s++] = (b0 and 0xff).toChar()
            } else if (((b0 and 0xe0) == 0xc0) || ((b0 and 0xf0) == 0xe0) ||
                ((b0 and 0xf8) == 0xf0) || ((b0 and 0xfc) == 0xf8) || ((b0 and 0xfe) == 0xfc)
            ) {
                var utfCount = 1
                // utfCount is the number of continuation bytes: 1 after 110xxxxx, 2 after
                // 1110xxxx, up to 5 after 1111110x.
                if ((b0 and 0xf0) == 0xe0) utfCount = 2
                else if ((b0 and 0xf8) == 0xf0) utfCount = 3
                else if ((b0 and 0xfc) == 0xf8) utfCount = 4
                else if ((b0 and 0xfe) == 0xfc) utfCount = 5

                // Only the lead byte has been consumed here. Any continuation bytes left after it
                // each give their own U+FFFD in the final branch, so E2 82 at the end of the data
                // decodes to two U+FFFD.
                if (idx + utfCount > last) {
                    v[s++] = REPLACEMENT_CHAR
                    continue
                }

                // Keeps the payload bits of the lead byte. For a 3-byte lead the mask is 0x1f shr
                // 1 = 0x0f, so E2 contributes 0x2.
                var value = b0 and (0x1f shr (utfCount - 1))
                for (i in 0 until utfCount) {
                    val b = data[idx++].toInt()
                    // A non-continuation byte ends the sequence with one U+FFFD, and idx steps
                    // back so that byte starts the next round: C3 41 gives U+FFFD and then 'A'.
                    if ((b and 0xc0) != 0x80) {
                        v[s++] = REPLACEMENT_CHAR
                        idx--
                        continue@outer
                    }
                    value = value shl 6
                    value = value or (b and 0x3f)
                }

                // ED A0 80 gives 0xD800 and is kept as that single char. The same value from an
                // overlong 4-byte form is replaced.
                if ((utfCount != 2) && (value >= 0xD800) && (value <= 0xDFFF)) {
                    v[s++] = REPLACEMENT_CHAR
                    continue
                }

                // Only 4-, 5- or 6-byte forms can go past U+10FFFF. Such a sequence has had all
                // its bytes consumed and becomes a single U+FFFD.
                if (value > 0x10FFFF) {
                    v[s++] = REPLACEMENT_CHAR
                    continue
                }

                if (value < 0x10000) {
                    v[s++] = value.toChar()
                } else {
                    // Splits the code point into a UTF-16 pair. For U+1F600: x = 0xF600, u = 1, w
                    // = 0, hi = 0xD800 or 0x3D = 0xD83D, lo = 0xDC00 or 0x200 = 0xDE00.
                    val x = value and 0xffff
                    val u = (value shr 16) and 0x1f
                    val w = (u - 1) and 0xffff
                    val hi = 0xd800 or (w shl 6) or (x shr 10)
                    val lo = 0xdc00 or (x and 0x3ff)
                    v[s++] = hi.toChar()
                    v[s++] = lo.toChar()
                }
            } else {
                // 0x80..0xbf, 0xfe and 0xff can't start a sequence
                v[s++] = REPLACEMENT_CHAR
            }
        }
        return String(v, 0, s)
    }

    /**
     * Android 9 decoder, after the Unicode Standard: only well-formed sequences up to U+10FFFF
     * (no overlong forms, no surrogates) are decoded, and each maximal ill-formed subpart gives
     * one U+FFFD; a byte that breaks a sequence is read again.
     */
    fun newStringFromBytesAndroid9(data: ByteArray): String {
        val v = CharArray(data.size)
        var idx = 0
        val last = data.size
        var s = 0

        // State carried between bytes: the bits gathered so far, how many continuation bytes have
        // been seen and how many are needed, and the allowed range for the next byte, which is
        // normally 80..BF.
        var codePoint = 0
        var utf8BytesSeen = 0
        var utf8BytesNeeded = 0
        var lowerBound = 0x80
        var upperBound = 0xbf

        while (idx < last) {
            // Masking to 0..255 lets the ranges below compare against unsigned byte values.
            val b = data[idx++].toInt() and 0xff
            if (utf8BytesNeeded == 0) {
                when (b) {
                    in 0x00..0x7f -> {
                        v[s++] = b.toChar()
                        continue
                    }
                    in 0xc2..0xdf -> {
                        utf8BytesNeeded = 1
                        codePoint = b and 0x1f
                    }
                    in 0xe0..0xef -> {
                        // E0 and ED narrow only the second byte's range, to A0..BF and 80..9F.
                        // This refuses overlong 3-byte forms and the surrogate block
                        // U+D800..U+DFFF.
                        if (b == 0xe0) lowerBound = 0xa0
                        if (b == 0xed) upperBound = 0x9f
                        utf8BytesNeeded = 2
                        codePoint = b and 0xf
                    }
                    in 0xf0..0xf4 -> {
                        // F0 needs 90..BF to refuse overlong forms, and F4 needs 80..8F so the
                        // result stays at or below U+10FFFF.
                        if (b == 0xf0) lowerBound = 0x90
                        if (b == 0xf4) upperBound = 0x8f
                        utf8BytesNeeded = 3
                        codePoint = b and 0x7
                    }
                    else -> {
                        // C0, C1, F5..FF and stray continuation bytes 80..BF each give one U+FFFD
                        // and leave the state empty.
                        v[s++] = REPLACEMENT_CHAR
                    }
                }
                continue
            }

            // On an out-of-range byte, the partial sequence gives one U+FFFD, the state resets,
            // and idx steps back so the byte is decoded afresh. E0 80 gives U+FFFD for E0 and then
            // U+FFFD for the lone 80.
            if (b < lowerBound || b > upperBound) {
                v[s++] = REPLACEMENT_CHAR
                codePoint = 0
                utf8BytesNeeded = 0
                utf8BytesSeen = 0
                lowerBound = 0x80
                upperBound = 0xbf
                idx--
                continue
            }

            // The narrowed bounds apply only to the first continuation byte, so they go back to
            // 80..BF after it.
            lowerBound = 0x80
            upperBound = 0xbf
            codePoint = (codePoint shl 6) or (b and 0x3f)
            utf8BytesSeen++
            if (utf8BytesNeeded != utf8BytesSeen) {
                continue
            }

            if (codePoint < 0x10000) {
                v[s++] = codePoint.toChar()
            } else {
                // 0xd7c0 is 0xD800 minus (0x10000 shr 10), which folds the subtraction of 0x10000
                // into the high surrogate. U+1F600 shr 10 = 0x7D, and 0x7D + 0xD7C0 = 0xD83D.
                v[s++] = ((codePoint shr 10) + 0xd7c0).toChar()
                v[s++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
            }

            utf8BytesSeen = 0
            utf8BytesNeeded = 0
            codePoint = 0
        }

        // Data that ends inside a sequence gives exactly one U+FFFD, however many bytes of it were
        // seen. A trailing E2 82 becomes one U+FFFD here, where the Android 8 decoder gives two.
        if (utf8BytesNeeded != 0) {
            v[s++] = REPLACEMENT_CHAR
        }

        return String(v, 0, s)
    }
}
