package app.usecases

import app.domain.InAppNotificationRepository

/**This class represents a use case for in-app notifications,
backed by the provided [InAppNotificationRepository].*/
class InAppNotificationUseCase(val inAppNotificationRepository: InAppNotificationRepository) {
}
