package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

import androidx.lifecycle.Observer

/**
 * Wraps a function as an [Observer]; equality follows the wrapped function.
 */
internal class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Wrappers of the same function instance are equal, so a fresh wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?): Boolean =
        other is LifecycleObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
