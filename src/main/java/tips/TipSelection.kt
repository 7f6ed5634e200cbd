package tips

/** The tip option the customer picked; checkout keeps it until the order is cleared. */
class TipSelection
