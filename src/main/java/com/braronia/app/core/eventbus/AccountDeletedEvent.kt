package com.braronia.app.core.eventbus

/** EventBus event (no payload). */
class AccountDeletedEvent
