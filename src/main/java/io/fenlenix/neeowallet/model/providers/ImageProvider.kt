/*
 * Loads a URL's image into an ImageView through Picasso, logging any thrown exception rather than
 * rethrowing it.
 */
package io.fenlenix.neeowallet.model.providers

import android.widget.ImageView
import com.squareup.picasso.Picasso
import io.fenlenix.neeowallet.utils.logDebug

fun loadImage(url: String, imageView: ImageView) {
    try {
        Picasso.get()
            .load(url)
            .into(imageView)

    } catch (e: Exception) {
        logDebug(e)
    }
}
