package app.notifications.ui

import base.BaseFragment

/** The notifications list; its NotificationViewModel comes from app.ui.items.ViewModelFactory. */
class NotificationsFragment : BaseFragment()
