/*
 * Each source's observer rebuilds the Triple from its own new value and the other two sources'
 * current values. Emissions start only once the mediator itself has an active observer.
 */
package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of three sources as one Triple, in constructor order; it emits again whenever
 * any of them changes, holding null for a source that has no value yet.
 */
class StateCombiner(first: LiveData<*>, second: LiveData<*>, third: LiveData<*>) :
    MediatorLiveData<Any>() {
    init {
        addSource(first) { value = Triple(it, second.value, third.value) }
        addSource(second) { value = Triple(first.value, it, third.value) }
        addSource(third) { value = Triple(first.value, second.value, it) }
    }
}
