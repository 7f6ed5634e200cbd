package api

/** An item the pages ask the main screen to open (the item page). */
class ApiItem(val uuid: String?, val name: String?)
