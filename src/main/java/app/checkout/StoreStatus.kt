/*
 * Models the store's opening state as a closed set of subclasses that share a nullable title.
 * OpenStatus and ClosedStatus carry no title. The scheduled and closing kinds add a data payload,
 * and only ScheduledOpenStatus requires a non-null title.
 */
package app.checkout

/** Whether the store takes orders now, and the message to show when it doesn't. */
sealed class StoreStatus(@JvmField val title: String?)

class OpenStatus : StoreStatus(null)

class ClosedStatus : StoreStatus(null)

/** Closed now, but orders can be scheduled for later. */
class ScheduledOpenStatus(title: String, @JvmField val data: Any?) : StoreStatus(title)

class ClosingStatus(title: String?, @JvmField val data: Any?) : StoreStatus(title)

/** Closed, and the menu is hidden until the store opens. */
class HiddenMenuStatus(title: String?) : StoreStatus(title)
