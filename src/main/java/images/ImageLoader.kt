/*
 * Loads an image URL into an ImageView with a single Glide request. Glide.with(view) ties that
 * request to the lifecycle of the view's host.
 */
package images

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads remote images into views with Glide. */
object ImageLoader {
    /** Loads [url] into [view], showing [placeholder] (a drawable id) meanwhile, cropped to a circle if [circle]. */
    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Any?, circle: Boolean) {
        var request = Glide.with(view).load(url)
        // Only an Int placeholder is used; any other value, null included, loads with no
        // placeholder.
        if (placeholder is Int) request = request.placeholder(placeholder)
        if (circle) request = request.apply(RequestOptions.circleCropTransform())
        request.into(view)
    }
}
