package notification

import app.domain.NotificationRepositoryHolder

/** Gives the push workers the stored characters. */
class NotificationUseCase(val repositoryHolder: NotificationRepositoryHolder)
