package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of three sources as one kotlin.Triple (first, second, third), republished
 * whenever any of them changes.
 */
class CombineFilter(
    private val first: LiveData<*>,
    private val second: LiveData<*>,
    private val third: LiveData<*>
) : MediatorLiveData<Any>() {
    init {
        addSource(first) { update() }
        addSource(second) { update() }
        addSource(third) { update() }
    }

    private fun update() {
        value = Triple(first.value, second.value, third.value)
    }
}
