package card

/** A saved payment card: its id and the payment token charged for it. */
class CategoryRecord(var id: String?, var token: String?)
