/*
 * Passes each non-null value to an observer, then posts null so the value is cleared and
 * re-subscribing observers do not get it again.
 */
package tms.tw.governmentcase.taipeitranwell.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, { t ->
            if (t != null) {
                observer.onChanged(t)
                postValue(null)
            }
        })
    }
}
