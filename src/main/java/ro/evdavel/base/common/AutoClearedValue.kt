/*
 * A property delegate for fragment fields that belong to the view. When the fragment is created,
 * it observes viewLifecycleOwnerLiveData. For each new view owner, it adds an observer that nulls
 * the value when that view is destroyed. When the fragment itself is destroyed, it stops
 * observing.
 */
package ro.evdavel.base.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value held for the life of the fragment's view: it is dropped when the view is destroyed, and
 * reading it then throws.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A null owner means there is no view and is ignored. Each new view gets its own
            // destroy hook, so values set for a recreated view are cleared again.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { owner ->
                owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        _value = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever has no owner to end it automatically, which is why the fragment's
                // onDestroy must remove it.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
            }
        })
    }

    /**
     * Throws before the first set, and after the view is destroyed until the value is set again.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        _value ?: throw IllegalStateException("${property.name} is read outside the view's lifecycle")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
