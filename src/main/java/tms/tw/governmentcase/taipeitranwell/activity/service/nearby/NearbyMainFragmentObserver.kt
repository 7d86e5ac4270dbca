/*
 * Wraps a plain function as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around the same lambda match each other.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class NearbyMainFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * The hash is derived from the same delegate that equals compares.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
