package com.braronia.app.core.eventbus

/** Posted on the EventBus when the customer's data was synced; open screens reload. */
class SyncCustomerEvent
