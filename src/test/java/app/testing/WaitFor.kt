/*
 * A polling helper shared by the UI tests, for work that other threads hand to Robolectric's
 * paused main looper.
 */
package app.testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper in 10 ms steps until [done] holds (at most 10 s), then asserts it. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // idleFor moves the looper clock by 10 ms, so delayed posts also come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    assertTrue(done())
}
