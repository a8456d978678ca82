package app.domain

/** The in-app notification settings (NotificationConfig), as InAppNotificationUseCase holds them. */
interface InAppNotificationRepository
