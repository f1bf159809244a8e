/*
 * Checks SingleLiveEvent with lifecycle owners whose state the test sets directly. Of two
 * observers only the first one registered gets a value. A value already delivered is not replayed
 * to an observer added later. A new value reaches that later observer.
 */
package app.download

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    /**
     * A minimal LifecycleOwner, so observers become active at RESUMED without an activity.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun deliversEachValueOnceToOneObserverAndOnlyNewValues() {
        val event = SingleLiveEvent<String>()
        val first = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val seen = mutableListOf<String>()
        event.observe(first) { seen.add("a:$it") }
        event.observe(first) { seen.add("b:$it") }

        event.value = "one"
        // Only observer "a" receives "one"; the second registration never gets the value.
        assertEquals(listOf("a:one"), seen)

        // an observer that comes later does not get the value already delivered
        first.registry.currentState = Lifecycle.State.DESTROYED
        val second = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        event.observe(second) { seen.add("c:$it") }
        assertEquals(listOf("a:one"), seen)

        event.value = "two"
        assertEquals(listOf("a:one", "c:two"), seen)
    }
}
