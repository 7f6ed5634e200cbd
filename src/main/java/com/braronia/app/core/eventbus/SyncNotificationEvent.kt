package com.braronia.app.core.eventbus

/** Posted on the EventBus when a push says the customer's orders changed; open screens refresh. */
class SyncNotificationEvent
