/*
 * Builds a Glide request for url step by step. The placeholder is added only when one is given and
 * center cropping only when asked for; then loading into the view starts.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at url into this view, with the placeholder while it loads; centerCrop crops it to fill. */
fun ImageView.loadImage(url: String, placeholder: Drawable?, centerCrop: Boolean) {
    var request = Glide.with(this).load(url)
    if (placeholder != null) request = request.placeholder(placeholder)
    if (centerCrop) request = request.centerCrop()
    request.into(this)
}
