package validation

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import result.Failure
import result.PointsResult
import result.PointsSuccess
import java.io.IOException

/** Checks on the addresses and places the customer enters. */
class ValidationRules(@JvmField val context: Context) {

    /**
     * Resolves an address to its coordinates: PointsSuccess with a LatLng, or Failure with a
     * message when the geocoder finds nothing or is not available. Blocking: call it off the main
     * thread.
     */
    @Suppress("DEPRECATION")
    fun geocode(address: String): PointsResult {
        if (!Geocoder.isPresent()) return Failure("No geocoder to locate \"$address\"")
        return try {
            val found = Geocoder(context).getFromLocationName(address, 1)?.firstOrNull()
                ?: return Failure("No place found for \"$address\"")
            PointsSuccess(LatLng(found.latitude, found.longitude))
        } catch (e: IOException) {
            Failure(e.message)
        } catch (e: IllegalArgumentException) {
            Failure(e.message)
        }
    }
}
