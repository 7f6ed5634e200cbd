package com.braronia.app.core.eventbus

/** EventBus event (no payload): an item turned out sold out, so the shown stock is out of date. */
class RefreshEvent
