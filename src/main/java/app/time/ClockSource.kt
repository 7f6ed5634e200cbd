/*
 * Gives out the current time in epoch milliseconds.
 */
package app.time

/** The current time; a view model takes one so that tests can give it a fixed clock. */
open class ClockSource {
    open fun now(): Long = System.currentTimeMillis()
}
