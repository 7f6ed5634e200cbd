/*
 * Builds its result once, at construction: a MediatorLiveData that starts at loading and is fed by
 * a single locations call. On success, distances and sorting run on the Default dispatcher in the
 * given scope and the list is posted back. Errors and other responses are set directly.
 */
package app.data.repository

import android.location.Location as AndroidLocation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.api.LocationsResponse
import app.network.ApiFactory
import app.network.ApiService
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.SuccessResponse
import com.braronia.app.core.models.ApiLocation
import com.braronia.app.core.models.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.ErrorResponse
import unnamed.SortComparator

/**
 * The shop's locations (GET ba/locations) as a [Resource] list: loading first, then the locations
 * nearest [latLng] first (each with its distance in metres), or the error. Without a position the
 * backend's order stays. [filter] is not used yet (the callers pass null).
 */
class LocationResourceLiveData(
    private val scope: CoroutineScope,
    repository: AddressCache,
    private val latLng: com.google.android.gms.maps.model.LatLng?,
    @Suppress("UNUSED_PARAMETER") filter: Any?,
) {
    private val api: ApiService =
        ApiFactory.create(repository.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)

    val result: LiveData<Resource<List<Location>>> = MediatorLiveData<Resource<List<Location>>>().apply {
        value = Resource.loading()
        // The source is removed on its first value, so later emissions from the call change
        // nothing.
        val source = api.getLocations()
        addSource(source) { response ->
            removeSource(source)
            // Error and empty cases are set directly on the thread that delivers the source's
            // value; success is posted because it is computed on the Default dispatcher.
            when (response) {
                is SuccessResponse -> scope.launch(Dispatchers.Default) { postValue(Resource.success(nearestFirst(response.body))) }
                is ErrorResponse -> value = Resource.error(response.message)
                else -> value = Resource.success(emptyList())
            }
        }
    }

    private fun nearestFirst(body: LocationsResponse): List<Location> {
        // Gson reads the list as ApiLocations: each becomes a Location, which can take a distance.
        val locations = (body.locations ?: ArrayList<ApiLocation>()).filterIsInstance<ApiLocation>().map { it as? Location ?: Location(it) }
        val here = latLng ?: return locations
        // One reused output array: distanceBetween writes the metres into element 0 on each call.
        val distance = FloatArray(1)
        for (location in locations) {
            val lat = location.lat
            val lng = location.lng
            // A location missing either coordinate gets a null distance rather than zero.
            location.distance = if (lat == null || lng == null) null else {
                AndroidLocation.distanceBetween(here.latitude, here.longitude, lat, lng, distance)
                distance[0].toDouble()
            }
        }
        return locations.sortedWith(SortComparator(7))
    }
}
