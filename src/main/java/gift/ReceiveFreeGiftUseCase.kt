/*
 * Lets package gift name app.domain.ReceiveFreeGiftUseCase; it is the same type, not a copy.
 */
package gift

typealias ReceiveFreeGiftUseCase = app.domain.ReceiveFreeGiftUseCase
