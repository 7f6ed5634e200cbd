package entity

import api.MerchantApi
import retrofit2.Call

/** A request to the per-merchant service (group-merchants/{id}/), which SiteRepository.runRequest runs. */
fun interface PageRequest<T> {
    /** The call this request makes on [api]. */
    fun call(api: MerchantApi): Call<T>
}
