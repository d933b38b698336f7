package io.fenlenix.neeowallet.utils

import java.text.SimpleDateFormat
import java.util.Locale

// SimpleDateFormat is not thread-safe, so each thread gets its own instance.
internal class SimpleDateFormatSafe(private val pattern: String, private val locale: Locale) : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat {
        return SimpleDateFormat(pattern, locale)
    }

    /**
     * Never null, since initialValue always supplies an instance.
     */
    override fun get() =
        super.get()!!
}
