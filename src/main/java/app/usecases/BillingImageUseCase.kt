package app.usecases

import app.core.PaywallImageList

/** This class represents a use case for handling billing image-related tasks.
 *  It holds the repository of images for the billing page.
 */
class BillingImageUseCase(val imageForBillingPageRepository: PaywallImageList) {
}
