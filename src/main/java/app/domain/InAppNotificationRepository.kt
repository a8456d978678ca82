package app.domain

/** The in-app notification settings (NotificationConfig), as InAppNotificationUseCase holds them. */
interface InAppNotificationRepository {
    /** Where the settings are read: the app's context (a ContextDataSource). */
    val dataSource: Any
}
