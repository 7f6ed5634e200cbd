/*
 * Pairs the latest values of two LiveData. If first emits A while second holds nothing, the result
 * is (A, null); if second then emits B, it is (A, B).
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of two sources as one Pair, again whenever either changes (null for one with no value yet). */
class CombinedLiveData(first: LiveData<*>, second: LiveData<*>) : MediatorLiveData<Pair<Any?, Any?>>() {
    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
