/*
 * Checks a checkout address in two stages, required fields first and then a geocoder lookup, and
 * turns free text into coordinates. Both public checks return a PointsResult: PointsSuccess
 * carries the Address or a LatLng, and Failure carries a message. Each lookup builds a new
 * Geocoder with the device's default locale and asks for at most one match.
 */
package validation

import android.content.Context
import android.location.Geocoder
import com.braronia.app.R
import com.braronia.app.core.models.Address
import com.google.android.gms.maps.model.LatLng
import logging.AppLogger
import result.Failure
import result.PointsResult
import result.PointsSuccess
import java.io.IOException
import java.util.Locale

/** Checks that checkout data is usable before an order is placed. */
class ValidationRules(@JvmField val context: Context) {

    /**
     * A delivery address needs a street, a city and a zip code, and must be found by the
     * platform geocoder. Blocking: call it off the main thread. When the device has no geocoder,
     * or it can't be reached, the address is accepted as entered.
     */
    fun validateAddress(address: Address): PointsResult {
        if (!isComplete(address)) return Failure(context.getString(R.string.address_incomplete))
        if (!Geocoder.isPresent()) return PointsSuccess(address)
        // Blank parts are dropped before joining, so the query never has empty segments between
        // its commas.
        val line = listOfNotNull(address.address, address.line2, address.city, address.state, address.zipCode)
            .filter { it.isNotBlank() }
            .joinToString(", ")
        return try {
            @Suppress("DEPRECATION")
            val found = Geocoder(context, Locale.getDefault()).getFromLocationName(line, 1)
            // Any match is enough; the place found is not compared with the entered fields.
            if (found.isNullOrEmpty()) Failure(context.getString(R.string.address_not_found))
            else PointsSuccess(address)
        } catch (e: IOException) {
            // A failed lookup is logged and the address is accepted, unlike an empty result, which
            // refuses it.
            AppLogger.warn(e, "geocoder unavailable for $line")
            PointsSuccess(address)
        }
    }

    /** Whether the address has a street, a city and a zip code. */
    fun isComplete(address: Address): Boolean =
        !address.address.isNullOrBlank() && !address.city.isNullOrBlank() && !address.zipCode.isNullOrBlank()

    /**
     * Resolves an address to its coordinates: PointsSuccess with a LatLng, or Failure with a
     * message when the geocoder finds nothing or is not available. Blocking: call it off the main
     * thread.
     */
    fun geocode(address: String): PointsResult {
        if (!Geocoder.isPresent()) return Failure("No geocoder to locate \"$address\"")
        return try {
            @Suppress("DEPRECATION")
            val found = Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)?.firstOrNull()
                ?: return Failure("No place found for \"$address\"")
            PointsSuccess(LatLng(found.latitude, found.longitude))
        } catch (e: IOException) {
            // Both exception kinds become a Failure carrying the exception's message, which may be
            // null.
            Failure(e.message)
        } catch (e: IllegalArgumentException) {
            Failure(e.message)
        }
    }
}
