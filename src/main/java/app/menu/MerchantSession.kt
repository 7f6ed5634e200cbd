package app.menu

/** A screen that hosts the order-type list (OrderTypeAdapter's owner). */
interface MerchantSession
