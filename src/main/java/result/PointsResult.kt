/*
 * A sealed result type, so a when over PointsSuccess, Failure and PointsWarning needs no else
 * branch.
 */
package result

/** The outcome of a checkout step: success with data, a failure message, or a warning. */
sealed class PointsResult

class PointsSuccess(@JvmField val data: Any?) : PointsResult()

class Failure(@JvmField val message: String?) : PointsResult()

class PointsWarning(@JvmField val message: String?, @JvmField val errorRes: Int?) : PointsResult() {
    constructor(message: String?) : this(message, null)
    /**
     * The one-argument forms set only the text or only the resource id; the other stays null.
     */
    constructor(errorRes: Int) : this(null, errorRes)
}
