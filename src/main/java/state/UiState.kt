/*
 * An immutable snapshot of a load; the factories fix the status and leave message null except on
 * error.
 */
package state

/** The state of a load: its status, the data it holds and, on error, a message. */
class UiState<T>(
    @JvmField val status: RequestStatus,
    @JvmField val data: T? = null,
    @JvmField val message: String? = null
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): UiState<T> = UiState(RequestStatus.SUCCESS, data, null)

        /**
         * error and loading may also carry data, null by default.
         */
        @JvmStatic
        fun <T> error(message: String?, data: T? = null): UiState<T> = UiState(RequestStatus.ERROR, data, message)

        @JvmStatic
        fun <T> loading(data: T? = null): UiState<T> = UiState(RequestStatus.LOADING, data, null)
    }
}
