package app.menu

/** A step change asked by step one (-1 back to the items, -2 cancel) for the activity to carry out. */
class OrderStateChange(val orderState: Int, val isFinishActivity: Boolean, val isGoingBack: Boolean, val data: Any?)
