package notification

import app.domain.NotificationRepositoryHolder

/** Gives the push workers the stored characters. */
class NotificationUseCase(val repositoryHolder: NotificationRepositoryHolder) {
    /** The characters the event-triggered notifications pick from. */
    val characters get() = repositoryHolder.loadAllGirls()
}
